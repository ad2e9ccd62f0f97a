/*
 * Binds order history rows showing cashier, order number, pay date, discount, paid amount and
 * total. It also registers three row buttons so that the adapter's child-click listener receives
 * their taps.
 */
package com.lanvavia.uhmcsapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryOrderAdapter extends BaseQuickAdapter<LastOrderBean, BaseViewHolder> {
    public HistoryOrderAdapter() {
        super(R.layout.item_order_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, LastOrderBean item) {
        helper.setText(R.id.shouyinyuan_tv, "" + item.getCash_user_sn());
        helper.setText(R.id.dingdanbianhao_tv, "" + item.getOrder_sn());
        // paytime 为秒级时间戳
        long paySec = item.getPaytime();
        // Date expects milliseconds, and the multiplication is done in long arithmetic.
        Date date = new Date(paySec * 1000);
        // Only the date part is shown, formatted in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = format.format(date);
        helper.setText(R.id.dingdanshijian_tv, strDate);
        helper.setText(R.id.youhuijine_tv, "" + item.getDiscount_fee());
        helper.setText(R.id.zhifujine_tv, "" + item.getTotal_fee());
        helper.setText(R.id.zonge_tv, "" + item.getTotal_amount());
        helper.addOnClickListener(R.id.zhifuxinxi_btn);
        helper.addOnClickListener(R.id.gouwuxinxi_tv);
        helper.addOnClickListener(R.id.daying_tv);
    }
}
