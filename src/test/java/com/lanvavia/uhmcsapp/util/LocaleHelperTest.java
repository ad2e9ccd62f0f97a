/*
 * Checks that LocaleHelper reduces any stored or chosen language to "zh" or "en", which it writes
 * back through UserUtils. appliedFromStored writes a raw value first and lets applySavedLocale
 * normalise it, while chosen goes through LocaleHelper.setLanguage.
 */
package com.lanvavia.uhmcsapp.util;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvavia.uhmcsapp.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    private static String appliedFromStored(String stored) {
        UserUtils.getInstance().setLanguage(app(), stored);
        LocaleHelper.applySavedLocale(app());
        return UserUtils.getInstance().getLanguage();
    }

    private static String chosen(String language) {
        LocaleHelper.setLanguage(app(), language);
        return UserUtils.getInstance().getLanguage();
    }

    @Test
    public void languagesNormaliseToChineseOrEnglish() {
        // The application's start stored English for the empty value.
        assertEquals("en", UserUtils.getInstance().getLanguage());
        assertTrue(LocaleHelper.isEnglish());
        assertEquals("zh", appliedFromStored("zh"));
        assertFalse(LocaleHelper.isEnglish());
        // An unsupported code such as "fr" falls back to English.
        assertEquals("en", appliedFromStored("fr"));
        assertEquals("en", appliedFromStored(""));
        assertTrue(LocaleHelper.isEnglish());

        assertEquals("zh", chosen("zh"));
        // Upper-case "ZH" gives English, so the match is case-sensitive.
        assertEquals("en", chosen("ZH"));
        assertEquals("zh", chosen("zh"));
        // A null choice also gives English.
        assertEquals("en", chosen(null));
    }
}
