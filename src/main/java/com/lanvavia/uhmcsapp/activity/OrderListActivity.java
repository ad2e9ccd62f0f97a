/*
 * Shows the current shop's orders for a date range as an endlessly scrolling list, optionally
 * narrowed to one order number typed or scanned into the search box. The date popup, a scan
 * result, keyboard Done and initHttp each set page to 1 and call getOrderList, while the adapter's
 * load-more callback advances page. getOrderList tags each request with loadSeq so only the newest
 * reply touches the list. Item buttons open popups for goods or payments, or the Bluetooth print
 * screen.
 */
package com.lanvavia.uhmcsapp.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.HistoryOrderAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.bean.LastOrderBean;
import com.lanvavia.uhmcsapp.databinding.ActivityOrderListBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.popupwindow.OrderShopPopupWindow;
import com.lanvavia.uhmcsapp.popupwindow.PaymentPopupWindow;
import com.lanvavia.uhmcsapp.popupwindow.PopupWindowOnClickListener;
import com.lanvavia.uhmcsapp.popupwindow.TimePopupWindow;
import com.lanvavia.uhmcsapp.util.OrderMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OrderListActivity extends BaseActivity<ActivityOrderListBinding> {
    private HistoryOrderAdapter historyOrderAdapter;
    /**
     * page is the last page requested; totalpage is derived from each reply's total and page size.
     */
    private int page=1;
    private int totalpage=1;
    private String starttime,endtime;
    // The number searched on page 1; later pages keep it, since the box is cleared after each load.
    private String orderSn = "";
    // Counts the list requests; an answer to any but the newest one is dropped.
    private int loadSeq;
    @Override
    protected ActivityOrderListBinding getViewBinding(LayoutInflater inflater) {
        return ActivityOrderListBinding.inflate(inflater);
    }
    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.orderRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        historyOrderAdapter=new HistoryOrderAdapter();
        binding.orderRv.setAdapter(historyOrderAdapter);

        // Both ends of the range start as today's date in yyyy-MM-dd form, which is also what the
        // two labels show.
        starttime=endtime= new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        binding.startTime.setText(starttime);
        binding.endTime.setText(endtime);
        binding.timeBtn.setOnClickListener(v -> {
            TimePopupWindow timePopupWindow=new TimePopupWindow(this, new PopupWindowOnClickListener.TimeOnClickListener() {
                @Override
                public void onClick(int viewId, String start, String end) {
                    starttime=start;
                    endtime=end;
                    binding.startTime.setText(starttime);
                    binding.endTime.setText(endtime);
                    // A new range restarts from the first page, which replaces the list rather
                    // than appending to it.
                    page=1;
                    getOrderList();
                }
            });
            timePopupWindow.show();
        });

        // Asks the adapter to request more while three items still remain before the end of the
        // list.
        historyOrderAdapter.setPreLoadNumber(3);
        historyOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.i("ttt",totalpage+">>>>>yyyyyyyyyyyy>>>>>>"+ page);
                // Once the last page has arrived, the footer shows the end of the list; otherwise
                // the next page is requested. For example, a total of 23 with page size 10 gives
                // totalpage 3, so scrolling after page 3 ends loading.
                if(page==totalpage){
                    historyOrderAdapter.loadMoreEnd();
                }else {
                    page+=1;
                    getOrderList();
                }
            }
        },binding.orderRv);


        historyOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id==R.id.gouwuxinxi_tv){
                    // A missing or empty goods list shows a notice instead of an empty popup.
                    ArrayList<LastOrderBean.GoodsJsonBean> order_item = historyOrderAdapter.getData().get(position).getOrder_item();
                    if(order_item == null || order_item.isEmpty()){
                        new DeleteShopPopupWindow(OrderListActivity.this, getString(R.string.no_order_items),true).show();
                    }else {
                        new OrderShopPopupWindow(OrderListActivity.this, order_item).show();
                    }
                }
                if(id==R.id.zhifuxinxi_btn){
                    LastOrderBean lastOrderBean=historyOrderAdapter.getData().get(position);
                    ArrayList<LastOrderBean.PaymentlogBean> paymentlog = lastOrderBean.getPaymentlog();
                    // The payment popup always gets a list, which is empty when the order had
                    // none.
                    if (paymentlog == null) {
                        paymentlog = new ArrayList<>();
                    }
                    new PaymentPopupWindow(OrderListActivity.this,lastOrderBean.id, paymentlog).show();
                }
                if(id==R.id.daying_tv){
                    startActivity(new Intent(OrderListActivity.this, BluetoothPrintActivity.class));
                }
            }
        });

        binding.saomaBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, VerticalScannerActivity.class);
            // The scanner is asked for one-dimensional barcodes, and its result comes back through
            // onActivityResult under the ZXing request code.
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
        });
        binding.orderSnEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the Done action or a hardware Enter key starts a search; other editor
                // actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    page=1;
                    getOrderList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanned number goes into the search box rather than straight into the request,
            // because getOrderList reads the box when page is 1.
            String orderSn = intent.getStringExtra("SCAN_RESULT");
            Log.i("ttt",">>>>>"+orderSn);
            binding.orderSnEt.setText(orderSn);
            page=1;
            getOrderList();
        }
    }

    @Override
    public void initHttp() {
        page=1;
        getOrderList();
    }

    private void getOrderList() {
        // Only a first-page load reads the box; a null text counts as no number.
        if (page == 1) orderSn = binding.orderSnEt.getText() != null
                ? binding.orderSnEt.getText().toString().trim() : "";
        final int seq = ++loadSeq;
        // Requests ten orders per page for the shop selected in the session, filtered by the date
        // range and the order number.
        ApiClient.get().listOrders(
                SessionManager.get().getCurrentShopId(),
                page,
                10,
                starttime,
                endtime,
                orderSn,
                new ApiClient.ApiCallback<PageData<JsonObject>>() {
                    @Override
                    public void onSuccess(PageData<JsonObject> result) {
                        if (seq != loadSeq) return;
                        ArrayList<LastOrderBean> list = new ArrayList<>();
                        if (result != null && result.list != null) {
                            for (JsonObject item : result.list) {
                                list.add(OrderMapper.fromAdminJson(item));
                            }
                            // A non-positive page size falls back to the ten requested, so the
                            // division is never by zero. The total is rounded up to whole pages.
                            int pageSize = result.pageSize > 0 ? result.pageSize : 10;
                            totalpage = (int) ((result.total + pageSize - 1) / pageSize);
                        }
                        // Later pages are appended and close the load-more footer; page 1 replaces
                        // the whole list.
                        if (page > 1) {
                            historyOrderAdapter.loadMoreComplete();
                            historyOrderAdapter.addData(list);
                        } else {
                            historyOrderAdapter.setNewData(list);
                        }
                        // A notice appears only when a number search returns no orders; an empty
                        // date range alone shows nothing.
                        if (list.isEmpty() && !orderSn.isEmpty()) {
                            new DeleteShopPopupWindow(OrderListActivity.this, getString(R.string.mycxddydd), true).show();
                        }
                        // Cleared after each successful load, so a later date change without
                        // retyping lists the whole range.
                        binding.orderSnEt.setText("");
                    }

                    @Override
                    public void onError(String msg) {
                        if (seq != loadSeq) return;
                        // The failed page is asked for again when the list is scrolled to its end.
                        if (page > 1) {
                            // Stepping page back keeps it equal to the last page actually shown; a
                            // failed first page stays at 1 and only shows the error.
                            page--;
                            historyOrderAdapter.loadMoreFail();
                        }
                        new DeleteShopPopupWindow(OrderListActivity.this, msg, true).show();
                    }
                });
    }

    @Override
    protected void initData() {

    }



}
