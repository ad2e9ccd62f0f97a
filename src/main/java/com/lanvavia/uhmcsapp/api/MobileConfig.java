/*
 * Defines the server addresses the API layer builds its requests from. All of them derive from one
 * base URL that is resolved once, when the class is loaded.
 */
package com.lanvavia.uhmcsapp.api;

import android.os.Build;

public final class MobileConfig {

    // ── Production ─────────────────────────
    private static final String PROD_BASE_URL = "https://api.storefront.example";

    // ── Local development ─────────────────
    private static final String HOST_LAN = "192.168.110.3";
    private static final int PORT = 19090;

    /**
     * This is fixed when the class is initialized. The system property must therefore be set
     * before MobileConfig is first used; setting it later changes nothing.
     */
    public static final String BASE_URL = resolveBaseUrl();

    /**
     * The trailing slash lets ApiClient append paths such as "auth/login" directly.
     */
    public static final String API_PREFIX = BASE_URL + "/api/mobile/v1/";
    public static final String BRANDING_URL = BASE_URL + "/api/public/v1/branding";
    public static final String APP_RELEASES_URL = BASE_URL
            + "/api/public/v1/app-releases?app=mobile_mgmt";

    private MobileConfig() {
    }

    /**
     * Returns the JVM system property "uhmcs.base.url" when set (e.g. a local backend), else the
     * production host.
     */
    private static String resolveBaseUrl() {
        return System.getProperty("uhmcs.base.url", PROD_BASE_URL);
    }

    /**
     * True when any Build field contains one of these emulator markers. Null fields are treated as
     * "".
     */
    private static boolean isProbablyEmulator() {
        String fp = Build.FINGERPRINT != null ? Build.FINGERPRINT : "";
        String model = Build.MODEL != null ? Build.MODEL : "";
        String product = Build.PRODUCT != null ? Build.PRODUCT : "";
        String hardware = Build.HARDWARE != null ? Build.HARDWARE : "";
        return fp.startsWith("generic")
                || fp.contains("emulator")
                || fp.contains("sdk_gphone")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || product.contains("sdk")
                || product.contains("google_sdk")
                || product.contains("sdk_gphone")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu");
    }
}
