/*
 * Presents ordering choices: one button opens the online-ordering page in a FragmentWebview, and
 * one dials a store. For some package names, a row of social-media buttons opens fixed pages in
 * that same web view. The app's package name, read in onCreate, decides which views findAllIds
 * binds and which listeners setListeners attaches, so onCreate must run before onCreateView. The
 * store list and ordering URL come from the hosting MainActivity's baseData, which each click
 * handler fetches lazily. The UtilMethods singleton supplies the saved password and performs
 * fragment navigation.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.interfaces.IMethods;
import com.norlalia.util.BaseData;
import com.norlalia.util.UtilMethods;

/**
 * Of the IMethods hooks, only findAllIds and setListeners are called here, both from onCreateView
 * in that order; the rest have empty bodies.
 */
public class FragmentOrder extends Fragment implements IMethods {

    /**
     * Kept as a field so findAllIds can look up child views after onCreateView has inflated the
     * layout.
     */
    private View mRootView;
    /**
     * Bound only when the package name is not the one first checked in findAllIds; phoneOrder and
     * onlineOrder below are the counterparts for that package, read from the same view ids.
     */
    private Button mButtonPhone, mButtonOnlineOrder;
    /**
     * Stays null until a click handler reads it from MainActivity, then is reused by every later
     * click on this fragment instance.
     */
    private BaseData baseData;
    /**
     * Overwritten with a new FragmentWebview on each click that navigates, so it only ever refers
     * to the most recent one.
     */
    private Fragment fragment;
    /**
     * Compared against fixed package strings in both findAllIds and setListeners to pick a branch.
     */
    private String packageName;

    /**
     * Bound only in the else branch of findAllIds, so these and socialLinear stay null for the
     * first package.
     */
    private ImageButton facebook,instagram,twitter;
    private LinearLayout socialLinear;

