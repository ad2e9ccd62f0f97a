package com.lanvavia.uhmcsapp.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;

public class TopProductAdapter extends BaseQuickAdapter<OverviewData.TopProduct, BaseViewHolder> {

    public TopProductAdapter() {
        super(R.layout.item_top_product_row);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OverviewData.TopProduct item) {
        // The server's rank is used when positive, otherwise the row position plus one, so rank 0
        // on the third row shows 3.
        int rank = item.rank > 0 ? item.rank : helper.getBindingAdapterPosition() + 1;
        helper.setText(R.id.rank_badge, String.valueOf(rank));
        helper.setText(R.id.product_name, item.name != null ? item.name : "—");
        // The count is formatted into the product_qty_unit string resource.
        helper.setText(R.id.product_qty,
                helper.itemView.getContext().getString(R.string.product_qty_unit, item.count));
    }
}
