/*
 * Checks the dashboard tab of MainActivity by asking the server for the same overview the page
 * requests and comparing each figure, list and chart size with what is on screen. Each test logs
 * in as admin and builds a new MainActivity in setUp. assertShows waits for outstanding requests
 * before it reads the server's answer, so the screen and the expected values come from the same
 * data. The first test changes data through the API with a refund and calls the pull-to-refresh
 * listener by hand. The second walks every period chip and the custom date range.
 */
package com.lanvavia.uhmcsapp.fragment;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.MainActivity;
import com.lanvavia.uhmcsapp.activity.OrderListActivity;
import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.List;

/** The dashboard, the first tab of MainActivity, against what the backend stand-in computes. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before the activity is built, so the loads the activity starts at setup find an
        // admin session.
        TestSupport.loginAdmin();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Asks the server for shop 1's overview with the query the page is expected to send; for
     * example, "period=today" gives GET overview?shop_id=1&period=today.
     */
    private static JsonObject overview(String query) {
        return TestSupport.api("GET", "overview?shop_id=1&" + query).getAsJsonObject();
    }

    /**
     * Builds the text the screen is expected to show: the currency prefix, then two decimals
     * rounded half up, with no exponent form. For example, "¥" and 12.345 give "¥12.35".
     */
    private static String money(String currency, JsonObject kpis, String key) {
        return currency + kpis.get(key).getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The KPI cards share one layout, so the figure is the kpi_value text inside the card with
     * this id.
     */
    private static String kpi(int id) {
        return ((TextView) Screens.view(id).findViewById(R.id.kpi_value)).getText().toString();
    }

    /** Once the page's requests are answered, it shows the server's answer to the query, figure by figure. */
    private void assertShows(String query) {
        // Waiting first means the screen holds the last answer before anything is compared with a
        // fresh one.
        TestSupport.waitForRequests();
        JsonObject d = overview(query);
        JsonObject k = d.getAsJsonObject("kpis");
        String cur = d.get("currency").getAsString();
        assertEquals(d.get("period_label").getAsString(), Screens.text(R.id.period_label_tv));
        assertEquals(money(cur, k, "sales_amount"), Screens.text(R.id.hero_sales_tv));
        // Profit sits inside a formatted sub-line, so the expected text goes through the same
        // string resource with the formatted amount.
        assertEquals(activity.getString(R.string.kpi_profit_sub, money(cur, k, "profit")), Screens.text(R.id.hero_profit_tv));
        assertEquals(k.get("order_quantity").getAsString(), kpi(R.id.kpi_orders));
        assertEquals(money(cur, k, "average_price"), kpi(R.id.kpi_avg_ticket));
        assertEquals(money(cur, k, "refund_amount"), kpi(R.id.kpi_refund_amt));
        assertEquals(money(cur, k, "material_cost"), kpi(R.id.kpi_material_cost));
        // The charts expose no count, so their private points and slices lists are read by
        // reflection; only their sizes are checked against the answer's arrays.
        assertEquals(d.getAsJsonArray("daily_trend").size(),
                ((List<?>) ReflectionHelpers.getField(Screens.view(R.id.trend_bar_view), "points")).size());
        assertEquals(d.getAsJsonArray("category_mix").size(),
                ((List<?>) ReflectionHelpers.getField(Screens.view(R.id.category_donut_view), "slices")).size());
    }

    /**
     * Reads the text of the view with this id in the list row at this position.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) Screens.row(rv, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaysFiguresRefreshesOnPullAndOpensTheOrders() {
        assertEquals("Main Street Store", Screens.text(R.id.shop_name));
        assertShows("period=today");
        JsonObject d = overview("period=today");
        // The refund step below needs at least one of today's orders to exist.
        assertTrue(d.getAsJsonObject("kpis").get("order_quantity").getAsInt() > 0);
        assertEquals("¥", d.get("currency").getAsString());

        JsonArray mix = d.getAsJsonArray("category_mix"), top = d.getAsJsonArray("top_products");
        RecyclerView legend = Screens.view(R.id.category_legend_rv), hot = Screens.view(R.id.hot_shop_rv);
        assertEquals(mix.size(), legend.getAdapter().getItemCount());
        // Only each list's first row is compared by name; the item counts cover the rest.
        assertEquals(mix.get(0).getAsJsonObject().get("name").getAsString(), rowText(legend, 0, R.id.category_name));
        assertEquals(top.size(), hot.getAdapter().getItemCount());
        JsonObject best = top.get(0).getAsJsonObject();
        assertEquals(best.get("name").getAsString(), rowText(hot, 0, R.id.product_name));
        // The quantity is shown through a formatted string that takes the count as a long.
        assertEquals(activity.getString(R.string.product_qty_unit, best.get("count").getAsLong()),
                rowText(hot, 0, R.id.product_qty));

        // Another till refunds one of today's orders; pulling the page down shows the new figures.
        String refundsBefore = kpi(R.id.kpi_refund_amt);
        // Takes the first of today's orders with a positive pay fee, so refunding it must change
        // the refund total.
        long orderId = TestSupport.orders("date_from=" + LocalDate.now()).stream().map(JsonElement::getAsJsonObject)
                .filter(o -> o.get("pay_fee").getAsDouble() > 0).findFirst().get().get("id").getAsLong();
        // The refund goes straight to the server, so the page can only learn of it by loading
        // again.
        TestSupport.api("POST", "orders/" + orderId + "/refund");
        SwipeRefreshLayout swipe = Screens.view(R.id.swipe_refresh);
        // The refresh flag is set first, as a user's pull would set it, so the wait below can
        // watch it return to false when the listener's load ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertShows("period=today");
        // The before and after texts must differ, which shows that the refresh brought in the
        // refund.
        assertNotEquals(refundsBefore, kpi(R.id.kpi_refund_amt));

        // Only the start of OrderListActivity is checked, through the intent's target class.
        Screens.view(R.id.show_order_btn).performClick();
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPeriodAndTheCalendarRangeShowTheirOwnDays() {
        assertShows("period=today");
        // The chips and periods are paired by index; today comes last, so the loop ends back on
        // the starting period.
        int[] chips = {R.id.chip_yesterday, R.id.chip_week, R.id.chip_month, R.id.chip_last_month, R.id.chip_today};
        String[] periods = {"yesterday", "week", "month", "last_month", "today"};
        for (int i = 0; i < chips.length; i++) {
            Screens.view(chips[i]).performClick();
            assertShows("period=" + periods[i]);
        }

        Screens.view(R.id.chip_custom).performClick();
        // Choosing the custom chip brings up the row with the start and end fields.
        assertEquals(View.VISIBLE, Screens.view(R.id.custom_range_row).getVisibility());
        // The picked start and end come back as the texts expected in the two fields, and they are
        // the same dates sent in the query.
        String[] range = Screens.pickMonthToDate();
        assertEquals(range[0], Screens.text(R.id.start_time));
        assertEquals(range[1], Screens.text(R.id.end_time));
        // A custom range is sent as date_from and date_to in place of period.
        assertShows("date_from=" + range[0] + "&date_to=" + range[1]);

        // Clearing the range goes back to today.
        Screens.view(R.id.delete_time).performClick();
        assertShows("period=today");
        // After clearing, Screens.view no longer finds the range row at all.
        assertEquals(null, Screens.view(R.id.custom_range_row));
        assertTrue(((Chip) Screens.view(R.id.chip_today)).isChecked());
    }
}
