/*
 * Lists an order's goods in a full-screen dimmed popup. The constructor fills the adapter and the
 * summary once from the given list; show anchors the popup to the activity's decor view. The
 * summary counts the lines and adds up their quantities, and an empty list swaps the recycler view
 * for the "no items" text. Only the close button is wired to dismiss it.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.OrderShopAdapter;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;
import com.lanvavia.uhmcsapp.databinding.PopupwindowOrderShopBinding;

import java.util.ArrayList;

/**
 * Full-screen list of an order's items with a summary line (item lines and total quantity);
 * an empty list shows the "no items" text instead.
 */
public class OrderShopPopupWindow {

    private PopupwindowOrderShopBinding binding;
    private PopupWindow popupWindow;
    private Activity context;
    private ArrayList<LastOrderBean.GoodsJsonBean> list;

    public OrderShopPopupWindow(Activity context, ArrayList<LastOrderBean.GoodsJsonBean> list) {
        this.context = context;
        // A null list becomes an empty one, so the summary and empty-state code below need no null
        // checks.
        this.list = list != null ? list : new ArrayList<>();
        initPopup();
    }

    private void initPopup() {
        binding = PopupwindowOrderShopBinding.inflate(LayoutInflater.from(context), null, false);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        binding.getRoot().setBackgroundColor(context.getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);

        binding.hintTv.setText(context.getString(R.string.Shopping_info));
        binding.guanbiBtn.setOnClickListener(v -> popupWindow.dismiss());

        OrderShopAdapter adapter = new OrderShopAdapter();
        binding.shopRv.setLayoutManager(new LinearLayoutManager(context));
        binding.shopRv.setAdapter(adapter);
        // Rows come from the same list the summary below is counted from.
        adapter.setNewData(list);

        // Quantities of zero or below add nothing: items with goods_num 2, 0 and -1 give 2, not 1.
        int qty = 0;
        for (LastOrderBean.GoodsJsonBean item : list) {
            qty += item.getGoods_num() > 0 ? item.getGoods_num() : 0;
        }
        // e.g. three lines with quantities 2, 1 and 4 give the arguments 3 and 7 to
        // order_items_count.
        binding.orderItemsSummary.setText(context.getString(R.string.order_items_count, list.size(), qty));
        boolean empty = list.isEmpty();
        binding.emptyOrderItems.setText(context.getString(R.string.no_order_items));
        // Exactly one of the empty text and the list is visible.
        binding.emptyOrderItems.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.shopRv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void show() {
        // The activity's window must already exist, as the popup is anchored to its decor view at
        // 0,0.
        View view = context.getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
