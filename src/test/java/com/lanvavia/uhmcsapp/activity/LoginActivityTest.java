package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.TestSupport;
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
        TestSupport.server(false);
        TestSupport.logout();
    }

    private LoginActivity typeAndSubmit(String user, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        return activity;
    }

    @Test
    public void goodLoginSavesSessionAndOpensMain() {
        LoginActivity activity = typeAndSubmit("admin", "admin123");
        waitUntil(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(SessionManager.get().isLoggedIn());
        assertEquals(app().getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }
}
