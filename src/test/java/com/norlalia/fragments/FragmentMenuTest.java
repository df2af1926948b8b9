/*
 * Opens the menu tab, tab2, checks that its WebView loads the menu page with JavaScript on and its
 * own user agent string, then drives the WebViewClient by hand to show that links stay in the
 * WebView and that the progress bar hides when a page finishes.
 */
package com.norlalia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlalia.AppHarness;
import com.norlalia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentMenuTest extends AppHarness {

    @Test
    public void menuTabShowsTheMenuPageAndKeepsItsLinks() throws Exception {
        launch();
        openTab("tab2");
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://order.santas.example/menu.asp?licence=santas", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("IntegerMobileApp", web.getSettings().getUserAgentString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A true result means the client handled the link itself by loading it in the same
        // WebView, as the last loaded URL confirms.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://order.santas.example/pizza.asp"));
        assertEquals("https://order.santas.example/pizza.asp", shadowOf(web).getLastLoadedUrl());
        // The progress bar shows while the link loads and is gone after onPageFinished.
        assertEquals(View.VISIBLE, visibility(R.id.pbHeaderProgress));
        client.onPageFinished(web, "https://order.santas.example/pizza.asp");
        assertEquals(View.GONE, visibility(R.id.pbHeaderProgress));
    }
}
