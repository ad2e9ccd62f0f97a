/*
 * Checks OrderMapper.fromAdminJson, which turns an order object from the admin API into a
 * LastOrderBean with its items and payments. The first test fills every field and follows each
 * into the bean, its one item and a single payment built from the order's pay fields. The second
 * test feeds empty, null, numeric and wrongly shaped values and checks the fallbacks. The inputs
 * use unquoted keys and single quotes, which JsonParser.parseString accepts because Gson parses
 * them leniently.
 */
package com.lanvavia.uhmcsapp.util;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

import org.junit.Test;

public class OrderMapperTest {

    private static LastOrderBean map(String json) {
        // Every input here is a JSON object, so the cast holds.
        return OrderMapper.fromAdminJson((JsonObject) JsonParser.parseString(json));
    }

    @Test
    public void mapsAnOrderItsItemsAndOnePaymentFromItsPayFields() {
        LastOrderBean b = map("{id: 7, order_sn: 'SO1', pay_type: 'wechat', total_amount: '20.00',"
                + " discount_fee: '1.00', total_fee: '19.00', pay_fee: '18.50', cash_user_sn: 'C02',"
                + " transaction_id: 'TSO1', refund_type: 1, pay_time: 1700000000, paytime: 5,"
                + " order_item: [{title: 'Cola', goods_num: 2, goods_price: '3.50', pay_price: '3.00',"
                + " discounted_price: '3.10'}]}");
        assertEquals(7, b.id);
        assertEquals("SO1", b.getOrder_sn());
        assertEquals("20.00", b.getTotal_amount());
        assertEquals("1.00", b.getDiscount_fee());
        assertEquals("19.00", b.getTotal_fee());
        assertEquals("C02", b.getCash_user_sn());
        assertEquals(1, b.refund_type);
        // Both pay_time and paytime are present; 1700000000 from pay_time is kept over the 5 in
        // paytime.
        assertEquals(1700000000, b.getPaytime()); // pay_time wins over paytime

        LastOrderBean.GoodsJsonBean item = b.getOrder_item().get(0);
        assertEquals("Cola", item.getTitle());
        assertEquals(2, item.getGoods_num());
        assertEquals("3.50", item.getGoods_price());
        assertEquals("3.00", item.getPay_price());
        assertEquals("3.10", item.getDiscounted_price());

        assertEquals(1, b.getPaymentlog().size());
        LastOrderBean.PaymentlogBean pay = b.getPaymentlog().get(0);
        assertEquals("wechat", pay.getPay_type());
        assertEquals("TSO1", pay.getTransaction_id());
        // The received money is 18.50 from pay_fee, not 19.00 from total_fee.
        assertEquals("18.50", pay.getReceivedmoney()); // the money received is pay_fee
    }

    @Test
    public void missingNullAndOddFieldsFallBack() {
        // Even an empty object yields id 0, empty strings, no items and still exactly one payment.
        LastOrderBean b = map("{}");
        assertEquals(0, b.id);
        assertEquals("", b.getOrder_sn());
        assertEquals(0, b.refund_type);
        assertEquals(0, b.getPaytime());
        assertEquals(0, b.getOrder_item().size());
        assertEquals(1, b.getPaymentlog().size());
        assertEquals("", b.getPaymentlog().get(0).getReceivedmoney());

        // order_sn null becomes "", paytime is used when pay_time is absent, and a numeric pay_fee
        // of 12.5 turns into the string "12.5".
        b = map("{order_sn: null, paytime: 1600000000, pay_fee: 12.5,"
                + " order_item: [5, {title: 'Apples', price: '4.00', goods_num: 3}, {title: 'Bag'}]}");
        assertEquals("", b.getOrder_sn());
        assertEquals(1600000000, b.getPaytime());
        assertEquals("12.5", b.getPaymentlog().get(0).getReceivedmoney());
        assertEquals(2, b.getOrder_item().size()); // the number is skipped
        LastOrderBean.GoodsJsonBean apples = b.getOrder_item().get(0), bag = b.getOrder_item().get(1);
        // Apples carries only price 4.00, which fills both goods_price and pay_price.
        assertEquals("4.00", apples.getGoods_price());
        assertEquals("4.00", apples.getPay_price());
        assertEquals(0, bag.getGoods_num());
        // With no price fields the prices become "0", while discounted_price stays "".
        assertEquals("0", bag.getGoods_price());
        assertEquals("0", bag.getPay_price());
        assertEquals("", bag.getDiscounted_price());

        // An order_item that is not an array gives an empty item list.
        assertEquals(0, map("{order_item: 'none'}").getOrder_item().size());
    }
}
