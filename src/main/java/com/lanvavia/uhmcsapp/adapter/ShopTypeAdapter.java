/*
 * Binds category rows with an image loaded through GlideUtils and the category name.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.CategoryListBean;
import com.lanvavia.uhmcsapp.utils.GlideUtils;

public class ShopTypeAdapter extends BaseQuickAdapter<CategoryListBean.CategoryListModel, BaseViewHolder> {
    public Context context;

    public ShopTypeAdapter(Context context) {
        super(R.layout.item_type);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryListBean.CategoryListModel item) {
        GlideUtils.GlideUrl(context, item.getImage(), helper.getView(R.id.image));
        helper.setText(R.id.flmc_iv, item.getName());
    }
}
