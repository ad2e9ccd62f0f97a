/*
 * Drives the login screen in Robolectric against the local stub server and checks the toast, the
 * saved session and whether MainActivity was started. Each test begins with a fresh server and no
 * session. It opens the activity through open(), then either taps submit directly for checks made
 * before any request or goes through typeAndSubmit for those that reach the server. startedMain
 * reads the launch intent the activity queued and its finishing flag, so it can be asked only once
 * per launch.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.api.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Both steps are needed because an earlier test may have stopped the server or left a
        // session saved in the preferences.
        TestSupport.freshServer();
        TestSupport.logout();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String text(LoginActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Types and taps login; waits out the app's 1 s double-tap guard first, then for the toast. */
    private static LoginActivity typeAndSubmit(String user, String password) {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        TestSupport.idle(1000);
        // The count is read before the click, so the wait below ends on a toast from this submit
        // and not on one left from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.login_submit).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return activity;
    }

    private static boolean startedMain(LoginActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // activity sees null. The check also requires the login screen to have finished itself.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())
                && activity.isFinishing();
    }

    @Test
    public void emptyFieldsAndWrongPasswordShowTheirMessages() {
        LoginActivity activity = open();
        activity.findViewById(R.id.login_submit).performClick();
        // No wait is used: these messages are asserted right after the click, before any request
        // could answer.
        assertEquals(app().getString(R.string.login_username_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.login_username)).setText("admin");
        ((EditText) activity.findViewById(R.id.login_password)).setText("   ");
        activity.findViewById(R.id.login_submit).performClick();
        assertEquals(app().getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());

        activity = typeAndSubmit("admin", "wrong");
        assertEquals(app().getString(R.string.login_err_invalid_credentials), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.get().isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goodLoginSavesSessionAndOpensMain() {
        LoginActivity activity = typeAndSubmit("admin", "admin123");
        assertTrue(startedMain(activity));
        assertTrue(SessionManager.get().isLoggedIn());
        // The admin account's shop is id 1 in the stub's seed.
        assertEquals(1, SessionManager.get().getCurrentShopId());
        assertEquals(app().getString(R.string.login_success), ShadowToast.getTextOfLatestToast());

        // Next start: the saved session skips the login screen.
        assertTrue(startedMain(open()));

        // After a logout, "remember me" (on by default) fills in the last login.
        SessionManager.get().clearSession(app());
        // clearSession drops the token but, with remember me on, keeps the typed user and
        // password, so the form opens filled instead of moving on to Main.
        activity = open();
        assertEquals("admin", text(activity, R.id.login_username));
        assertEquals("admin123", text(activity, R.id.login_password));
        assertTrue(((CheckBox) activity.findViewById(R.id.login_remember_me)).isChecked());
    }

    @Test
    public void loginWithoutShopIsRefused() {
        LoginActivity activity = typeAndSubmit("noshop", "noshop123");
        assertEquals(app().getString(R.string.login_no_shop), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.get().isLoggedIn());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void expiredSubscriptionShowsNoticeAndStillLogsIn() {
        LoginActivity activity = typeAndSubmit("expired", "expired123");
        // showedToast searches every toast shown, not only the latest, so the check holds whatever
        // toast comes after the notice.
        assertTrue(ShadowToast.showedToast(app().getString(R.string.login_subscription_expired)));
        assertTrue(startedMain(activity));
        assertEquals("Harbor Bakery", SessionManager.get().getCurrentShopName());
    }

    @Test
    public void unreachableServerShowsConnectMessage() throws Exception {
        TestSupport.stub().stop(); // the next test starts a fresh one
        typeAndSubmit("admin", "admin123");
        // With the stub stopped nothing is listening, so the request cannot connect and the
        // message names the configured base URL.
        assertEquals(app().getString(R.string.err_connect_server, MobileConfig.BASE_URL),
                ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.get().isLoggedIn());
    }
}
