/*
 * Lists an order's payment records in a full-screen dimmed popup and lets the user refund from a
 * row. The constructor fills a PaymentAdapter and listens for child clicks; a click on a row's
 * refund button calls refund with that row's position. refund shows a loading popup, asks
 * ApiClient to refund the order, and on the answer either updates the tapped row in place or shows
 * the error message in a DeleteShopPopupWindow. The order id is kept in a field from construction
 * for these calls.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.PaymentAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;
import com.lanvavia.uhmcsapp.databinding.PopupwindowPaymentBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;

/**
 * Full-screen list of an order's payments. A row's refund button refunds the order on the
 * server; on success that row turns to "Refunded" (order_status 4). Tapping the dimmed
 * background closes it.
 */
public class PaymentPopupWindow {

    private PopupwindowPaymentBinding binding;
    private PopupWindow popupWindow;
    private Activity context;
    private long orderId;
    private ArrayList<LastOrderBean.PaymentlogBean> list;
    private PaymentAdapter paymentAdapter;
    private LoadingPopupView loadingPopup;

    public PaymentPopupWindow(Activity context, long orderId, ArrayList<LastOrderBean.PaymentlogBean> list) {
        this.context = context;
        this.orderId = orderId;
        // A null list becomes an empty one, so the adapter never receives null.
        this.list = list != null ? list : new ArrayList<>();
        initPopup();
    }

    private void initPopup() {
        binding = PopupwindowPaymentBinding.inflate(LayoutInflater.from(context), null, false);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        binding.getRoot().setBackgroundColor(context.getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);
        // A click on the dimmed root itself closes the popup.
        binding.getRoot().setOnClickListener(v -> popupWindow.dismiss());

        paymentAdapter = new PaymentAdapter(context);
        binding.paymentRv.setLayoutManager(new LinearLayoutManager(context));
        binding.paymentRv.setAdapter(paymentAdapter);
        paymentAdapter.setNewData(list);

        // Only clicks on a row's tuikuan_btn start a refund; other child clicks are ignored.
        paymentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tuikuan_btn) {
                    refund(position);
                }
            }
        });
    }

    private void refund(int position) {
        // Kept in a field so both callbacks below can dismiss it.
        loadingPopup = (LoadingPopupView) new XPopup.Builder(context).asLoading(context.getString(R.string.Loading)).show();
        // Only orderId goes to the server, so the whole order is refunded; position only decides
        // which row is updated afterwards.
        ApiClient.get().refundOrder(orderId, new ApiClient.ApiCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                loadingPopup.dismiss();
                // The row is patched locally and the list redrawn; no fresh data is fetched from
                // the server.
                paymentAdapter.getData().get(position).setOrder_status(4);
                paymentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                loadingPopup.dismiss();
                // On error the row keeps its status and the server's message is shown in a popup
                // with confirm only.
                new DeleteShopPopupWindow(context, message, true).show();
            }
        });
    }

    public void show() {
        // Anchored to the activity's decor view at 0,0, so the activity's window must exist.
        View view = context.getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
}
