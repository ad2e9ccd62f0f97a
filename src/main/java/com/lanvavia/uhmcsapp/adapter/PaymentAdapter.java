/*
 * Binds payment records with transaction id, localized payment method, refund button state and the
 * received amount.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;

public class PaymentAdapter extends BaseQuickAdapter<LastOrderBean.PaymentlogBean, BaseViewHolder> {
    private Context context;
    public PaymentAdapter(Context context) {
        super(R.layout.item_payment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LastOrderBean.PaymentlogBean item) {
        // A pay type other than the three handled ones leaves the method text empty.
        String payname = "";
        // 按 pay_type 显示本地化的支付方式
        if (item.getPay_type().equals("cash")) {
            payname = context.getString(R.string.cash);
        } else if (item.getPay_type().equals("alipay")) {
            payname = context.getString(R.string.alipay);
        } else if (item.getPay_type().equals("wechat")) {
            payname = context.getString(R.string.wechat);
        }
        // An empty transaction id shows blank rather than a null value.
        helper.setText(R.id.liushuihao_tv, !TextUtils.isEmpty(item.getTransaction_id()) ? item.getTransaction_id() : "");
        helper.setText(R.id.zhifuleixing_tv, payname);
        // Status 4 shows the refunded label and drops a click that an earlier binding of this
        // recycled row registered. Only other statuses report taps on the refund button.
        if (item.getOrder_status() == 4) {
            helper.getView(R.id.tuikuan_btn).setOnClickListener(null);
            helper.setText(R.id.tuikuan_btn, context.getString(R.string.Refunded));
        } else {
            helper.addOnClickListener(R.id.tuikuan_btn);
            helper.setText(R.id.tuikuan_btn, context.getString(R.string.refund));
        }
        // The received amount is shown exactly as stored, with no formatting.
        helper.setText(R.id.jiage_tv, item.getReceivedmoney());
    }
}
