/*
 * Shows four buttons that act on the store data held by the host MainActivity: location, email,
 * opening hours and website. The shared data is read once in onCreate. onCreateView then inflates
 * the layout, finds the buttons and wires their listeners, in that order, because listeners can
 * only be attached to buttons already found. With exactly one store, the email and opening-hours
 * buttons act on it directly; otherwise they open a bottom dialog of store names and act on the
 * store at the tapped index. The map and opening-hours screens open through
 * UtilMethods.openFragment, while email and website leave the app through intents.
 */
package com.norlalia.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.interfaces.IMethods;
import com.norlalia.util.BaseData;
import com.norlalia.util.UtilMethods;

public class FragmentInfo extends Fragment implements IMethods{

    /**
     * Store data shared with the host activity; each handler calls getStores() when clicked rather
     * than caching the array.
     */
    private BaseData baseData;
    /**
     * Holds the last fragment a button created; each handler replaces it before passing it to
     * openFragment.
     */
    private Fragment fragment;
    private Button mButtonLocation, mButtonEmail, mButtonOpeningHours, mButtonWebsite;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_info, container, false);
        findAllIds();
        setListeners();
        return mRootView;
    }


    @Override
    public void initialization() {
        // Casts the host to MainActivity, so this fragment works only in that activity; it runs
        // from onCreate, before any view exists.
        baseData = ((MainActivity) getActivity()).baseData;
    }

    @Override
    public void findAllIds() {
        // Uses mRootView, so this must run after the inflate in onCreateView.
        mButtonOpeningHours = (Button) mRootView.findViewById(R.id.opening_hours);
        mButtonEmail = (Button) mRootView.findViewById(R.id.email);
        mButtonWebsite = (Button) mRootView.findViewById(R.id.website);
        mButtonLocation = (Button) mRootView.findViewById(R.id.location);
    }

    @Override
    public void setListeners() {

        // Opens the map of all stores through openFragment, with its third argument true.
        mButtonLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment = new FragmentMap();
                UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
            }
        });

        mButtonEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one store sends mail directly; any other count, including zero, falls to
                // the picker dialog below.
                if (baseData.getStores().length==1) {

                    // A null address and an empty address both count as missing, and each shows a
                    // message instead of starting an intent.
                    if(baseData.getStores()[0].getEmail()==null || baseData.getStores()[0].getEmail().equals("")) {
                        ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Email address is not available");
                    }else {

                        // ACTION_SEND carries the address in EXTRA_EMAIL, which takes a String
                        // array; the chooser, given no title, lets the user pick the mail app.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{baseData.getStores()[0].getEmail()});
                        Intent mailer = Intent.createChooser(intent, null);
                        startActivity(mailer);
                    }
                }else {
                    // Bottom dialog built the same way as the opening-hours picker; only the
                    // heading text and the item action differ.
                    final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
                    dialog.setContentView(R.layout.dialog_from_bottom);
                    Button b2 = (Button) dialog.findViewById(R.id.button2);
                    TextView heading = (TextView)dialog.findViewById(R.id.heading_text);
                    ListView listView = (ListView)dialog.findViewById(R.id.list);

                    // Names are copied in store order, so a list position equals an index into
                    // getStores(); for example, tapping the third row mails stores[2].
                    String[] arr = new String[baseData.getStores().length];
                    for (int i =0;i<baseData.getStores().length;i++){
                        arr[i] = baseData.getStores()[i].getStore_Name(); }
                    ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, arr);
                    listView.setAdapter(adapter);


                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if(baseData.getStores()[position].getEmail()==null || baseData.getStores()[position].getEmail().equals("")) {
                                ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Email address is not available");
                            }else {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{baseData.getStores()[position].getEmail()});
                                Intent mailer = Intent.createChooser(intent, null);
                                startActivity(mailer);
                            }
                            // The picker closes after either outcome, whether the message or the
                            // mail chooser.
                            dialog.dismiss();
                        }
                    });

                    heading.setText("Email");

                    // button2 only closes the dialog and acts on no store.
                    b2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }
            }
        });

        mButtonOpeningHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FragmentOpeningHours reads its store index from the "position" argument, so the
                // single-store case passes 0.
                if (baseData.getStores().length==1) {
                    fragment = new FragmentOpeningHours();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position",0);
                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
                }else {
                    final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
                    dialog.setContentView(R.layout.dialog_from_bottom);
                    Button b2 = (Button) dialog.findViewById(R.id.button2);
                    TextView heading = (TextView)dialog.findViewById(R.id.heading_text);
                    ListView listView = (ListView)dialog.findViewById(R.id.list);

                    String[] arr = new String[baseData.getStores().length];
                    for (int i =0;i<baseData.getStores().length;i++){
                        arr[i] = baseData.getStores()[i].getStore_Name(); }
                    ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1, arr);
                    listView.setAdapter(adapter);



                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            fragment = new FragmentOpeningHours();
                            Bundle bundle = new Bundle();
                            // The tapped row index is passed as the store index, because the names
                            // were listed in store order.
                            bundle.putInt("position",position);
                            fragment.setArguments(bundle);
                            UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
                            dialog.dismiss();
                        }
                    });

                    heading.setText("OpeningHours");

                    b2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }
            }
        });

        // one build links to a fixed website instead of the ordering URL
        // The build is told apart by package name. Only that one gets the fixed site; all others
        // use the ordering URL.
        if (getContext().getPackageName().equals("com.papaluigis") ){
            // Opens the fixed site with ACTION_VIEW, letting the system pick the app that handles
            // the http Uri.
            mButtonWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://www.pizzeria-site.example/"));
                    startActivity(browserIntent);
                }
            });

        }else {

            mButtonWebsite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty ordering URL shows a message instead of firing a view intent with
                    // no address.
                    if (baseData.getOrdering_URL().equals("")) {
                        ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Website is not available");
                    } else {
                        // ACTION_VIEW on the parsed ordering URL lets the system choose the
                        // browser.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(baseData.getOrdering_URL()));
                        startActivity(browserIntent);
                    }
                }
            });
        }
    }

    /**
     * The remaining IMethods members have nothing to do on this screen and are left empty.
     */
    @Override
    public void getDataFromIntent() {

    }

    @Override
    public void setHeader() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void displayToast(String message, int code) {

    }

    @Override
    public void setTypeface() {

    }

}
