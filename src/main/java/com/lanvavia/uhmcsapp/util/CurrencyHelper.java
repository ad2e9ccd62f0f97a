/*
 * Formats amount strings with the currency symbol and decimal places from the current
 * SessionManager session, falling back to $ when no symbol is set.
 */
package com.lanvavia.uhmcsapp.util;

import android.text.TextUtils;

import com.lanvavia.uhmcsapp.api.SessionManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 按会话中的货币符号与小数位格式化金额
 */
public final class CurrencyHelper {

    private CurrencyHelper() {
    }

    public static String getSymbol() {
        String symbol = SessionManager.get().getCurrencySymbol();
        return TextUtils.isEmpty(symbol) ? "$" : symbol;
    }

    public static int getDecimalPlaces() {
        return SessionManager.get().getCurrencyDecimalPlaces();
    }

    public static String formatPrice(String amount) {
        return getSymbol() + formatAmount(amount);
    }

    public static String formatPriceForLabel(String amount) {
        return labelSymbol(getSymbol()) + formatAmount(amount);
    }

    /**
     * Both yen forms and the code CNY map to the full-width ￥ for labels; other symbols pass
     * through.
     */
    private static String labelSymbol(String symbol) {
        if ("¥".equals(symbol) || "￥".equals(symbol)) {
            return "￥";
        }
        if ("CNY".equalsIgnoreCase(symbol)) {
            return "￥";
        }
        return symbol;
    }

    /**
     * Rounds half-up to the session's places, or to 2 if that is negative, then trims trailing
     * zeros. With 2 places 12.345 gives 12.35 and 10.50 gives 10.5, and toPlainString keeps 100
     * from becoming 1E+2. Empty input gives 0 and unparseable text comes back trimmed.
     */
    private static String formatAmount(String amount) {
        try {
            if (TextUtils.isEmpty(amount)) {
                return "0";
            }
            BigDecimal value = new BigDecimal(amount.trim());
            int scale = getDecimalPlaces();
            if (scale < 0) {
                scale = 2;
            }
            return value.setScale(scale, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString();
        } catch (Exception e) {
            return amount != null ? amount.trim() : "0";
        }
    }
}
