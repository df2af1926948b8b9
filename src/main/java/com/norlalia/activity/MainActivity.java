/*
 * Hosts the app's main tab screen and fetches its start-up data. onCreate shows a blocking
 * progress dialog, builds a POST request model and starts callWebservice, whose callback parses
 * the reply into baseData and closes the dialog. Which tabs are built, and how their indicators
 * look, depends on the running package name. Tab changes and a one-second delayed task record tab
 * fragments in the shared fragments list. onBackPressed and retryAlert decide between restoring
 * the tab container, retrying the call, or finishing the activity.
 */
package com.norlalia.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norlalia.R;
import com.norlalia.asynctasks.BaseAsyncTaskCallbacks;
import com.norlalia.asynctasks.BaseAsyncTaskModel;
import com.norlalia.asynctasks.BaseServiceCaller;
import com.norlalia.asynctasks.ServiceHeaderDTO;
import com.norlalia.fragments.FragmentAccount;
import com.norlalia.fragments.FragmentHaveliWebview;
import com.norlalia.fragments.FragmentInfo;
import com.norlalia.fragments.FragmentMenu;
import com.norlalia.fragments.FragmentOrder;
import com.norlalia.model.FragmentBackstack;
import com.norlalia.util.BaseData;
import com.norlalia.util.Constants;
import com.norlalia.util.ExceptionHandler;
import com.norlalia.util.UtilMethods;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {


    /**
     * Shown in onCreate before the request starts and dismissed by both callbacks in
     * callWebservice.
     */
    public ProgressDialog progressDialog;
    /**
     * Stays null until the web service callback parses the response, so readers must not assume it
     * is set right after onCreate.
     */
    public BaseData baseData;
    /**
     * Fragment entries tagged "Start", appended by the delayed tasks in onCreate and onTabChanged.
     */
    public List<FragmentBackstack> fragments = new ArrayList<>();
    /**
     * Built once in onCreate and reused by every retry through callWebservice.
     */
    BaseAsyncTaskModel baseAsyncTaskModel;
    /**
     * Overwritten on each showDialog call, so the click listener always dismisses the latest
     * dialog.
     */
    private Dialog dialog;
    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup so that crashes in the rest of onCreate also reach this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(MainActivity.this));
        setContentView(R.layout.activity_main);
        // call webservice
        progressDialog = new ProgressDialog(MainActivity.this);
        // Not cancelable, so the user cannot dismiss it while the first request runs.
        progressDialog.setMessage(Constants.LOADING_TEXT);
        progressDialog.setCancelable(false);

        baseAsyncTaskModel = new BaseAsyncTaskModel();

        // An empty header list is set rather than none, so the request model always holds a list.
        ArrayList<ServiceHeaderDTO> al = new ArrayList<>();
        baseAsyncTaskModel.setHeaders(al);
        baseAsyncTaskModel.setPost(true);
        // The licence value comes from the code string resource and is appended to the query
        // string.
        baseAsyncTaskModel.setUrl("https://api.example/calls/appcall2.asp?licence=" + getResources().getString(R.string.code));
        baseAsyncTaskModel.setRequestCode(111);
        baseAsyncTaskModel.setActivity(MainActivity.this);
        // Shown before the call so that it is already up when either callback dismisses it.
        progressDialog.show();
        UtilMethods.getInstance().appendLog("Service URL : https://api.example/calls/appcall2.asp?licence=" + getResources().getString(R.string.code));
        callWebservice();

        // for fragment creation
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // The tab host must be set up with the fragment manager and content container before any
        // addTab call.
        mTabHost.setup(this, getSupportFragmentManager(),
                android.R.id.tabcontent);


        // First package branch: four icon-only tabs built with the two-argument getTabIndicator.
        if (getPackageName().equals("com.Santas")) {
            mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(
                    getTabIndicator(mTabHost.getContext(),
                            R.drawable.ic_order)), FragmentOrder.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(
                    getTabIndicator(mTabHost.getContext(),
                            R.drawable.ic_menu)), FragmentMenu.class, null);

            mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(
                    getTabIndicator(mTabHost.getContext(),
                            R.drawable.ic_account)), FragmentAccount.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator(
                    getTabIndicator(mTabHost.getContext(),
                            R.drawable.ic_info)), FragmentInfo.class, null);

        } else if (getPackageName().equals("com.NewHaweli")) {
            // Second package branch: five titled tabs in a different order, with the reservation
            // tab second and the menu tab last; textsize 9 makes getTabIndicator shrink the title.
            mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle1,
                            R.drawable.icon_order, 9)), FragmentOrder.class, null);

            mTabHost.addTab(mTabHost.newTabSpec("tab5").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle5,
                            R.drawable.reservation, 9)), FragmentHaveliWebview.class, null);


            mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle3,
                            R.drawable.icon_accounts, 9)), FragmentAccount.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle4,
                            R.drawable.icon_info, 9)), FragmentInfo.class, null);

            mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle2,
                            R.drawable.icon_menu, 9)), FragmentMenu.class, null);

        } else {
            // Every other package gets titled tabs at the layout's default text size, because
            // textsize is 0.
            mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle1,
                            R.drawable.icon_order, 0)), FragmentOrder.class, null);
            // One package name drops the menu tab, leaving three tabs.
            if (!getPackageName().equals("com.papaluigis")) {
                mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator(
                        getTabIndicator(mTabHost.getContext(), R.string.textTabTitle2,
                                R.drawable.icon_menu, 0)), FragmentMenu.class, null);
            }
            mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle3,
                            R.drawable.icon_accounts, 0)), FragmentAccount.class, null);
            mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator(
                    getTabIndicator(mTabHost.getContext(), R.string.textTabTitle4,
                            R.drawable.icon_info, 0)), FragmentInfo.class, null);

        }

        // The tab1 lookup runs a second later so that the tab host's fragment transaction has had
        // time to run; an immediate lookup could return null.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Fragment mFragment = getSupportFragmentManager().findFragmentByTag("tab1");
                FragmentBackstack backstack = new FragmentBackstack();
                backstack.setFragment(mFragment);
                backstack.setTag("Start");
                fragments.add(backstack);
            }
        }, 1000);

        // Each tab change switches back to the main tab container and may record the new tab's
        // fragment.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(final String tabId) {
                // Hides the secondary container tabcontent1, which onBackPressed checks through
                // the visibility of tabcontent.
                findViewById(android.R.id.tabcontent).setVisibility(View.VISIBLE);
                findViewById(R.id.tabcontent1).setVisibility(View.GONE);

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Only tab1 and tab4 are recorded; switches to other tabs leave fragments
                        // unchanged.
                        if (tabId.equals("tab1") || tabId.equals("tab4")) {

                            Fragment mFragment = getSupportFragmentManager().findFragmentByTag(tabId);
                            FragmentBackstack backstack = new FragmentBackstack();
                            backstack.setFragment(mFragment);
                            backstack.setTag("Start");
                            // add only if no "tab4" entry is already on the backstack
                            boolean addFrag = true;
                            // The check looks for a tab4 entry even when tabId is tab1. Example:
                            // after start-up the list holds the tab1 entry; switching to tab4 adds
                            // a tab4 entry, and a later switch to tab1 adds nothing because tab4
                            // is found.
                            for (FragmentBackstack backstack1 : fragments) {

                                if (backstack1.getFragment().getTag() != null && backstack1.getFragment().getTag().equals
                                        ("tab4")) {
                                    addFrag = false;
                                    break;
                                }
                            }
                            // Duplicates of tab1 are not prevented while no tab4 entry exists, so
                            // repeated tab1 selections each add an entry.
                            if (addFrag)
                                fragments.add(backstack);

                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Without a connection no request is made and the retry alert appears at once.
     */
    public void callWebservice() {
        if (UtilMethods.checkConnection()) {
            BaseServiceCaller asyncTask = new BaseServiceCaller(baseAsyncTaskModel, new BaseAsyncTaskCallbacks() {
                @Override
                public void onGetAsyncTaskResult(int requestCode, int resultCode, BaseAsyncTaskModel asyncTaskModel) {
                    UtilMethods.getInstance().appendLog("After Result");
                    UtilMethods.getInstance().appendLog("result : " + asyncTaskModel.getResult());
                    // Gson maps the response body onto BaseData.
                    baseData = new Gson().fromJson(asyncTaskModel.getResult(), BaseData.class);
                    // The dialog is dismissed only after parsing, so baseData is set by the time
                    // the screen becomes usable.
                    progressDialog.dismiss();
                }

                @Override
                public void onFailResponse(String errorMessage) {
                    // On failure the progress dialog is closed first, so the retry alert is not
                    // stacked under it.
                    progressDialog.dismiss();
                    retryAlert();
                }
            });
            asyncTask.execute();
        } else {
            // Each Retry press comes back through this method, so the alert reappears for as long
            // as the connection check fails.
            retryAlert();
        }
    }

    @Override
    public void onBackPressed() {
        // tabcontent is GONE only while tabcontent1 is in use; back then restores the current
        // tab's fragment and the main container instead of leaving.
        if (findViewById(android.R.id.tabcontent).getVisibility() == View.GONE) {
            Fragment mFragment = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
            UtilMethods.getInstance().replaceFragment(this, mFragment);
            findViewById(android.R.id.tabcontent).setVisibility(View.VISIBLE);
            findViewById(R.id.tabcontent1).setVisibility(View.GONE);
        } else {

            finish();
        }
    }

    /**
     * The textsize value only acts as a switch: any non-zero value sets the title to 8, and 0
     * keeps the layout's size. Example: 9 gives 8.
     */
    private View getTabIndicator(Context context, int title, int icon, float textsize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout, null);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        iv.setImageResource(icon);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(title);
        if (textsize != 0) {

            textView.setTextSize(8);
        }
        return view;
    }

    /**
     * Icon-only indicator from a separate layout, with no title view set.
     */
    private View getTabIndicator(Context context, int icon) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_layout2, null);
        ImageView iv = (ImageView) view.findViewById(R.id.imageView);
        iv.setImageResource(icon);

        return view;
    }

    /**
     * Shows a custom dialog with a heading and message whose single add view only dismisses it.
     */
    public void showDialog(String heading, String msg) {
        dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back presses and outside taps cannot close it; only the add view can.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.add_to_calander_dialog);
        TextView add = (TextView) dialog.findViewById(R.id.add);
        TextView head = (TextView) dialog.findViewById(R.id.heading);
        TextView textView = (TextView) dialog.findViewById(R.id.text);
        head.setText(heading);
        textView.setText(msg);
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Not cancelable, so the user must choose Retry or Try Later.
     */
    public void retryAlert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.appname));
        alertDialogBuilder.setMessage("No Internet");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Retry",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        // Retry reuses the same baseAsyncTaskModel, so the request URL and options
                        // are the same as in onCreate.
                        callWebservice();
                    }
                });
        alertDialogBuilder.setNegativeButton("Try Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Try Later finishes the activity without the data having loaded.
                finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert
        alertDialog.show();

    }
}