    /**
     * Used instead of mButtonPhone and mButtonOnlineOrder for the first package checked.
     */
    private Button phoneOrder,onlineOrder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here because both findAllIds and setListeners branch on it during onCreateView,
        // which runs after onCreate.
        packageName = getActivity().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_order, container, false);

        // Binding must come first, since setListeners dereferences the fields set here and would
        // throw on nulls otherwise.
        findAllIds();
        setListeners();
        return mRootView;
    }

    @Override
    public void initialization() {
        // The cast means this fragment works only when hosted by MainActivity.
        baseData = ((MainActivity) getActivity()).baseData;
    }

    @Override
    public void findAllIds() {
        // The set of views used depends on which branded package this build is
        if(packageName.equals("com.Santas")){
            // For this package only the two order buttons are bound; the social row is neither
            // looked up nor hidden, so its visibility is whatever the layout declares.
            onlineOrder = mRootView.findViewById(R.id.online_order);
            phoneOrder = mRootView.findViewById(R.id.phone);
        }else {
            mButtonPhone = mRootView.findViewById(R.id.phone);
            mButtonOnlineOrder = mRootView.findViewById(R.id.online_order);

            instagram = mRootView.findViewById(R.id.insta);
            facebook = mRootView.findViewById(R.id.fb);
            twitter = mRootView.findViewById(R.id.twitter);
            socialLinear = mRootView.findViewById(R.id.social);

            // Only one package name shows the social row; any other package in this branch hides
            // it with GONE, so it takes no space. Its buttons still get listeners either way.
            if (packageName.equals("com.regencypizza")) {
                socialLinear.setVisibility(View.VISIBLE);
            } else {
                socialLinear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setListeners() {
        // This check must match the one in findAllIds, or listeners would be set on fields that
        // were never bound.
        if(packageName.equals("com.Santas")){
            onlineOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment = new FragmentWebview();
                    Bundle bundle = new Bundle();
                    // onCreateView never calls initialization, so baseData is filled from
                    // MainActivity on first use.
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    // With a saved password, it is appended as the uacso query parameter and
                    // URI-encoded, so spaces or ampersands cannot break the query. For example, "a
                    // b&c" is sent as "a%20b%26c". An empty password leaves the ordering URL
                    // unchanged.
                    if (UtilMethods.getInstance().getPassword(getActivity()).equals("")) {
                        bundle.putString("url", baseData.getOrdering_URL());
                    } else {
                        bundle.putString("url", baseData.getOrdering_URL() + "&uacso=" + Uri.encode(UtilMethods.getInstance().getPassword(getActivity())));
                    }


                    // The URL travels to FragmentWebview only through this arguments bundle under
                    // the key "url".
                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
                }
            });

            phoneOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    // Exactly one store dials it directly. Any other count, including zero, goes
                    // to the picker dialog, which then lists no rows when there are no stores.
                    if (baseData.getStores().length == 1) {
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; the user still has to press call.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + baseData.getStores()[0].getPhone()));

                        // resolveActivity returns null when no installed app handles dialing, as
                        // on a device without a phone app. Skipping startActivity then avoids
                        // ActivityNotFoundException, and the tap does nothing.
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            getActivity().startActivity(intent);
                        }
                    } else {
                        final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
                        dialog.setContentView(R.layout.dialog_from_bottom);
                        Button b2 = (Button) dialog.findViewById(R.id.button2);
                        TextView heading = (TextView) dialog.findViewById(R.id.heading_text);
                        ListView listView = (ListView) dialog.findViewById(R.id.list);
                        // The names are copied in the same order as getStores, so a list position
                        // indexes straight back into the store array.
                        String[] arr = new String[baseData.getStores().length];

                        // For example, with three stores arr gets three names at indexes 0 to 2.
                        // Tapping the second row gives position 1, which reads getStores()[1] for
                        // its phone.
                        for (int i = 0; i < baseData.getStores().length; i++) {
                            arr[i] = baseData.getStores()[i].getStore_Name();
                        }

                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, arr);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A store with a null or empty phone shows a message through
                                // MainActivity instead of dialing.
                                if (baseData.getStores()[position].getPhone() != null && !baseData.getStores()[position].getPhone().equals("")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + baseData.getStores()[position].getPhone()));

                                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Phone number is not available");
                                }
                                // The dialog is dismissed after either outcome, so the picker does
                                // not stay open under the dialer or the message.
                                dialog.dismiss();
                            }
                        });
                        heading.setText("Phone");
                        // button2 only closes the picker without dialing anything.
                        b2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        // The dialog is built fresh on every tap and referenced only by these
                        // listeners, so nothing keeps it after dismissal.
                        dialog.show();
                    }

                }
            });
        }else {
            // Unlike the single-store path in the branch above, this one checks for a missing
            // phone before dialing.
            mButtonPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    if (baseData.getStores().length == 1) {
                        if (baseData.getStores()[0].getPhone() != null && !baseData.getStores()[0].getPhone().equals("")) {
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + baseData.getStores()[0].getPhone()));

                            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                getActivity().startActivity(intent);
                            }
                        } else {
                            ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Phone number is not available");
                        }
                    } else {
                        // This is the same store picker as in the other branch, built the same way
                        // from the current store array.
                        final Dialog dialog = new Dialog(getActivity(), R.style.DialogSlideAnim);
                        dialog.setContentView(R.layout.dialog_from_bottom);
                        Button b2 = (Button) dialog.findViewById(R.id.button2);
                        TextView heading = (TextView) dialog.findViewById(R.id.heading_text);
                        ListView listView = (ListView) dialog.findViewById(R.id.list);
                        String[] arr = new String[baseData.getStores().length];

                        for (int i = 0; i < baseData.getStores().length; i++) {
                            arr[i] = baseData.getStores()[i].getStore_Name();
                        }

                        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, arr);
                        listView.setAdapter(adapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (baseData.getStores()[position].getPhone() != null && !baseData.getStores()[position].getPhone().equals("")) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                            Uri.parse("tel:" + baseData.getStores()[position].getPhone()));

                                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                                        getActivity().startActivity(intent);
                                    }
                                } else {
                                    ((MainActivity) getActivity()).showDialog(getActivity().getResources().getString(R.string.app_name), "Phone number is not available");
                                }
                                dialog.dismiss();
                            }
                        });
                        heading.setText("Phone");
                        b2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }

                }
            });

            // URL building here matches the other online-order handler, including the encoded
            // password parameter.
            mButtonOnlineOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment = new FragmentWebview();
                    Bundle bundle = new Bundle();
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    if (UtilMethods.getInstance().getPassword(getActivity()).equals("")) {
                        bundle.putString("url", baseData.getOrdering_URL());
                    } else {
                        bundle.putString("url", baseData.getOrdering_URL() + "&uacso=" + Uri.encode(UtilMethods.getInstance().getPassword(getActivity())));
                    }


                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
                }
            });

            // Each social handler opens a fixed page in the web view. Both sides of the password
            // check put the same URL, and baseData is loaded but not read.
            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    fragment = new FragmentWebview();
                    Bundle bundle = new Bundle();
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    if (UtilMethods.getInstance().getPassword(getActivity()).equals("")) {
                        bundle.putString("url", "https://m.facebook.com/Sample-Bistro-000000000000000/");
                    } else {
                        bundle.putString("url", "https://m.facebook.com/Sample-Bistro-000000000000000/");
                    }


                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);

                }
            });

            // Same navigation as the handler above, with a different fixed page.
            instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    fragment = new FragmentWebview();
                    Bundle bundle = new Bundle();
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    if (UtilMethods.getInstance().getPassword(getActivity()).equals("")) {
                        bundle.putString("url", "https://www.instagram.com/p/SamplePost/");
                    } else {
                        bundle.putString("url", "https://www.instagram.com/p/SamplePost/");
                    }


                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);

                }
            });

            // Same navigation as the other social handlers, with its own fixed page.
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment = new FragmentWebview();
                    Bundle bundle = new Bundle();
                    if (baseData == null)
                        baseData = ((MainActivity) getActivity()).baseData;

                    if (UtilMethods.getInstance().getPassword(getActivity()).equals("")) {
                        bundle.putString("url", "https://mobile.twitter.com/samplebistro");
                    } else {
                        bundle.putString("url", "https://mobile.twitter.com/samplebistro");
                    }


                    fragment.setArguments(bundle);
                    UtilMethods.getInstance().openFragment(getActivity(), fragment, true);
                }
            });


        }
    }

    /**
     * These remaining hooks are empty, so the fragment reads no intent extras and sets no header,
     * progress indicator, toast or typeface of its own.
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
    public void displayToast(String message, int type) {

    }

    @Override
    public void setTypeface() {

    }
}
