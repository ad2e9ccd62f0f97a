/*
 * Exercises the order history screen against the stub server. It covers today's orders on open,
 * paging as the list scrolls, search by typed or scanned order number, a failed page being
 * requested again, a picked date range, and an order's item popup. setUp logs in, opens the
 * activity and waits out its first request, so each test starts with the first page of today's
 * orders in the adapter. Expected orders come from the server through TestSupport.orders and are
 * compared by order number with what the adapter holds.
 */
package com.lanvavia.uhmcsapp.activity;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.adapter.HistoryOrderAdapter;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Set in setUp. list and adapter are read once and reused, so the tests rely on the activity
     * keeping the same adapter while it searches or pages.
     */
    private OrderListActivity activity;
    private RecyclerView list;
    private HistoryOrderAdapter adapter;

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        list = activity.findViewById(R.id.order_rv);
        adapter = (HistoryOrderAdapter) list.getAdapter();
        TestSupport.waitForRequests(); // today's first page, before any other request
    }

    /**
     * Reduces the server's JSON orders to their order_sn values, keeping the server's order.
     */
    private static List<String> numbers(List<JsonElement> orders) {
        return orders.stream().map(o -> o.getAsJsonObject().get("order_sn").getAsString()).collect(Collectors.toList());
    }

    private List<String> shown() {
        return adapter.getData().stream().map(LastOrderBean::getOrder_sn).collect(Collectors.toList());
    }

    private String rowText(int position, int id) {
        return ((TextView) Screens.row(list, position).findViewById(id)).getText().toString();
    }

    /** Scrolls to the end until the list holds this many orders. */
    private void scrollAll(int count) {
        // waitUntil re-evaluates this condition, and each pass asks for the current last row. As a
        // page arrives the target moves further down, and the wait ends only when the count equals
        // the expected total. The count check comes first, so an empty list never asks for
        // position -1.
        waitUntil(() -> adapter.getItemCount() > 0 && Screens.row(list, adapter.getItemCount() - 1) != null
                && adapter.getItemCount() == count);
    }

    @Test
    public void listsTodaysOrdersPagesOnScrollAndSearchesTypedOrScanned() {
        String today = LocalDate.now().toString();
        assertEquals(today, ((TextView) activity.findViewById(R.id.start_time)).getText().toString());
        assertEquals(today, ((TextView) activity.findViewById(R.id.end_time)).getText().toString());
        List<String> expected = numbers(TestSupport.orders("date_from=" + today));
        // More than ten orders today means the first page cannot hold them all, so at least one
        // more page must be fetched.
        assertTrue(expected.size() > 10);

        assertEquals(10, adapter.getItemCount());
        assertEquals(expected.get(0), rowText(0, R.id.dingdanbianhao_tv));
        scrollAll(expected.size());
        assertEquals(expected, shown());
        TestSupport.waitForRequests(); // no more pages past the last
        assertEquals(expected.size(), adapter.getItemCount());

        EditText number = activity.findViewById(R.id.order_sn_et);
        number.setText(expected.get(3));
        // Sending Done starts the search, and the list should then hold only that one order.
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> shown().equals(List.of(expected.get(3))));
        assertEquals(expected.get(3), rowText(0, R.id.dingdanbianhao_tv));

        Screens.scan(activity, activity.findViewById(R.id.saoma_btn), expected.get(5));
        waitUntil(() -> shown().equals(List.of(expected.get(5))));

        // A number that matches no order shows a popup with this message, and its OK button closes
        // it.
        Screens.scan(activity, activity.findViewById(R.id.saoma_btn), "SO00000000");
        waitUntil(() -> activity.getString(R.string.mycxddydd).equals(Screens.popupMessage()));
        Screens.view(R.id.btn_queren).performClick();
        assertNull(Screens.popupMessage());
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        // With the server stopped, asking for row 9, the last of the first page, makes the
        // activity request the next page. That request fails and shows an error popup.
        TestSupport.stub().stop();
        Screens.row(list, 9);
        waitUntil(() -> Screens.popupMessage() != null);
        Screens.view(R.id.btn_queren).performClick();
        TestSupport.loginAdmin(); // the server is back: scrolling down again asks once more
        // Visiting rows 0 to 9 again brings the end of the first page back into view, which asks
        // for the failed page once more.
        for (int i = 0; i < 10; i++) Screens.row(list, i);
        // Expected orders are read only now, after the server is back.
        List<String> expected = numbers(TestSupport.orders("date_from=" + LocalDate.now()));
        scrollAll(expected.size());
        assertEquals(expected, shown());
    }

    @Test
    public void listsAPickedDateRangeAndShowsAnOrdersItems() {
        activity.findViewById(R.id.time_btn).performClick();
        String[] range = Screens.pickMonthToDate();
        assertEquals(range[0], ((TextView) activity.findViewById(R.id.start_time)).getText().toString());
        assertEquals(range[1], ((TextView) activity.findViewById(R.id.end_time)).getText().toString());
        List<JsonElement> orders = TestSupport.orders("date_from=" + range[0] + "&date_to=" + range[1]);
        scrollAll(orders.size());
        assertEquals(numbers(orders), shown());

        int seen = 0;
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            int id = order.get("id").getAsInt();
            // Only orders 7 and 12 are opened; seen confirms that both fell inside the picked
            // range.
            if (id != 12 && id != 7) continue;
            seen++;
            Screens.row(list, i).findViewById(R.id.gouwuxinxi_tv).performClick();
            TestSupport.idle(20);
            if (id == 12) { // the seed's order without items
                assertEquals(activity.getString(R.string.no_order_items), Screens.popupMessage());
                Screens.view(R.id.btn_queren).performClick();
            } else {
                List<JsonElement> items = order.getAsJsonArray("order_item").asList();
                // The summary is built from two values: the number of lines and the summed
                // goods_num. For example, lines with quantities 2 and 3 give 2 and 5.
                int qty = items.stream().mapToInt(e -> e.getAsJsonObject().get("goods_num").getAsInt()).sum();
                assertEquals(activity.getString(R.string.order_items_count, items.size(), qty),
                        Screens.text(R.id.order_items_summary));
                RecyclerView lines = Screens.view(R.id.shop_rv);
                assertEquals(items.get(0).getAsJsonObject().get("title").getAsString(),
                        ((TextView) Screens.row(lines, 0).findViewById(R.id.shop_name)).getText().toString());
                Screens.view(R.id.guanbi_btn).performClick();
            }
            // After OK or close and a short idle, no popup may remain.
            TestSupport.idle(20);
            assertNull(Screens.popupMessage());
        }
        assertEquals(2, seen);
    }
}
