/*
 * Starts MainActivity under Robolectric through AppHarness, usually under a chosen package name,
 * and runs the main looper until the shop data has loaded. The tests then check what the user
 * would see: the loading dialog, the retry alert when there is no connection or a call fails, the
 * tabs and titles each package gets, back handling and the uncaught exception handler. One test
 * sends a request to a local HTTP server to check how BaseServiceCaller builds a POST body from
 * its header list.
 */
package com.norlalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norlalia.AppHarness;
import com.norlalia.BuildConfig;
import com.norlalia.R;
import com.norlalia.asynctasks.BaseAsyncTaskCallbacks;
import com.norlalia.asynctasks.BaseAsyncTaskModel;
import com.norlalia.asynctasks.BaseServiceCaller;
import com.norlalia.asynctasks.ServiceHeaderDTO;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHarness {

    @Test
    public void loadsTheShopDataBehindALoadingProgress() throws Exception {
        launch();
        // The progress dialog must be among the dialogs shown during loading, yet no longer
        // showing once the data has arrived.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        assertEquals("Loading...", shadowOf(activity.progressDialog).getMessage().toString());
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("https://order.santas.example/order.asp?licence=santas", activity.baseData.getOrdering_URL());
        assertEquals("Santas Harbour", activity.baseData.getStores()[1].getStore_Name());
    }

    @Test
    public void aPostCarriesItsHeadersAsAJsonBody() throws Exception {
        launch();
        AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system choose a free loopback port, which is read back through
        // getAddress when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            body.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The content length of 2 matches the two bytes of the empty JSON object written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            BaseAsyncTaskModel model = new BaseAsyncTaskModel();
            ArrayList<ServiceHeaderDTO> headers = new ArrayList<>();
            // With post set, the caller sends the header list as a JSON object body, so this one
            // name and value pair arrives as a one-key object, captured by the server handler.
            headers.add(new ServiceHeaderDTO("name", "Santas"));
            model.setHeaders(headers);
            model.setPost(true);
            model.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            model.setActivity(activity);
            AtomicReference<String> result = new AtomicReference<>();
            // The callback runs when the answer is delivered on the main looper, which waitFor
            // keeps idling; onFailResponse stores a marker, so a failure also ends the wait but
            // then fails the equality check.
            new BaseServiceCaller(model, new BaseAsyncTaskCallbacks() {
                @Override
                public void onGetAsyncTaskResult(int requestCode, int resultCode, BaseAsyncTaskModel taskModel) {
                    result.set(taskModel.getResult());
                }

                @Override
                public void onFailResponse(String errorMessage) {
                    result.set("failed");
                }
            }).execute();
            waitFor(() -> result.get() != null);
            assertEquals("{}", result.get());
            assertEquals("{\"name\":\"Santas\"}", body.get());
        } finally {
            // Stopped in finally so that a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }

    /**
     * Treats the newest dialog as the retry alert after checking its title and message; the cast
     * fails if the newest dialog is some other kind.
     */
    private AlertDialog retryAlert() {
        AlertDialog alert = (AlertDialog) latestDialog();
        assertEquals("Santas", ((TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("No Internet", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        return alert;
    }

    @Test
    public void withoutAConnectionItAsksToRetryAndTryLaterFinishes() {
        // Cleared before start so that the activity's first connection check finds no active
        // network.
        disconnect();
        start(BuildConfig.APPLICATION_ID);
        // The negative button is the try-later choice, and it must finish the activity.
        retryAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedCallAsksToRetryAndRetryCallsAgain() throws Exception {
        // Swaps the default TLS socket factory for one that trusts no certificate, so the HTTPS
        // data call fails and the retry alert appears.
        breakNetwork();
        start(BuildConfig.APPLICATION_ID);
        waitFor(() -> latestDialog() instanceof AlertDialog);
        // TLS is restored before retrying so that the second call can succeed; the After hook
        // would otherwise restore it only once the test ends.
        mendNetwork();
        retryAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.baseData != null);
    }

    @Test
    public void santasTabsShowIconsOnly() throws Exception {
        launch();
        // The default build adds four tabs in order, and each indicator has an icon but no title
        // view.
        assertEquals(Arrays.asList("tab1", "tab2", "tab3", "tab4"), tabTags());
        for (TabHost.TabSpec tab : tabs()) {
            View indicator = shadowOf(tab).getIndicatorAsView();
            assertNotNull(((ImageView) indicator.findViewById(R.id.imageView)).getDrawable());
            assertNull(indicator.findViewById(R.id.textView));
        }
    }

    private TextView titleView(int tab) {
        return shadowOf(tabs().get(tab)).getIndicatorAsView().findViewById(R.id.textView);
    }

    private String title(int tab) {
        return titleView(tab).getText().toString();
    }

    private float titleSize(int tab) {
        // getTextSize is in pixels, and dividing by scaledDensity gives sp, so a result of 8 means
        // an 8sp title.
        return titleView(tab).getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void newHaweliPutsReservationSecondAndMenuLastWithSmallTitles() throws Exception {
        launchAs("com.NewHaweli");
        // Under this package the reservation tab, tab5, comes second and the menu tab, tab2, moves
        // to the end.
        assertEquals(Arrays.asList("tab1", "tab5", "tab3", "tab4", "tab2"), tabTags());
        assertEquals("Reservation", title(1));
        assertEquals("Menu", title(4));
        // A delta of 0.01 absorbs float rounding in the pixel to sp conversion.
        assertEquals(8, titleSize(4), 0.01);
    }

    @Test
    public void otherPackagesShowFourTitledTabs() throws Exception {
        launchAs("com.regencypizza");
        assertEquals(Arrays.asList("tab1", "tab2", "tab3", "tab4"), tabTags());
        assertEquals("Order", title(0));
        assertEquals("Info", title(3));
        assertEquals(12, titleSize(3), 0.01);
    }

    @Test
    public void papaluigisHasNoMenuTab() throws Exception {
        launchAs("com.papaluigis");
        // The menu tab, tab2, is left out for this package.
        assertEquals(Arrays.asList("tab1", "tab3", "tab4"), tabTags());
    }

    @Test
    public void newHaweliReservationShowsTheShopsWebsite() throws Exception {
        launchAs("com.NewHaweli");
        // tab5 holds FragmentHaveliWebview, which loads the website URL from the loaded shop data.
        openTab("tab5");
        assertEquals("https://www.santas.example/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void backClosesAnInnerScreenThenTheActivity() throws Exception {
        launch();
        // Online order opens an inner screen over the tabs by hiding the tab content.
        click(R.id.online_order);
        assertEquals(View.GONE, visibility(android.R.id.tabcontent));
        // The first back closes the inner screen and brings back the order tab with its phone
        // button; the second back, with no inner screen open, finishes the activity.
        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, visibility(android.R.id.tabcontent));
        assertEquals(View.GONE, visibility(R.id.tabcontent1));
        assertNotNull(activity.findViewById(R.id.phone));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUncaughtExceptionFinishesTheActivity() throws Exception {
        launch();
        // The default handler in place after launch is called directly, as the runtime would call
        // it for an uncaught throw, and it must finish the activity.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("test"));
        assertTrue(activity.isFinishing());
    }
}
