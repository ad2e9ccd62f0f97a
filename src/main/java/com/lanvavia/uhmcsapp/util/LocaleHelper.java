/*
 * Stores the chosen UI language through UserUtils and applies it app-wide through
 * AppCompatDelegate; only "zh" and "en" are ever stored or applied, and any other value is turned
 * into "en" before being saved.
 */
package com.lanvavia.uhmcsapp.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.lanvavia.uhmcsapp.utils.UserUtils;

/** Persists language preference and applies with AppCompatDelegate. */
public final class LocaleHelper {

    public static final String LANG_ZH = "zh";
    public static final String LANG_EN = "en";

    private LocaleHelper() {}

    /**
     * Reads the stored language. If it is empty or not one of the two supported tags, it is
     * replaced by "en" and written back, so later calls to isEnglish see a valid value. For
     * example, a stored "fr" is saved as "en" and the app then runs in English.
     */
    public static void applySavedLocale(Context context) {
        String lang = UserUtils.getInstance().getLanguage();
        if (TextUtils.isEmpty(lang)) {
            lang = LANG_EN;
            UserUtils.getInstance().setLanguage(context.getApplicationContext(), LANG_EN);
        } else if (!LANG_ZH.equals(lang) && !LANG_EN.equals(lang)) {
            lang = LANG_EN;
            UserUtils.getInstance().setLanguage(context.getApplicationContext(), LANG_EN);
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(lang));
    }

    public static void setLanguage(Context context, String language) {
        // Every input except exactly "zh" maps to "en", including null or "zh-CN".
        String tag = LANG_ZH.equals(language) ? LANG_ZH : LANG_EN;
        UserUtils.getInstance().setLanguage(context.getApplicationContext(), tag);
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
    }

    public static boolean isEnglish() {
        // Reads the stored value directly, so it returns false while nothing has been saved yet.
        return LANG_EN.equals(UserUtils.getInstance().getLanguage());
    }
}
