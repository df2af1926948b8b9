/*
 * Shows a web page inside a WebView, by default the menu URL from the host's shared store data.
 * onCreate reads that data. onCreateView inflates the layout, finds the WebView, sets its client,
 * user agent and JavaScript, and then loads getUrl(). Subclasses can override getUrl to show
 * another page on the same screen. A header progress bar stays visible until a page finishes
 * loading.
 */
package com.norlalia.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norlalia.R;
import com.norlalia.activity.MainActivity;
import com.norlalia.interfaces.IMethods;
import com.norlalia.util.BaseData;

public class FragmentMenu extends Fragment implements IMethods{


    private View mRootView;
    private BaseData baseData;
    private ProgressBar progressBar;
    ProgressDialog progressDialog;
    private WebView wv1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        findAllIds();
        setListeners();
        // Found after findAllIds but before loadUrl, so the bar exists by the time onPageFinished
        // hides it.
        progressBar = (ProgressBar) mRootView.findViewById(R.id.pbHeaderProgress);
        wv1.setWebViewClient(new MyBrowser());
        // Every request from this WebView carries this fixed user agent string instead of the
        // default one.
        wv1.getSettings().setUserAgentString("IntegerMobileApp");
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.loadUrl(getUrl());

        return mRootView;
    }

    /**
     * The page this WebView shows; the web fragments built on this one name their own.
     */
    protected String getUrl() {
        // Read from the BaseData set in onCreate, which always runs before onCreateView calls
        // this.
        return baseData.getView_Menu_URL();
    }


    @Override
    public void initialization() {
        baseData = ((MainActivity) getActivity()).baseData;
    }

    @Override
    public void findAllIds() {
        wv1 = (WebView) mRootView.findViewById(R.id.webView);
    }

    @Override
    public void setListeners() {

    }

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

    /**
     * Keeps navigation inside this WebView: each clicked link is loaded here, and returning true
     * tells the WebView the load was handled.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                // Hiding the bar is wrapped so that a failure is only printed, not thrown out of
                // the WebView callback.
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
