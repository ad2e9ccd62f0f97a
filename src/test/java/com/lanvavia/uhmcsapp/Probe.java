package com.lanvavia.uhmcsapp;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.api.SessionManager;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

/** Looks at what is on screen (activities, dialogs, popups) and asks the backend stand-in directly. */
public final class Probe {

    private Probe() {
    }

    /** The shown view with this id in the topmost window that has one. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) return (T) v;
        }
        return null;
    }

    public static String text(int id) {
        TextView v = view(id);
        return v == null ? null : v.getText().toString();
    }

    /** In the shown date-range popup, taps the 1st and today of this month and confirms. */
    public static String[] pickMonthToDate() {
        LocalDate today = LocalDate.now();
        View calendar = view(R.id.calendar_view);
        tapDay(calendar, "1");
        tapDay(calendar, String.valueOf(today.getDayOfMonth()));
        view(R.id.btn_queren).performClick();
        TestSupport.idle(20);
        return new String[]{today.withDayOfMonth(1).toString(), today.toString()};
    }

    private static void tapDay(View v, String day) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapDay(((ViewGroup) v).getChildAt(i), day);
        } else if (v instanceof TextView && v.isEnabled() && day.contentEquals(((TextView) v).getText())) {
            v.performClick();
        }
    }

    /** The data of a mobile API answer, asked for as the logged-in user. */
    public static JsonElement api(String method, String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(MobileConfig.API_PREFIX + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("token", SessionManager.get().getToken());
            if (method.equals("POST")) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write("{}".getBytes(StandardCharsets.UTF_8));
                }
            }
            JsonObject env = JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            if (env.get("code").getAsInt() != 0) throw new AssertionError(env.get("message").getAsString());
            return env.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The orders of the current shop whose number holds the keyword, all on one page. */
    public static List<JsonElement> orders(String query) {
        return api("GET", "orders?shop_id=" + SessionManager.get().getCurrentShopId() + "&page_size=500&" + query)
                .getAsJsonObject().getAsJsonArray("list").asList();
    }
}
