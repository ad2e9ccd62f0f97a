package com.lanvavia.uhmcsapp.app;

import android.app.Application;

import com.lanvavia.uhmcsapp.util.LocaleHelper;

/**
 * The app's Application. Holds the instance for code without a Context (ApiClient, UserUtils) and
 * applies the saved language at start, so a chosen language survives a restart.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Null until the host has created the application.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LocaleHelper.applySavedLocale(this);
    }
}
