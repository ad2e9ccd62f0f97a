/*
 * Binds ranking rows with a rank number, product name and sold count.
 */
package com.lanvavia.uhmcsapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.bean.TurnoverBean;

public class HotShopAdapter extends BaseQuickAdapter<TurnoverBean.DataBean.TheChartsBean, BaseViewHolder> {
    public HotShopAdapter() {
        super(R.layout.item_hot_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, TurnoverBean.DataBean.TheChartsBean item) {
        // The rank comes from the row position plus one, so the first row shows "1".
        helper.setText(R.id.index, "" + (helper.getAbsoluteAdapterPosition() + 1));
        helper.setText(R.id.shop_name, item.getName());
        helper.setText(R.id.shoumaishu, "" + item.getCount());
    }
}
