/*
 * Binds each category slice to a legend row showing a coloured dot, the name and the percentage.
 */
package com.lanvavia.uhmcsapp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.dto.OverviewData;
import com.lanvavia.uhmcsapp.ui.CategoryDonutView;

import java.util.Locale;

public class CategoryLegendAdapter extends BaseQuickAdapter<OverviewData.CategorySlice, BaseViewHolder> {

    public CategoryLegendAdapter() {
        super(R.layout.item_category_legend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OverviewData.CategorySlice s) {
        // The colour is picked by row position through CategoryDonutView.colorAt, so row n gets
        // colour n for as long as both lists keep the same order.
        int position = helper.getBindingAdapterPosition();
        int color = CategoryDonutView.colorAt(position);
        View dot = helper.getView(R.id.color_dot);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        dot.setBackground(circle);
        // A null name shows as a dash.
        helper.setText(R.id.category_name, s.name != null ? s.name : "—");
        // One decimal in the device locale, so 12.345 shows as "12.3%".
        String pct = String.format(Locale.getDefault(), "%.1f%%", s.percent);
        helper.setText(R.id.category_meta, pct);
    }
}
