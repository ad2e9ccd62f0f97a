/*
 * Checks how SessionManager chooses a shop and how its two kinds of clearing differ. login builds
 * the LoginData the server would send: token t1 with regional settings. After each saveLogin,
 * setCurrentShopId or load, the getters are checked. The field holds the instance from
 * SessionManager.get(), so setUp logs out first to keep an earlier test's session out.
 */
package com.lanvavia.uhmcsapp.api;

import static com.lanvavia.uhmcsapp.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.api.dto.LoginData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private final SessionManager session = SessionManager.get();

    @Before
    public void setUp() {
        TestSupport.logout();
    }

    private static LoginData login(long defaultShopId, String shops) {
        return new Gson().fromJson("{\"token\":\"t1\",\"default_shop_id\":" + defaultShopId + ",\"shops\":" + shops
                + ",\"regional\":{\"currency_symbol\":\"$\",\"decimal_places\":3}}", LoginData.class);
    }

    /**
     * Shop 7 comes first, so it is the fallback when no default is given; 8 is the one used as
     * default.
     */
    private static final String TWO_SHOPS = "[{\"id\":7,\"name\":\"Seven\"},{\"id\":8,\"name\":\"Eight\"}]";

    @Test
    public void shopIsTheDefaultElseTheFirstAndSurvivesLoad() {
        session.saveLogin(app(), login(8, TWO_SHOPS));
        // A default that is in the list wins: default 8 gives shop 8, named Eight.
        assertEquals(8, session.getCurrentShopId());
        assertEquals("Eight", session.getCurrentShopName());
        session.saveLogin(app(), login(0, TWO_SHOPS));
        // Default 0 means none, so the first shop, 7, is chosen.
        assertEquals(7, session.getCurrentShopId());
        // A login without shops keeps the chosen shop.
        session.setCurrentShopId(app(), 8);
        session.saveLogin(app(), login(0, "[]"));
        assertEquals(8, session.getCurrentShopId());

        // Loading from the preferences: no chosen shop falls back to the default, then the first.
        session.saveLogin(app(), login(8, TWO_SHOPS));
        // Zero clears the chosen shop, so load must fall back.
        session.setCurrentShopId(app(), 0);
        session.load(app());
        assertTrue(session.isLoggedIn());
        assertEquals("t1", session.getToken());
        assertEquals(8, session.getCurrentShopId());
        // The currency symbol and decimal places come from the regional block saved at login.
        assertEquals("$", session.getCurrencySymbol());
        assertEquals(3, session.getCurrencyDecimalPlaces());
        session.saveLogin(app(), login(0, TWO_SHOPS));
        session.setCurrentShopId(app(), 0);
        session.load(app());
        assertEquals(7, session.getCurrentShopId());
        // A chosen shop that is not in the list shows the first one.
        session.setCurrentShopId(app(), 99);
        // The name lookup uses the first shop when id 99 is not found.
        assertEquals("Seven", session.getCurrentShopName());
    }

    @Test
    public void clearSessionKeepsRememberedLoginButClearForgetsAll() {
        session.saveLogin(app(), login(8, TWO_SHOPS));
        session.setCredentials(app(), "admin", "pw", true);
        // With remember me on, clearSession drops the token, shop and currency but keeps the
        // credentials.
        session.clearSession(app());
        session.load(app());
        assertFalse(session.isLoggedIn());
        assertEquals(0, session.getCurrentShopId());
        assertEquals("", session.getCurrencySymbol());
        assertTrue(session.isRememberMe());
        assertEquals("admin", session.getLoginPhone());
        assertEquals("pw", session.getLoginPassword());
        // The remembered password is stored sealed, never as it was typed.
        assertFalse(app().getSharedPreferences("mobile_session", 0).getAll().containsValue("pw"));

        session.setCredentials(app(), "admin", "pw", false);
        // With remember me off, the same clearSession also drops the credentials.
        session.clearSession(app());
        session.load(app());
        assertFalse(session.isRememberMe());
        assertEquals("", session.getLoginPhone());

        session.saveLogin(app(), login(8, TWO_SHOPS));
        session.setCredentials(app(), "admin", "pw", true);
        // clear removes everything, credentials included, whatever remember me was set to.
        session.clear(app());
        session.load(app());
        assertFalse(session.isLoggedIn());
        assertEquals("", session.getLoginPhone());
        assertEquals("", session.getLoginPassword());
        // Nothing saved: remember me is on again for the next login.
        assertTrue(session.isRememberMe());
    }
}
