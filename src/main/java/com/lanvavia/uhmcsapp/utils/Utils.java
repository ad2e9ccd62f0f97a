package com.lanvavia.uhmcsapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {

    /** Taps closer than this to the last accepted tap count as fast clicks. */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /** Time of the last accepted (not fast) tap; -1 before the first one. */
    private static long lastClickTime = -1;

    private Utils() {
    }

    /**
     * The installed versionName (from the manifest), or "" when the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True for a tap within MIN_CLICK_DELAY_TIME of the last accepted one; an accepted tap
     * restarts the interval.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
