/*
 * Binds product rows with title, serial number line and formatted price. A checkbox image reflects
 * each item's selected flag.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean;
import com.lanvavia.uhmcsapp.util.CurrencyHelper;

public class LabelShopAdapter extends BaseQuickAdapter<GrouponGoodsBean.GrouponGoodsModel, BaseViewHolder> {
    public Context context;

    public LabelShopAdapter(Context context) {
        super(R.layout.item_shop1);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, GrouponGoodsBean.GrouponGoodsModel item) {
        helper.setText(R.id.shop_name,item.getTitle());
        // A null serial number becomes empty, so the line reads the Sn label followed by " · "
        // with nothing after it.
        String sn = item.getSn() != null ? item.getSn() : "";
        helper.setText(R.id.shop_sn, context.getString(R.string.Sn) + " · " + sn);
        helper.setText(R.id.shop_price, CurrencyHelper.formatPrice(item.getPrice()));
        // Both branches set a background, so a recycled row never keeps the previous item's
        // checkbox image.
        if(item.isSelected()){
            helper.setBackgroundRes(R.id.is_selected, R.mipmap.checkbox_2);
        }else{
            helper.setBackgroundRes(R.id.is_selected, R.mipmap.checkbox_1);
        }
    }
}
