/*
 * Tests the "my" tab of MainActivity: the user's name and initial, the privacy hint, the about
 * screen, logout with its confirmation, and a language switch that must last over an application
 * restart. openMyTab builds MainActivity, taps the tab button and lets the main looper run. The
 * popup helpers find a row by its text in the latest dialog. Expected strings are resolved from
 * the app's resources under a given locale through in(), so no translation is written into the
 * tests.
 */
package com.lanvavia.uhmcsapp.fragment;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.AboutUsActivity;
import com.lanvavia.uhmcsapp.activity.LoginActivity;
import com.lanvavia.uhmcsapp.activity.MainActivity;
import com.lanvavia.uhmcsapp.api.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The "my" tab of MainActivity. The language switch relies on the host's per-app locale part
 * (ShadowAppLocaleManager, named in robolectric.properties).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
    }

    /**
     * A null intent gives a plain launch; the restart test passes the intent that LoginActivity
     * started.
     */
    private static ActivityController<MainActivity> openMyTab(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main.get().findViewById(R.id.my_btn).performClick();
        TestSupport.idle(50);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of the latest popup that shows this text, or null. */
    private static View inPopup(String text) {
        return Screens.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps the row of the latest popup that shows this text. */
    private static void tapInPopup(String text) {
        inPopup(text).performClick();
        TestSupport.idle(50);
    }

    /**
     * Resolves a string under the given locale through a context built from a copy of the app's
     * configuration, so the app's own configuration is left unchanged.
     */
    private static String in(Locale locale, int id) {
        Configuration config = new Configuration(app().getResources().getConfiguration());
        config.setLocale(locale);
        return app().createConfigurationContext(config).getString(id);
    }

    @Test
    public void showsUserAboutPrivacyAndLogsOut() {
        MainActivity main = openMyTab(null).get();
        assertEquals("Main Street Store", Screens.text(R.id.shop_name)); // the shown tab's, not Home's
        assertEquals("Wei Zhang", text(main, R.id.user_name));
        // The avatar shows the first letter of the user's name.
        assertEquals("W", text(main, R.id.avatar_initial));

        main.findViewById(R.id.yinsizhengce_btn).performClick();
        // The privacy entry only shows a toast with a hint.
        assertEquals(app().getString(R.string.privacy_policy_hint), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.about_us_btn).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertEquals("1.0.4", text(aboutUs, R.id.version_name));

        main.findViewById(R.id.logout_btn).performClick();
        // Logout asks first, and the session stays live until OK is tapped.
        assertNotNull(inPopup(app().getString(R.string.sfytcdl)));
        assertTrue(SessionManager.get().isLoggedIn());
        tapInPopup(app().getString(android.R.string.ok));
        assertFalse(SessionManager.get().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After logout, MainActivity finishes and LoginActivity is started.
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageSwitchChangesStringsAndSurvivesRestart() {
        ActivityController<MainActivity> main = openMyTab(null);
        // The app starts in English, both in the tab bar and in the language row.
        assertEquals(in(Locale.ENGLISH, R.string.home), text(main.get(), R.id.home_tv));
        assertEquals(in(Locale.ENGLISH, R.string.lang_english), text(main.get(), R.id.language_tv));

        main.get().findViewById(R.id.language_btn).performClick();
        // The Chinese option is labelled in the language still in use, which is English.
        tapInPopup(in(Locale.ENGLISH, R.string.lang_chinese));
        // The fragment recreates its activity; the new one speaks Chinese.
        assertEquals(in(Locale.CHINESE, R.string.home), text(main.get(), R.id.home_tv));

        // Restart: the activity goes, the application starts again, the launcher opens.
        main.pause().stop().destroy();
        // onCreate runs again as at a new start, so the language is only kept if it survives the
        // application's own start-up.
        app().onCreate();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The logged-in LoginActivity starts MainActivity, and that intent opens the new main
        // screen.
        MainActivity again = openMyTab(shadowOf(login).getNextStartedActivity()).get();
        assertEquals(in(Locale.CHINESE, R.string.home), text(again, R.id.home_tv));
        // The language row now names Chinese in Chinese.
        assertEquals(in(Locale.CHINESE, R.string.lang_chinese), text(again, R.id.language_tv));
    }
}
