/*
 * Starts the stub server on the port named by the uhmcs.stub.port system property (19090 when
 * unset), then builds the package's launcher activity in Robolectric. It runs the main looper for
 * about two seconds so posted work and network replies can land, then prints the visible view tree
 * under the content area. The server is stopped in the finally block even when launching or
 * printing throws.
 */
package com.lanvavia.uhmcsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lanvavia.uhmcsapp.backend.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the backend stand-in on 127.0.0.1, launches the manifest's
 * launcher activity in the Robolectric host and prints what its screen shows. Not a test: surefire
 * runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("uhmcs.stub.port", 19090));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns null when the manifest declares no launcher
            // activity; the next line would then fail with a NullPointerException.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and becoming visible before
            // the screen is read.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Idles the main looper over two wall-clock seconds, sleeping 20 ms between passes, so
            // replies posted from background threads have time to arrive; a single idle pass could
            // return before any of them.
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("== " + launcher.getName() + " shows:");
            print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // Invisible or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f (app resources, for example 0x7f0a0123) get an entry
        // name; framework ids such as android.R.id.content and ids made at runtime print without
        // one.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of nesting adds two spaces of indent.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
