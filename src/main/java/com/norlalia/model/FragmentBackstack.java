/*
 * Holds a fragment and a tag string together as one pair; each field starts null until its setter
 * runs.
 */
package com.norlalia.model;

import android.support.v4.app.Fragment;

public class FragmentBackstack {
    private Fragment fragment;

    private String tag;

    public Fragment getFragment ()
    {
        return fragment;
    }

    public void setFragment (Fragment fragment)
    {
        this.fragment = fragment;
    }

    public void setTag (String tag)
    {
        this.tag = tag;
    }
}
