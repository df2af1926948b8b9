package com.norlalia.fragments;

/**
 * Shows the page named by the "url" argument in a WebView, like FragmentMenu.
 */
public class FragmentWebview extends FragmentMenu {

    @Override
    protected String getUrl() {
        return getArguments().getString("url");
    }
}
