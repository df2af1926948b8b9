/*
 * Shows one store's weekly opening times as seven rows, Monday to Sunday. The store index arrives
 * as the "position" argument. The info screen sets it to 0 for a single store or to the row picked
 * in its list, and it indexes the store array held by the host MainActivity. Each row is an
 * inflated layout holding the day name and an "open - close" text, added in order to a container
 * in the main layout.
 */
package com.norlalia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.util.BaseData;

public class FragmentOpeningHours extends Fragment {

    private BaseData baseData;
    private LinearLayout mLinearLayoutDynamic;
    private TextView title;
    /**
     * Index into getStores(); it is used directly, so it must lie within the array.
     */
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

         View v = inflater.inflate(R.layout.fragment_pening_hour, container, false);
        title = (TextView)v.findViewById(R.id.opening_hours_title);
        // getArguments() is read without a check, so this fragment must be created with a Bundle
        // holding "position", as FragmentInfo does.
        position = getArguments().getInt("position");
        baseData = ((MainActivity)getActivity()).baseData;
        title.setText(baseData.getStores()[position].getStore_Name());

        // Loop index i picks the day: 0 is Monday through 6 is Sunday, matching the if chain
        // below.
        for(int i =0;i<7;i++)
        {

            mLinearLayoutDynamic = (LinearLayout) v.findViewById(R.id.dynamic_layout);

            // Inflated with no parent, so each row is attached only by the addView at the end of
            // the iteration.
            final View view = getActivity().getLayoutInflater().inflate(
                    R.layout.day_layout, null);
            TextView textView = (TextView)view.findViewById(R.id.times);
            TextView textViewDay = (TextView)view.findViewById(R.id.day);

            if(i==0) {
                // Times are joined as open + " - " + close, so "11:00" and "23:00" give "11:00 -
                // 23:00".
                textView.setText(baseData.getStores()[position].getOpening_Times().getMon_Open() + " - " + baseData.getStores()[position].getOpening_Times().getMon_Close());
                textViewDay.setText("Monday");
                // Even indices (Monday, Wednesday, Friday, Sunday) get the orange2 background,
                // while odd days keep the row's own, giving alternating stripes.
                view.setBackgroundColor(getResources().getColor(R.color.orange2));
            }else if(i==1){
                textView.setText(baseData.getStores()[position].getOpening_Times().getTue_Open() + " - " + baseData.getStores()[position].getOpening_Times().getTue_Close());
                textViewDay.setText("Tuesday");
            }else if(i==2){
                textView.setText(baseData.getStores()[position].getOpening_Times().getWed_Open() + " - " + baseData.getStores()[position].getOpening_Times().getWed_Close());
                textViewDay.setText("Wednesday");
                view.setBackgroundColor(getResources().getColor(R.color.orange2));
            }else if(i==3){
                textView.setText(baseData.getStores()[position].getOpening_Times().getThurs_Open() + " - " + baseData.getStores()[position].getOpening_Times().getThurs_Close());
                textViewDay.setText("Thursday");
            }else if(i==4){
                textView.setText(baseData.getStores()[position].getOpening_Times().getFri_Open() + " - " + baseData.getStores()[position].getOpening_Times().getFri_Close());
                textViewDay.setText("Friday");
                view.setBackgroundColor(getResources().getColor(R.color.orange2));
            }else if(i==5){
                textView.setText(baseData.getStores()[position].getOpening_Times().getSat_Open() + " - " + baseData.getStores()[position].getOpening_Times().getSat_Close());
                textViewDay.setText("Saturday");
            }else if (i==6){
                textView.setText(baseData.getStores()[position].getOpening_Times().getSun_Open() + " - " + baseData.getStores()[position].getOpening_Times().getSun_Close());
                textViewDay.setText("Sunday");
                view.setBackgroundColor(getResources().getColor(R.color.orange2));

            }

            // Rows are added in loop order, so the container lists Monday first and Sunday last.
            mLinearLayoutDynamic.addView(view);

        }

        return v;
    }
}
