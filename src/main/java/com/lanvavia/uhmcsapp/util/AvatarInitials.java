/*
 * Turns a display name into a one-character avatar label. Null or blank names give "?", a leading
 * letter is upper-cased so "x-ray" gives "X", and any other first character is returned as it is.
 */
package com.lanvavia.uhmcsapp.util;

import android.text.TextUtils;

public final class AvatarInitials {

    private AvatarInitials() {
    }

    public static String from(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            return "?";
        }
        String trimmed = displayName.trim();
        if (trimmed.isEmpty()) {
            return "?";
        }
        char first = trimmed.charAt(0);
        if (Character.isLetter(first)) {
            return String.valueOf(Character.toUpperCase(first));
        }
        if (Character.isDigit(first)) {
            return String.valueOf(first);
        }
        return String.valueOf(first);
    }
}
