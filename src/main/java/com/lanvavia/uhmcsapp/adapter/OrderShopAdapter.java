/*
 * Binds the goods lines of an order with title, unit price, quantity, discounted price and paid
 * price. It also computes a line total from the unit price and quantity.
 */
package com.lanvavia.uhmcsapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

import java.math.BigDecimal;

public class OrderShopAdapter extends BaseQuickAdapter<LastOrderBean.GoodsJsonBean, BaseViewHolder> {
    public OrderShopAdapter() {
        super(R.layout.item_order_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, LastOrderBean.GoodsJsonBean item) {
        String title = item.getTitle() != null ? item.getTitle() : "";
        String priceStr = safeMoney(item.getGoods_price());
        // A negative or zero quantity is shown and multiplied as 0.
        int qty = item.getGoods_num() > 0 ? item.getGoods_num() : 0;

        helper.setText(R.id.shop_name, title);
        helper.setText(R.id.shop_pice, priceStr);
        helper.setText(R.id.shop_num, String.valueOf(qty));
        helper.setText(R.id.shop_discounted_price, safeMoney(item.getDiscounted_price()));
        helper.setText(R.id.shop_pay_price, safeMoney(item.getPay_price()));

        // BigDecimal keeps the decimal digits exact, so "2.50" times 3 gives "7.50". A price
        // string that is not a number throws, and the total then shows "0".
        try {
            BigDecimal unit = new BigDecimal(priceStr);
            BigDecimal total = unit.multiply(BigDecimal.valueOf(qty));
            helper.setText(R.id.shop_all_price, total.toPlainString());
        } catch (Exception e) {
            helper.setText(R.id.shop_all_price, "0");
        }
    }

    /**
     * Null or empty money strings become "0", which also keeps the BigDecimal parse valid.
     */
    private static String safeMoney(String s) {
        if (s == null || s.isEmpty()) {
            return "0";
        }
        return s;
    }
}
