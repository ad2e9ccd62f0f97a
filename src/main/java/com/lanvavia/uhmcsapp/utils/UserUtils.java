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

    public static UserUtils getInstance() {
        if (instance == null) instance = new UserUtils();
        return instance;
    }

    /**
     * "" while no language was saved.
     */
    public String getLanguage() {
        return prefs(BaseApplication.getInstance()).getString(KEY_LANGUAGE, "");
    }

    public void setLanguage(Context context, String language) {
        prefs(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * "" while no category list was saved.
     */
    public String getCategoryListBeanJson() {
        return prefs(BaseApplication.getInstance()).getString(KEY_CATEGORY_LIST, "");
    }

    public void setCategoryListBeanJson(Context context, String json) {
        prefs(context).edit().putString(KEY_CATEGORY_LIST, json).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }
}
