/*
 * Keeps the logged-in session in memory in one lazily created shared instance and mirrors it into
 * a private SharedPreferences file, so load restores what persist wrote. Token, login data,
 * current shop, remember-me credentials and currency settings live in fields. Changing methods
 * update memory first and then rewrite every key through persist; clear instead wipes the file.
 * The remembered password is stored only as AES-GCM ciphertext under an Android Keystore key,
 * through seal and open. ApiClient reads the token from here for its headers, so load must run
 * first for a restored session to be sent.
 */
package com.lanvavia.uhmcsapp.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.api.dto.ShopBrief;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SessionManager {

    private static final String PREF = "mobile_session";
    /** The Android Keystore key that seals the remembered password; it never leaves the keystore. */
    private static final String PASSWORD_KEY = "mobile_session_password";
    /**
     * Created on first get(). Its fields hold defaults until load is called.
     */
    private static SessionManager instance;

    /**
     * Null until load runs, and "" after load, clear or a logout. ApiClient sends no header in
     * either case.
     */
    private String token;
    private LoginData loginData;
    private long currentShopId;
    /**
     * Set by load, which defaults to true when nothing is stored, including after clear has wiped
     * the file.
     */
    private boolean rememberMe;
    private String loginPhone;
    private String loginPassword;
    private String currencySymbol = "";
    private int currencyDecimalPlaces = 2;

    public static SessionManager get() {
        if (instance == null) instance = new SessionManager();
        return instance;
    }

    /**
     * Each key is read with a default, so a fresh install gets an empty session with remember-me
     * on.
     */
    public void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                PREF, Context.MODE_PRIVATE);
        token = sp.getString("token", "");
        String json = sp.getString("login", "");
        if (!TextUtils.isEmpty(json)) {
            // An empty stored value leaves loginData as it was, which is null on a fresh instance.
            loginData = new Gson().fromJson(json, LoginData.class);
        }
        currentShopId = sp.getLong("shop_id", 0);
        rememberMe = sp.getBoolean("remember_me", true);
        // With remember-me off, stored credentials are ignored and read as "".
        loginPhone = rememberMe ? sp.getString("phone", "") : "";
        // A password saved before it was sealed is still read from "password".
        String sealed = sp.getString("sealed_password", null);
        // A stored sealed value wins, even when it is "", and then opens to "". The plain
        // "password" key is used only when no sealed key exists.
        loginPassword = rememberMe ? (sealed != null ? open(sealed) : sp.getString("password", "")) : "";
        currencySymbol = sp.getString("currency_symbol", "");
        currencyDecimalPlaces = sp.getInt("currency_decimal_places", 2);
        // Currency settings from the login data override the stored ones, so this runs after those
        // keys are read.
        applyRegionalFromLogin();
        // With no stored shop, the login's default shop is used if positive, else the first shop.
        // For example, shop_id 0, defaultShopId 0 and shops [7, 9] give 7.
        if (currentShopId == 0 && loginData != null
                && loginData.shops != null && !loginData.shops.isEmpty()) {
            currentShopId = loginData.defaultShopId > 0
                    ? loginData.defaultShopId
                    : loginData.shops.get(0).id;
        }
    }

    public void saveLogin(Context context, LoginData data) {
        this.loginData = data;
        // A null login clears the token to "" but leaves the current shop unchanged.
        this.token = data != null ? data.token : "";
        // Each login resets the current shop to the default or first shop, replacing any earlier
        // choice.
        if (data != null && data.shops != null && !data.shops.isEmpty()) {
            currentShopId = data.defaultShopId > 0
                    ? data.defaultShopId : data.shops.get(0).id;
        }
        // This runs before persist so that the stored currency matches the new login.
        applyRegionalFromLogin();
        persist(context);
    }

    private void applyRegionalFromLogin() {
        // An empty server symbol keeps the current one, but decimal places are always taken when
        // regional data exists.
        if (loginData != null && loginData.regional != null) {
            if (!TextUtils.isEmpty(loginData.regional.currencySymbol)) {
                currencySymbol = loginData.regional.currencySymbol;
            }
            currencyDecimalPlaces = loginData.regional.decimalPlaces;
        }
    }

    public void setCurrencySymbol(Context context, String symbol) {
        // A null or empty symbol changes nothing and writes nothing.
        if (!TextUtils.isEmpty(symbol)) {
            currencySymbol = symbol;
            persist(context);
        }
    }

    /**
     * The id is not checked against the shop list. getCurrentShop falls back to the first shop
     * when it matches none.
     */
    public void setCurrentShopId(Context context, long shopId) {
        currentShopId = shopId;
        persist(context);
    }

    public void setCredentials(Context context, String phone, String password,
                               boolean remember) {
        rememberMe = remember;
        // Turning remember-me off blanks both fields, so persist stores an empty phone and an
        // empty sealed password.
        if (remember) {
            loginPhone = phone;
            loginPassword = password;
        } else {
            loginPhone = "";
            loginPassword = "";
        }
        persist(context);
    }

    /** Clears the session; keeps saved credentials unless rememberMe is off. */
    public void clearSession(Context context) {
        token = "";
        loginData = null;
        currentShopId = 0;
        currencySymbol = "";
        currencyDecimalPlaces = 2;
        // Remembered credentials survive a logout, so getLoginPhone and getLoginPassword still
        // return them.
        if (!rememberMe) {
            loginPhone = "";
            loginPassword = "";
        }
        persist(context);
    }

    public void clear(Context context) {
        token = "";
        loginData = null;
        currentShopId = 0;
        loginPhone = "";
        loginPassword = "";
        rememberMe = false;
        currencySymbol = "";
        currencyDecimalPlaces = 2;
        // All keys are removed instead of written, so the next load also resets rememberMe to its
        // default of true.
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Writes every field in one apply(). Memory is already updated and the disk write finishes in
     * the background. Null strings are stored as "". The password is stored only sealed.
     */
    private void persist(Context context) {
        // Each write removes the legacy plain "password" key. seal runs each time with a new
        // random IV, so the stored text changes even when the password has not.
        context.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
                .putString("token", token != null ? token : "")
                .putString("login", loginData != null ? new Gson().toJson(loginData) : "")
                .putLong("shop_id", currentShopId)
                .putBoolean("remember_me", rememberMe)
                .putString("phone", loginPhone != null ? loginPhone : "")
                .remove("password")
                .putString("sealed_password", seal(loginPassword))
                .putString("currency_symbol", currencySymbol != null ? currencySymbol : "")
                .putInt("currency_decimal_places", currencyDecimalPlaces)
                .apply();
    }

    /** "iv:ciphertext" in Base64, sealed with AES-GCM under the keystore key; "" for no password. */
    private static String seal(String password) {
        // An empty result has no colon, and open turns that back into "".
        if (TextUtils.isEmpty(password)) return "";
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // No IV is passed, so the keystore picks a random one, which is read back with getIV.
            cipher.init(Cipher.ENCRYPT_MODE, passwordKey());
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // The standard Base64 alphabet has no ':', so open can split at the first colon.
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":"
                    + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            // Without the keystore the password is not remembered.
            return "";
        }
    }

    /** The password that seal gave this text for; "" when there is none or it can't be opened. */
    private static String open(String sealed) {
        int colon = sealed.indexOf(':');
        // "" and text without a colon give no password.
        if (colon < 0) return "";
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The 128-bit tag length matches the GCM tag that seal's cipher produced.
            cipher.init(Cipher.DECRYPT_MODE, passwordKey(), new GCMParameterSpec(128,
                    Base64.decode(sealed.substring(0, colon), Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(sealed.substring(colon + 1), Base64.NO_WRAP)),
                    StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static SecretKey passwordKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded, with no stream, before its aliases can be read.
        keyStore.load(null);
        if (keyStore.containsAlias(PASSWORD_KEY)) return (SecretKey) keyStore.getKey(PASSWORD_KEY, null);
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        // The key is limited to GCM with no padding, which is the only mode seal and open use.
        generator.init(new KeyGenParameterSpec.Builder(PASSWORD_KEY,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        // Generating the key also stores it under the alias, so later calls reuse it.
        return generator.generateKey();
    }

    public boolean isLoggedIn() {
        // Needs both a non-empty token and login data. A token without login data counts as logged
        // out.
        return !TextUtils.isEmpty(token) && loginData != null;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public String getToken() {
        return token;
    }

    public long getCurrentShopId() {
        return currentShopId;
    }

    /**
     * Returns the shop matching currentShopId, else the first shop, else null. For example, shops
     * [3, 5] with current 8 give shop 3.
     */
    public ShopBrief getCurrentShop() {
        if (loginData == null || loginData.shops == null) return null;
        for (ShopBrief s : loginData.shops) {
            if (s.id == currentShopId) return s;
        }
        return loginData.shops.isEmpty() ? null : loginData.shops.get(0);
    }

    public String getCurrentShopName() {
        ShopBrief s = getCurrentShop();
        return s != null ? s.name : "";
    }

    public List<ShopBrief> getShops() {
        // Returns the login data's own list, so changes to it change the session's shops.
        if (loginData != null && loginData.shops != null) return loginData.shops;
        return new ArrayList<>();
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    /** e.g. "$" or "£"; empty when none is set. */
    public String getCurrencySymbol() {
        // Guards against the null a setter cannot store but direct field access could leave.
        return currencySymbol != null ? currencySymbol : "";
    }

    public int getCurrencyDecimalPlaces() {
        return currencyDecimalPlaces;
    }
}
