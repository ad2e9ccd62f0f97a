/*
 * Checks that CurrencyHelper formats price strings with the currency symbol and number of decimals
 * from the saved login's regional settings, and that label formatting swaps the yuan for its
 * full-width sign. setUp clears the login before each test, and regional() saves a login whose
 * RegionalBrief carries the wanted symbol and places, which the later CurrencyHelper calls then
 * read.
 */
package com.lanvavia.uhmcsapp.util;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static org.junit.Assert.assertEquals;

import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.api.dto.RegionalBrief;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CurrencyHelperTest {

    @Before
    public void setUp() {
        // Clears any login an earlier test saved, so the first assertions run with no regional
        // settings.
        TestSupport.logout();
    }

    /** A login whose regional settings carry this symbol and number of decimals. */
    private static void regional(String symbol, int decimals) {
        LoginData login = new LoginData();
        login.token = "t";
        login.regional = new RegionalBrief();
        login.regional.currencySymbol = symbol;
        login.regional.decimalPlaces = decimals;
        SessionManager.get().saveLogin(app(), login);
    }

    @Test
    public void formatsWithTheSessionsSymbolAndDecimals() {
        // No regional settings: dollar sign, two places, trailing zeros dropped.
        assertEquals("$3.46", CurrencyHelper.formatPrice("3.456"));
        // The trailing zero of 3.50 is dropped even though two places are allowed.
        assertEquals("$3.5", CurrencyHelper.formatPrice("3.50"));
        assertEquals("$100", CurrencyHelper.formatPrice("100"));
        assertEquals("$0", CurrencyHelper.formatPrice(""));
        // Text that is not a number is trimmed and kept after the symbol.
        assertEquals("$abc", CurrencyHelper.formatPrice(" abc "));

        regional("¥", 0);
        assertEquals("¥", CurrencyHelper.getSymbol());
        // With zero places 12.5 rounds up to 13 while 12.49 rounds down to 12, so halves round
        // upward.
        assertEquals("¥13", CurrencyHelper.formatPrice("12.5"));
        assertEquals("¥12", CurrencyHelper.formatPrice("12.49"));

        regional("", -1); // an empty symbol keeps the one before; negative places mean two
        // Two places are used again, and 1.235 rounds half up to 1.24.
        assertEquals("¥1.24", CurrencyHelper.formatPrice("1.235"));
    }

    @Test
    public void labelsPrintTheYuanAsItsFullWidthSign() {
        regional("¥", 2);
        assertEquals("￥3.5", CurrencyHelper.formatPriceForLabel("3.50"));
        regional("CNY", 2);
        // A "CNY" symbol also becomes the full-width sign on labels, and 12.00 drops to 12.
        assertEquals("￥12", CurrencyHelper.formatPriceForLabel("12.00"));
        regional("€", 2);
        // Other symbols pass through unchanged, and 0.985 rounds to 0.99.
        assertEquals("€0.99", CurrencyHelper.formatPriceForLabel("0.985"));
    }
}
