/*
 * Tests the update dialog opened from LoginActivity. The dialog lists releases from the server,
 * marks the installed one and the recommended one, and downloads the chosen APK before starting
 * the package installer on it. setUp calls freshServer and logout before each test, so the test
 * starts on the login screen. The test goes from the list through two confirmations to the
 * download, then compares the saved file with the bytes served at the release's download URL.
 */
package com.lanvavia.uhmcsapp.util;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.LoginActivity;
import com.lanvavia.uhmcsapp.bean.AppReleaseBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppReleaseDialogTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.logout();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility constant of the view, such as View.VISIBLE or View.GONE.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    @Test
    public void listsReleasesAndDownloadsTheChosenApk() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnAppUpdate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lvReleases);
        // The list adapter is only set once the releases have arrived.
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(app().getString(R.string.app_update_current, "1.0.4"),
                ((TextView) dialog.findViewById(R.id.tvCurrentVersion)).getText().toString());

        ListAdapter adapter = list.getAdapter();
        // Three releases are listed, newest first, so row 1 is the installed 1.0.4.
        assertEquals(3, adapter.getCount());
        View newest = adapter.getView(0, null, list), installed = adapter.getView(1, null, list);
        assertEquals("1.0.5", text(newest, R.id.tvVersionName));
        // The meta line joins the build number and the size.
        assertEquals("Build 6 · 48.0 KB", text(newest, R.id.tvVersionMeta));
        assertEquals(View.VISIBLE, shown(newest, R.id.tvBadgeRecommended));
        assertEquals(View.GONE, shown(newest, R.id.tvBadgeCurrent));
        assertEquals("1.0.4", text(installed, R.id.tvVersionName));
        assertEquals(View.VISIBLE, shown(installed, R.id.tvBadgeCurrent));
        assertEquals(View.GONE, shown(installed, R.id.tvBadgeRecommended));

        // Tap 1.0.5, confirm, then start the download in the update dialog.
        list.performItemClick(newest, 0, adapter.getItemId(0));
        // Confirming the chosen release closes the list dialog and opens the update dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle(100);
        assertFalse(dialog.isShowing());
        // The update dialog's positive button starts the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // A one-element array lets the lambda store the intent it finds.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is saved under apk_update in the external cache, and exactly one file is
        // expected there.
        File[] apks = new File(activity.getExternalCacheDir(), "apk_update").listFiles();
        assertEquals(1, apks.length);
        // The file name carries the chosen version between a fixed prefix and the .apk ending.
        assertTrue(apks[0].getName().startsWith("posvox-mobile-1.0.5-") && apks[0].getName().endsWith(".apk"));
        byte[] served;
        try (InputStream in = new URL(((AppReleaseBean) adapter.getItem(0)).download_url).openStream()) {
            served = in.readAllBytes();
        }
        // The saved file must match the served bytes exactly.
        assertArrayEquals(served, Files.readAllBytes(apks[0].toPath()));
    }
}
