/*
 * Binds inventory rows showing an image loaded through GlideUtils, the title, the serial number
 * and the stock.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.InventoryBean;
import com.lanvavia.uhmcsapp.utils.GlideUtils;

public class InventoryAdapter extends BaseQuickAdapter<InventoryBean.DataBeanX.DataBean, BaseViewHolder> {
    public Context context;

    public InventoryAdapter(Context context) {
        super(R.layout.item_inventory);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryBean.DataBeanX.DataBean item) {
        GlideUtils.GlideUrl(context, item.getImage(), helper.getView(R.id.image));
        helper.setText(R.id.shop_name, item.getTitle());
        String sn = item.getSn();
        // A null or empty serial number shows as a dash so the field is never blank.
        helper.setText(R.id.product_sn, (sn == null || sn.isEmpty()) ? "—" : sn);
        helper.setText(R.id.kucun, String.valueOf(item.getStock()));
    }
}
