/*
 * Exercises the account tab, tab3, through its login form and its logout and signup buttons. The
 * tests cover the validation messages in order, the refusal of a wrong password, and a successful
 * login that saves the email and a token that the online order page then appends. Saved
 * credentials go through UtilMethods, which the tests also call directly to set up state or to
 * check it after logout.
 */
package com.norlalia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norlalia.AppHarness;
import com.norlalia.R;
import com.norlalia.util.UtilMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentAccountTest extends AppHarness {

    /**
     * click idles the main looper, so validation dialogs are already shown when this returns.
     */
    private void logIn(String email, String password) {
        ((EditText) activity.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.loginPassword)).setText(password);
        click(R.id.login);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginChecksTheFormInOrder() throws Exception {
        launch();
        openTab("tab3");
        // Each call gets one rule further: an empty email, then a malformed one, then an empty
        // password, then no connection.
        logIn("", "");
        assertEquals("Santas", dialogText(R.id.heading));
        assertEquals("Please enter email", dialogText(R.id.text));
        logIn("customer", "");
        assertEquals("Please enter valid email", dialogText(R.id.text));
        logIn("customer@santas.example", "");
        assertEquals("Please enter password", dialogText(R.id.text));
        // With the active network cleared, the last form, which is valid, reaches the connection
        // check instead of sending a request.
        disconnect();
        logIn("customer@santas.example", "sleigh2026");
        assertEquals("No Internet", dialogText(R.id.text));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        launch();
        openTab("tab3");
        logIn("customer@santas.example", "reindeer");
        // The server's answer arrives after the click returns, so the message is awaited rather
        // than read at once.
        waitForMessage("Login credentials incorrect, could not login");
        assertEquals(View.VISIBLE, visibility(R.id.login_view));
    }

    @Test
    public void theRightPasswordLogsInTheOrderPageGetsTheTokenAndLogoutForgetsIt() throws Exception {
        launch();
        openTab("tab3");
        logIn("customer@santas.example", "sleigh2026");
        waitForMessage("Login successfully");
        assertEquals(View.VISIBLE, visibility(R.id.logout_view));
        assertEquals(View.GONE, visibility(R.id.login_view));
        assertEquals("customer@santas.example", text(R.id.email));
        // A successful login also empties both input fields.
        assertEquals("", text(R.id.loginEmail));
        assertEquals("", text(R.id.loginPassword));
        // The value kept under the password slot is what login returned, and it must not be empty.
        String token = UtilMethods.getInstance().getPassword(activity);
        assertTrue(token.length() > 0);

        openTab("tab1");
        click(R.id.online_order);
        // The ordering page URL gets that token appended as a uacso query parameter.
        assertEquals("https://order.santas.example/order.asp?licence=santas&uacso=" + token, innerPage());

        openTab("tab3");
        click(R.id.logout);
        assertEquals(View.VISIBLE, visibility(R.id.login_view));
        assertEquals(View.GONE, visibility(R.id.logout_view));
        assertEquals("", UtilMethods.getInstance().getEmail(activity));
        // Logout leaves both saved values as empty strings.
        assertEquals("", UtilMethods.getInstance().getPassword(activity));
    }

    @Test
    public void aNetworkErrorSaysTheConnectionIsSlow() throws Exception {
        launch();
        openTab("tab3");
        // The network is broken only after launch, so the shop data still loads and only the login
        // call fails.
        breakNetwork();
        logIn("customer@santas.example", "sleigh2026");
        waitForMessage("Slow Internet Connection");
    }

    @Test
    public void aSavedLoginShowsTheLogoutViewAtOnce() throws Exception {
        launch();
        // Credentials saved before the tab opens make it start in the logged-in view.
        UtilMethods.getInstance().saveUserDataInBackend(activity, "customer@santas.example", "token");
        openTab("tab3");
        assertEquals(View.VISIBLE, visibility(R.id.logout_view));
        assertEquals("customer@santas.example", text(R.id.email));
    }

    @Test
    public void signUpOpensTheSignupPageInTheBrowser() throws Exception {
        launch();
        openTab("tab3");
        click(R.id.signup);
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://order.santas.example/signup.asp?licence=santas", browser.getData().toString());
    }
}
