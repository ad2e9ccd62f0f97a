package com.lanvavia.uhmcsapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvavia.uhmcsapp.app.BaseApplication;

/**
 * User settings kept in the "user_settings" preferences, so they survive a restart: the chosen
 * language and the last category list (JSON of a CategoryListBean).
 */
public class UserUtils {

    private static final String PREF = "user_settings";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_CATEGORY_LIST = "category_list_json";

    private static UserUtils instance;

    /**
     * The application context given to the last setter; used only while the application instance
     * is not set.
     */
    private Context context;

    public static UserUtils getInstance() {
        if (instance == null) instance = new UserUtils();
        return instance;
    }

    /**
     * "" while no language was saved.
     */
    public String getLanguage() {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(KEY_LANGUAGE, "") : "";
    }

    public void setLanguage(Context context, String language) {
        this.context = context.getApplicationContext();
        prefs().edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * "" while no category list was saved.
     */
    public String getCategoryListBeanJson() {
        SharedPreferences sp = prefs();
        return sp != null ? sp.getString(KEY_CATEGORY_LIST, "") : "";
    }

    public void setCategoryListBeanJson(Context context, String json) {
        this.context = context.getApplicationContext();
        prefs().edit().putString(KEY_CATEGORY_LIST, json).apply();
    }

    private SharedPreferences prefs() {
        Context c = BaseApplication.getInstance() != null ? BaseApplication.getInstance() : context;
        return c != null ? c.getSharedPreferences(PREF, Context.MODE_PRIVATE) : null;
    }
}
