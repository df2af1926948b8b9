/*
 * Covers the order tab, the one shown after launch. Online order opens the ordering page in an
 * inner WebView over the tabs, with any saved login token appended in encoded form. The phone
 * button shows a store picker when there are several stores and dials at once when one is left.
 * One package shows a row of social links that load into the same inner WebView, and another hides
 * it. installDialer registers an activity for ACTION_DIAL before the phone tests.
 */
package com.norlalia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norlalia.AppHarness;
import com.norlalia.R;
import com.norlalia.util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentOrderTest extends AppHarness {

    /**
     * The ordering URL from the loaded shop data, before any token is added.
     */
    private static final String ORDERING = "https://order.santas.example/order.asp?licence=santas";

    private void assertDials(String number) {
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getData().toString());
    }

    @Test
    public void onlineOrderOpensTheOrderingPageOverTheTabs() throws Exception {
        launch();
        click(R.id.online_order);
        assertEquals(View.GONE, visibility(android.R.id.tabcontent));
        assertEquals(View.VISIBLE, visibility(R.id.tabcontent1));
        assertEquals(ORDERING, innerPage());
    }

    /** A token with characters that a query reserves reaches the ordering page whole. */
    private void assertOrdersWithTheSavedToken() {
        // Each reserved character is percent-encoded, + to %2B, / to %2F, = to %3D and & to %26,
        // so the token cannot split into extra query parameters.
        UtilMethods.getInstance().saveUserDataInBackend(activity, "customer@santas.example", "a+b/c=&d");
        click(R.id.online_order);
        assertEquals(ORDERING + "&uacso=a%2Bb%2Fc%3D%26d", innerPage());
    }

    @Test
    public void onlineOrderWhenLoggedInAddsTheEncodedToken() throws Exception {
        launch();
        assertOrdersWithTheSavedToken();
    }

    @Test
    public void otherPackagesOnlineOrderAddsTheEncodedToken() throws Exception {
        launchAs("com.regencypizza");
        assertOrdersWithTheSavedToken();
    }

    @Test
    public void phoneWithSeveralStoresPicksOneThenDialsOrSaysWhyNot() throws Exception {
        launch();
        installDialer();
        click(R.id.phone);
        assertEquals("Phone", dialogText(R.id.heading_text));
        // Row 1 holds the second store's name, the store without a phone number.
        assertEquals("Santas Harbour", ((ListView) latestDialog().findViewById(R.id.list)).getItemAtPosition(1));
        pick(0);
        assertDials("01234567890");

        click(R.id.phone);
        pick(1);
        assertEquals("Phone number is not available", dialogText(R.id.text));

        click(R.id.phone);
        Dialog picker = latestDialog();
        // button2 closes the picker without dialling.
        picker.findViewById(R.id.button2).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void santasPhoneWithOneStoreDialsAtOnce() throws Exception {
        launch();
        installDialer();
        // With one store left, the picker is skipped and its number is dialled directly.
        keepOnlyStore(0);
        click(R.id.phone);
        assertDials("01234567890");
    }

    @Test
    public void otherPackagesPhoneWithOneStoreDialsOnlyANumber() throws Exception {
        launchAs("com.regencypizza");
        installDialer();
        // Store 1 has no phone, so even alone it gives the not-available message; store 0 with a
        // number set is then dialled.
        keepOnlyStore(1);
        click(R.id.phone);
        assertEquals("Phone number is not available", dialogText(R.id.text));
        keepOnlyStore(0);
        activity.baseData.getStores()[0].setPhone("09876543210");
        click(R.id.phone);
        assertDials("09876543210");
    }

    @Test
    public void otherPackagesPhoneWithSeveralStoresPicksOne() throws Exception {
        launchAs("com.regencypizza");
        installDialer();
        click(R.id.phone);
        assertEquals("Phone", dialogText(R.id.heading_text));
        pick(0);
        assertDials("01234567890");
        click(R.id.phone);
        pick(1);
        assertEquals("Phone number is not available", dialogText(R.id.text));
    }

    @Test
    public void regencyShowsTheSocialRowAndOpensEachPage() throws Exception {
        launchAs("com.regencypizza");
        // The social row is visible in this package, and each button loads its page into the same
        // inner WebView, replacing the page before it.
        assertEquals(View.VISIBLE, visibility(R.id.social));
        click(R.id.online_order);
        assertEquals(ORDERING, innerPage());
        click(R.id.fb);
        assertEquals("https://m.facebook.com/Sample-Bistro-000000000000000/", innerPage());
        click(R.id.insta);
        assertEquals("https://www.instagram.com/p/SamplePost/", innerPage());
        click(R.id.twitter);
        assertEquals("https://mobile.twitter.com/samplebistro", innerPage());
    }

    @Test
    public void otherPackagesHideTheSocialRow() throws Exception {
        launchAs("com.papaluigis");
        assertEquals(View.GONE, visibility(R.id.social));
    }
}
