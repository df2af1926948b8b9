/*
 * Checks the info tab, tab4, whose buttons act on the stores in the loaded shop data. Location
 * opens a map over the tabs with one marker per store. Email and opening hours show a list dialog
 * to pick a store when there are several, and act at once when one is left. Website opens the
 * ordering URL in a browser. Tests edit the loaded data after launch to reach the missing
 * latitude, email and URL cases.
 */
package com.norlalia.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.norlalia.AppHarness;
import com.norlalia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentInfoTest extends AppHarness {

    private void openInfo() throws InterruptedException {
        launch();
        openTab("tab4");
    }

    private GoogleMap openMap() {
        click(R.id.location);
        // The map is read from the MapView after the click, and the tests read its markers and
        // camera fields directly.
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    private void assertMails(String address) {
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertArrayEquals(new String[] {address}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void locationMarksEveryStoreAndEndsOnTheFirst() throws Exception {
        openInfo();
        GoogleMap map = openMap();
        assertEquals(View.GONE, visibility(android.R.id.tabcontent));
        // There is one marker per store; the second marker's longitude is checked, and the camera
        // ends on the first store's latitude at zoom 15.
        assertEquals(2, map.markers.size());
        assertEquals(-2.9916, map.markers.get(1).getPosition().longitude, 1e-9);
        assertEquals(53.4808, map.cameraTarget.latitude, 1e-9);
        assertEquals(15, map.cameraZoom, 0);
    }

    @Test
    public void aFirstStoreWithoutLatitudeIsMarkedAtZeroAndTheCameraEndsOnTheSecond() throws Exception {
        openInfo();
        // An empty latitude string puts that store's marker at 0 on both axes, even though only
        // the latitude was cleared, and the camera targets the second store instead.
        activity.baseData.getStores()[0].getLocation().setLatitude("");
        GoogleMap map = openMap();
        assertEquals(0, map.markers.get(0).getPosition().latitude, 0);
        assertEquals(0, map.markers.get(0).getPosition().longitude, 0);
        assertEquals(53.4084, map.cameraTarget.latitude, 1e-9);
    }

    @Test
    public void storesWithoutLatitudesAreMarkedAtZeroAndTheCameraStaysThere() throws Exception {
        openInfo();
        activity.baseData.getStores()[0].getLocation().setLatitude("");
        activity.baseData.getStores()[1].getLocation().setLatitude("");
        GoogleMap map = openMap();
        assertEquals(2, map.markers.size());
        // When no store has a latitude, the camera target stays at 0,0.
        assertEquals(0, map.cameraTarget.latitude, 0);
        assertEquals(0, map.cameraTarget.longitude, 0);
    }

    @Test
    public void emailWithSeveralStoresPicksOneThenMailsOrSaysWhyNot() throws Exception {
        openInfo();
        click(R.id.email);
        // With several stores, a picker headed Email appears first; row 0's store has an address
        // and row 1's has none.
        assertEquals("Email", dialogText(R.id.heading_text));
        pick(0);
        assertMails("town@santas.example");
        click(R.id.email);
        pick(1);
        // Row 1's store has no email, so a message dialog is shown in place of the mail intent.
        assertEquals("Email address is not available", dialogText(R.id.text));
    }

    @Test
    public void emailWithOneStoreMailsAtOnceOrSaysWhyNot() throws Exception {
        openInfo();
        // keepOnlyStore leaves a one-element stores array, so the picker is skipped.
        keepOnlyStore(0);
        click(R.id.email);
        assertMails("town@santas.example");
        keepOnlyStore(0);
        // An empty email on the only store reaches the not-available branch without a picker.
        activity.baseData.getStores()[0].setEmail("");
        click(R.id.email);
        assertEquals("Email address is not available", dialogText(R.id.text));
    }

    @Test
    public void openingHoursPicksAStoreAndListsItsWeek() throws Exception {
        openInfo();
        click(R.id.opening_hours);
        assertEquals("OpeningHours", dialogText(R.id.heading_text));
        pick(1);
        assertEquals("Santas Harbour", ((TextView) activity.findViewById(R.id.opening_hours_title)).getText().toString());
        LinearLayout days = activity.findViewById(R.id.dynamic_layout);
        // There are seven rows starting with Monday; even indexes get the orange background and
        // odd ones none, so rows alternate.
        assertEquals(7, days.getChildCount());
        String[] names = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
        int orange = activity.getResources().getColor(R.color.orange2);
        for (int i = 0; i < 7; i++) {
            View row = days.getChildAt(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.day)).getText().toString());
            if (i % 2 == 0) {
                assertEquals(orange, ((ColorDrawable) row.getBackground()).getColor());
            } else {
                assertNull(row.getBackground());
            }
        }
        // Row 1 is Tuesday, whose opening and closing times are joined by a spaced dash.
        assertEquals("17:30 - 22:30", ((TextView) days.getChildAt(1).findViewById(R.id.times)).getText().toString());
    }

    @Test
    public void openingHoursWithOneStoreOpensItAtOnce() throws Exception {
        openInfo();
        keepOnlyStore(0);
        click(R.id.opening_hours);
        assertEquals("Santas Town Centre", ((TextView) activity.findViewById(R.id.opening_hours_title)).getText().toString());
    }

    @Test
    public void websiteOpensTheOrderingUrlOrSaysWhyNot() throws Exception {
        openInfo();
        click(R.id.website);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://order.santas.example/order.asp?licence=santas", browser.getData().toString());
        // An empty ordering URL turns the website button into a not-available message.
        activity.baseData.setOrdering_URL("");
        click(R.id.website);
        assertEquals("Website is not available", dialogText(R.id.text));
    }

    @Test
    public void papaluigisWebsiteIsItsFixedSite() throws Exception {
        launchAs("com.papaluigis");
        openTab("tab4");
        click(R.id.website);
        // Under this package the website button opens a fixed address rather than the ordering
        // URL.
        assertEquals("http://www.pizzeria-site.example/", nextStarted().getData().toString());
    }
}
