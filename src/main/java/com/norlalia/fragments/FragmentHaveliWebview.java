package com.norlalia.fragments;

import com.norlalia.activity.MainActivity;

/**
 * Shows the shop's website, where the reservation tab takes the user, in a WebView like FragmentMenu.
 */
public class FragmentHaveliWebview extends FragmentMenu {

    @Override
    protected String getUrl() {
        return ((MainActivity) getActivity()).baseData.getWebsite_URL();
    }
}
