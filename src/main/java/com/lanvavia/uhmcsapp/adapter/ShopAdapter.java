/*
 * Binds product rows with an image loaded through GlideUtils, the title and a price formatted by
 * CurrencyHelper.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean;
import com.lanvavia.uhmcsapp.util.CurrencyHelper;
import com.lanvavia.uhmcsapp.utils.GlideUtils;

public class ShopAdapter extends BaseQuickAdapter<GrouponGoodsBean.GrouponGoodsModel, BaseViewHolder> {
    public Context context;

    /**
     * The context is kept for Glide image loading during binding.
     */
    public ShopAdapter(Context context) {
        super(R.layout.item_shop);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, GrouponGoodsBean.GrouponGoodsModel item) {
        GlideUtils.GlideUrl(context,item.getImage(),helper.getView(R.id.shop_image));
        helper.setText(R.id.shop_name,item.getTitle());
        helper.setText(R.id.shop_price, CurrencyHelper.formatPrice(item.getPrice()));
    }

}
