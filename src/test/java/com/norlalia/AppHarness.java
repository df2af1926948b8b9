package com.norlalia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.norlalia.activity.MainActivity;
import com.norlalia.model.Stores;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** Starts MainActivity the way a user does, with the stand-in shop server answering. */
public abstract class AppHarness {

    protected MainActivity activity;
    private SSLSocketFactory workingTls;

    /** Runs the main looper until the condition holds; web answers arrive from Volley's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts MainActivity under a build's package name, as that build's install would; the
     * activity is found and themed as installed before the name changes.
     */
    protected MainActivity start(String packageName) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Object loadedApk = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mLoadedApk");
        ReflectionHelpers.setField(loadedApk, "mPackageName", packageName);
        return activity = controller.setup().get();
    }

    /** Starts MainActivity and waits until the shop data has loaded. */
    protected MainActivity launchAs(String packageName) throws InterruptedException {
        start(packageName);
        waitFor(() -> activity.baseData != null);
        return activity;
    }

    protected MainActivity launch() throws InterruptedException {
        return launchAs(BuildConfig.APPLICATION_ID);
    }

    /** Leaves the loaded data one store, to reach the one-store branches. */
    protected void keepOnlyStore(int index) {
        activity.baseData.setStores(new Stores[] {activity.baseData.getStores()[index]});
    }

    /** The tags of the tabs in the order they were added (Robolectric's TabHost keeps them). */
    protected List<String> tabTags() {
        return tabs().stream().map(TabHost.TabSpec::getTag).collect(Collectors.toList());
    }

    protected List<TabHost.TabSpec> tabs() {
        return ReflectionHelpers.getField(shadowOf((TabHost) activity.findViewById(android.R.id.tabhost)), "tabSpecs");
    }

    protected void openTab(String tag) {
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag(tag);
        idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The page last loaded by the WebView of the screen open over the tabs. */
    protected String innerPage() {
        WebView web = activity.findViewById(R.id.tabcontent1).findViewById(R.id.webView);
        return shadowOf(web).getLastLoadedUrl();
    }

    protected int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** The text of a view in the newest dialog, or null where it has no such view. */
    protected static String dialogText(int id) {
        TextView view = ShadowDialog.getLatestDialog().findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Waits for MainActivity.showDialog to show the message. */
    protected static void waitForMessage(String message) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && message.equals(dialogText(R.id.text)));
    }

    /** Picks a row of the newest store picker. */
    protected static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void disconnect() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** A phone app that takes ACTION_DIAL, as a device has. */
    protected void installDialer() {
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        packages.addIntentFilterForActivity(dialer, filter);
    }

    /** Makes every web call fail, as a broken connection does, until the test ends. */
    protected void breakNetwork() throws Exception {
        workingTls = HttpsURLConnection.getDefaultSSLSocketFactory();
        SSLContext trustsNothing = SSLContext.getInstance("TLS");
        trustsNothing.init(null, new TrustManager[0], null);
        HttpsURLConnection.setDefaultSSLSocketFactory(trustsNothing.getSocketFactory());
    }

    @After
    public void mendNetwork() {
        if (workingTls != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(workingTls);
            workingTls = null;
        }
    }
}
