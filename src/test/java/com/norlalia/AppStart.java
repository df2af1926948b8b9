package com.norlalia;

import com.norlalia.model.Stores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see the README): MainActivity in Robolectric, the host, with the stand-in shop
 * server running; prints the package, the tabs shown and the stores loaded. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppHarness {

    @Test
    public void start() throws InterruptedException {
        launch();
        System.out.println("package: " + activity.getPackageName());
        System.out.println("tabs: " + tabTags());
        for (Stores store : activity.baseData.getStores()) {
            System.out.println("store: " + store.getStore_Name());
        }
    }
}
