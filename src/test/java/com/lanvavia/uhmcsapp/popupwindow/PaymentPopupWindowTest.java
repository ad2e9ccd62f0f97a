/*
 * Opens the payment popup of the second order row in OrderListActivity and keeps the matching
 * order from today's orders on the server, taking both lists to be in the same order. The tests
 * compare the popup's price, payment type and transaction number with that order. They refund
 * through the button and read order_status back from the server. When the server refuses a refund,
 * its message is shown and the row keeps its refund button.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import static com.lanvavia.uhmcsapp.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.Screens;
import com.lanvavia.uhmcsapp.TestSupport;
import com.lanvavia.uhmcsapp.activity.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/** Refunds from the payment popup of an order row in the order list. */
@RunWith(RobolectricTestRunner.class)
public class PaymentPopupWindowTest {

    private OrderListActivity activity;
    private JsonObject order;

    @Before
    public void setUp() throws Exception {
        TestSupport.loginAdmin();
        activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.order_rv);
        // The list needs at least two rows, because row 1 is the one used.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // Index 1 of today's orders on the server is taken as the order shown in row 1.
        order = TestSupport.orders("date_from=" + LocalDate.now()).get(1).getAsJsonObject();
        Screens.row(list, 1).findViewById(R.id.zhifuxinxi_btn).performClick();
        waitUntil(() -> Screens.view(R.id.jiage_tv) != null); // the popup laid out with its payment row
    }

    private TextView refundButton() {
        return Screens.row(Screens.view(R.id.payment_rv), 0).findViewById(R.id.tuikuan_btn);
    }

    private int statusOnServer() {
        String sn = order.get("order_sn").getAsString();
        // Finds the order by its order number and reads the status of the first match.
        return TestSupport.orders("keyword=" + sn).get(0).getAsJsonObject().get("order_status").getAsInt();
    }

    @Test
    public void refundButtonRefundsTheOrderAndTheRowShowsRefunded() {
        assertEquals(order.get("pay_fee").getAsString(), Screens.text(R.id.jiage_tv));
        // Maps the server's pay_type to the string resource the popup is expected to show.
        int payName = Map.of("cash", R.string.cash, "alipay", R.string.alipay, "wechat", R.string.wechat)
                .get(order.get("pay_type").getAsString());
        assertEquals(activity.getString(payName), Screens.text(R.id.zhifuleixing_tv));
        assertEquals(order.get("transaction_id").getAsString(), Screens.text(R.id.liushuihao_tv));
        assertEquals(activity.getString(R.string.refund), refundButton().getText().toString());
        // Status 1 before the refund; after a refund the server reports 4.
        assertEquals(1, statusOnServer());

        refundButton().performClick();
        waitUntil(() -> activity.getString(R.string.Refunded).equals(refundButton().getText().toString()));
        assertEquals(4, statusOnServer());
        // The row, bound before with a refund click, takes no more taps once refunded.
        refundButton().performClick();
        // Waiting for requests before checking for no popup shows that the second tap sent
        // nothing.
        TestSupport.waitForRequests();
        assertNull(Screens.popupMessage());
    }

    @Test
    public void aRefundTheServerRefusesShowsItsMessage() {
        // Another till refunds the order first.
        TestSupport.api("POST", "orders/" + order.get("id").getAsLong() + "/refund");
        refundButton().performClick();
        // The popup shows the server's own refusal text.
        waitUntil(() -> "order already refunded".equals(Screens.popupMessage()));
        Screens.view(R.id.btn_queren).performClick();
        // After the refusal the row still offers a refund.
        assertEquals(activity.getString(R.string.refund), refundButton().getText().toString());
    }
}
