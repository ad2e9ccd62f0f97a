/*
 * Turns an admin-side order JSON object into a LastOrderBean, copying scalar fields, parsing the
 * order_item array into goods beans, and building a payment log from the order-level payment
 * fields. Missing or null string fields become "", and numeric fields are only set when their key
 * is present, so absent ones keep the bean's defaults.
 */
package com.lanvavia.uhmcsapp.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

import java.util.ArrayList;

/**
 * 管理端 Order JSON → App {@link com.lanvavia.uhmcsapp.bean.LastOrderBean}。
 */
public final class OrderMapper {

    private OrderMapper() {}

    public static LastOrderBean fromAdminJson(JsonObject o) {
        LastOrderBean b = new LastOrderBean();

        // Set only when the key exists, otherwise the bean's default id stays.
        if (o.has("id")) b.id = o.get("id").getAsLong();
        b.order_sn = str(o, "order_sn");
        b.pay_type = str(o, "pay_type");
        b.total_amount = str(o, "total_amount");
        b.total_fee = str(o, "total_fee");
        b.discount_fee = str(o, "discount_fee");
        b.pay_fee = str(o, "pay_fee");
        b.cash_user_sn = str(o, "cash_user_sn");
        b.transaction_id = str(o, "transaction_id");
        if (o.has("refund_type")) b.refund_type = o.get("refund_type").getAsInt();

        // "pay_time" wins when both keys exist, and "paytime" is read only as a fallback. The long
        // value is narrowed to int.
        if (o.has("pay_time")) b.paytime = (int) o.get("pay_time").getAsLong();
        else if (o.has("paytime")) b.paytime = (int) o.get("paytime").getAsLong();

        b.order_item = parseOrderItems(o);

        // The JSON carries no payment log, so exactly one entry is synthesized from the order's
        // own pay_type, order_sn, transaction_id and pay_fee, with pay_fee used as the received
        // money.
        b.paymentlog = new ArrayList<>();
        LastOrderBean.PaymentlogBean pb = new LastOrderBean.PaymentlogBean();
        pb.setPay_type(b.pay_type);
        pb.setOrder_sn(b.order_sn);
        pb.setTransaction_id(b.transaction_id);
        pb.setReceivedmoney(b.pay_fee);
        b.paymentlog.add(pb);

        return b;
    }

    private static ArrayList<LastOrderBean.GoodsJsonBean> parseOrderItems(JsonObject o) {
        ArrayList<LastOrderBean.GoodsJsonBean> list = new ArrayList<>();
        JsonElement el = o.get("order_item");
        // A missing or non-array order_item gives an empty list, not null.
        if (el == null || !el.isJsonArray()) return list;

        for (JsonElement e : el.getAsJsonArray()) {
            // Non-object array elements are skipped silently.
            if (!e.isJsonObject()) continue;
            JsonObject g = e.getAsJsonObject();
            LastOrderBean.GoodsJsonBean item = new LastOrderBean.GoodsJsonBean();

            item.setTitle(str(g, "title"));
            item.setGoods_num(g.has("goods_num") ? g.get("goods_num").getAsInt() : 0);

            // Price falls back from goods_price to price to "0". For example, {"price":"12.5"}
            // gives goods_price "12.5", and with no pay_price the pay_price also becomes "12.5".
            String price = str(g, "goods_price");
            if (price.isEmpty()) price = str(g, "price");
            if (price.isEmpty()) price = "0";
            item.setGoods_price(price);

            String payPrice = str(g, "pay_price");
            if (payPrice.isEmpty()) payPrice = item.getGoods_price();
            item.setPay_price(payPrice);

            item.setDiscounted_price(str(g, "discounted_price"));
            item.setDiscount(str(g, "discount"));
            item.setGoods_sn(str(g, "goods_sn"));
            item.setSn(str(g, "sn"));
            list.add(item);
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        // Returns "" for an absent key or an explicit JSON null, so callers can test with isEmpty
        // instead of null checks.
        if (o.has(key) && !o.get(key).isJsonNull()) return o.get(key).getAsString();
        return "";
    }
}
