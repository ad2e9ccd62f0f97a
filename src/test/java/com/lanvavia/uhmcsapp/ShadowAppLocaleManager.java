package com.lanvavia.uhmcsapp;

import android.app.LocaleManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocaleManager;

/**
 * The host's part of per-app languages on API 33+ (named in robolectric.properties). On a device the
 * system keeps the locales an app passes to LocaleManager.setApplicationLocales and applies them to the
 * app's configuration; Robolectric's own shadow only keeps them. This one also applies them, so the
 * app's resources (and its activities, once recreated) use that language. An empty list means the
 * system locales.
 */
@Implements(value = LocaleManager.class, minSdk = 33)
public class ShadowAppLocaleManager extends ShadowLocaleManager {

    @Implementation(maxSdk = 33)
    @Override
    protected void setApplicationLocales(String packageName, LocaleList locales) {
        super.setApplicationLocales(packageName, locales);
        apply(packageName, locales);
    }

    @Implementation(minSdk = 34)
    @Override
    protected void setApplicationLocales(String packageName, LocaleList locales, boolean fromDelegate) {
        super.setApplicationLocales(packageName, locales, fromDelegate);
        apply(packageName, locales);
    }

    private static void apply(String packageName, LocaleList locales) {
        if (!packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) return;
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocales(locales.isEmpty() ? Resources.getSystem().getConfiguration().getLocales() : locales);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
