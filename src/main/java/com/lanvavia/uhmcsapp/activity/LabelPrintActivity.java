/*
 * Lists the current shop's products with a check flag on each row and turns the checked rows into
 * one block of label text for printing. initHttp loads the category chips and the products. Later
 * reloads all go through getGoods, which reads the search box and the categoryId field at call
 * time, so chip taps, IME search and scan results share one query path. The selection lives on the
 * row models held by the adapter, and selectedGoods recomputes it from them on every call.
 * Printing asks for a copy count, builds the text and hands it to BluetoothPrintActivity as the
 * print_text extra.
 */
package com.lanvavia.uhmcsapp.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.Chip;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.LabelShopAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean.GrouponGoodsModel;
import com.lanvavia.uhmcsapp.databinding.ActivityLabelPrintBinding;
import com.lanvavia.uhmcsapp.databinding.PopupwindowPrintNumBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.util.CurrencyHelper;
import com.lanvavia.uhmcsapp.util.ProductMapper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;

/**
 * 标签打印：the current shop's products, filtered by a category chip and the search box (typed or
 * scanned). Tapping a row selects it; the chosen products' labels (title, code, price) are printed
 * the given number of times through BluetoothPrintActivity.
 */
public class LabelPrintActivity extends BaseActivity<ActivityLabelPrintBinding> {
    private LabelShopAdapter labelShopAdapter;
    /**
     * At most one loading popup is referenced at a time; getGoods dismisses the old one before it
     * shows a new one.
     */
    private LoadingPopupView loadingPopup;
    /** 0 means all categories. */
    private long categoryId = 0;

    @Override
    protected ActivityLabelPrintBinding getViewBinding(LayoutInflater inflater) {
        return ActivityLabelPrintBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        labelShopAdapter = new LabelShopAdapter(this);
        binding.shopRv.setLayoutManager(new LinearLayoutManager(this));
        binding.shopRv.setAdapter(labelShopAdapter);

        // Flips the model's flag and then redraws every row, so the adapter's convert picks the
        // matching checkbox image.
        labelShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            GrouponGoodsModel item = labelShopAdapter.getData().get(position);
            item.setSelected(!item.isSelected());
            labelShopAdapter.notifyDataSetChanged();
        });
        // Selects every row, or clears them all when every row is already selected.
        binding.allSelect.setOnClickListener(v -> {
            // For example, with 3 rows and 2 selected, 2 < 3 selects all. With 3 selected, the
            // result is false and clears all. An empty list compares 0 < 0 and changes nothing.
            boolean select = selectedGoods().size() < labelShopAdapter.getData().size();
            for (GrouponGoodsModel item : labelShopAdapter.getData()) {
                item.setSelected(select);
            }
            labelShopAdapter.notifyDataSetChanged();
        });

        binding.snEt.setOnEditorActionListener((v, actionId, event) -> {
            // Search runs on the IME search or done action, or on an Enter key event. Returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                getGoods();
                return true;
            }
            return false;
        });
        binding.saomaBtn.setOnClickListener(v -> {
            // The result comes back to onActivityResult under IntentIntegrator.REQUEST_CODE, where
            // it becomes the search keyword.
            Intent intent = new Intent(this, VerticalScannerActivity.class);
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            startActivityForResult(intent, IntentIntegrator.REQUEST_CODE);
        });

        binding.printBtn.setOnClickListener(v -> {
            // With nothing selected, a message popup is shown instead of the copy-count dialog.
            if (selectedGoods().isEmpty()) {
                new DeleteShopPopupWindow(this, getString(R.string.print_select_products), true).show();
                return;
            }
            showPrintNum();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initHttp() {
        // The two requests run independently. categoryId starts at 0, so the first product load
        // covers all categories.
        loadCategories();
        getGoods();
    }

    @Override
    protected void onDestroy() {
        // Closes any showing popup before the activity's window goes away.
        dismissLoading();
        super.onDestroy();
    }

    private void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        // The field is cleared even when the popup was not showing, so getGoods always starts from
        // a fresh popup.
        loadingPopup = null;
    }

    private ArrayList<GrouponGoodsModel> selectedGoods() {
        // Builds a new list on each call, in adapter order. The all-select toggle uses it for its
        // count and print uses it for the labels.
        ArrayList<GrouponGoodsModel> list = new ArrayList<>();
        for (GrouponGoodsModel item : labelShopAdapter.getData()) {
            if (item.isSelected()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * One chip for "all" and one per category; the checked chip filters the product list.
     */
    private void loadCategories() {
        ApiClient.get().listCategories(SessionManager.get().getCurrentShopId(), new ApiClient.ApiCallback<PageData<MobileCategory>>() {
            @Override
            public void onSuccess(PageData<MobileCategory> data) {
                // The callback may arrive after the view binding is gone; in that case it does
                // nothing.
                if (binding == null) {
                    return;
                }
                // Chips are rebuilt from scratch on every load. The "all" chip uses id 0, which
                // matches the default filter, so it starts checked. onError leaves the group as it
                // was.
                binding.categoryChipGroup.removeAllViews();
                binding.categoryChipGroup.setSingleSelection(true);
                addChip(getString(R.string.all), 0);
                if (data != null && data.list != null) {
                    for (MobileCategory c : data.list) {
                        addChip(c.name, c.id);
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void addChip(String name, long id) {
        Chip chip = new Chip(this);
        chip.setText(name);
        chip.setCheckable(true);
        binding.categoryChipGroup.addView(chip);
        // A chip is checked when its id equals the current filter, so a rebuild keeps the chosen
        // category marked.
        chip.setChecked(id == categoryId);
        chip.setOnClickListener(v -> {
            // Clicking a checkable chip toggles it, so the chip is forced back to checked; a
            // second tap on the same chip therefore still shows it as chosen and reloads.
            chip.setChecked(true);
            categoryId = id;
            getGoods();
        });
    }

    private void getGoods() {
        dismissLoading();
        loadingPopup = (LoadingPopupView) new XPopup.Builder(this).asLoading(getString(R.string.Loading)).show();
        String keyword = binding.snEt.getText() != null ? binding.snEt.getText().toString().trim() : "";
        // Requests only page 1 with a size of 500, filtered by the trimmed keyword and the
        // category. A null text is treated as an empty keyword.
        ApiClient.get().listProducts(SessionManager.get().getCurrentShopId(), 1, 500, keyword, categoryId,
                new ApiClient.ApiCallback<PageData<MobileProduct>>() {
                    @Override
                    public void onSuccess(PageData<MobileProduct> data) {
                        // The popup is dismissed before the binding check, so it closes even when
                        // the view is gone.
                        dismissLoading();
                        if (binding == null) {
                            return;
                        }
                        // A null page or list produces an empty list, which clears the rows.
                        ArrayList<GrouponGoodsModel> list = new ArrayList<>();
                        if (data != null && data.list != null) {
                            for (MobileProduct p : data.list) {
                                list.add(ProductMapper.toGrouponModel(p));
                            }
                        }
                        labelShopAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(String message) {
                        dismissLoading();
                        if (binding == null) {
                            return;
                        }
                        new DeleteShopPopupWindow(LabelPrintActivity.this, message, true).show();
                    }
                });
    }

    /**
     * Asks the number of copies; an empty or zero number is rejected.
     */
    private void showPrintNum() {
        PopupwindowPrintNumBinding numBinding = PopupwindowPrintNumBinding.inflate(getLayoutInflater(), null, false);
        // The focusable, full-window popup lets the number field take input. Tapping the dimmed
        // background dismisses it.
        PopupWindow popupWindow = new PopupWindow(numBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        numBinding.getRoot().setBackgroundColor(getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);
        numBinding.getRoot().setOnClickListener(v -> popupWindow.dismiss());
        numBinding.printBtn.setOnClickListener(v -> {
            // "", "abc" or an out-of-range number throws and leaves copies at 0. "-2" parses but
            // fails the <= 0 check. "3" prints three copies.
            int copies = 0;
            try {
                copies = Integer.parseInt(numBinding.printNum.getText().toString().trim());
            } catch (NumberFormatException ignored) {
            }
            if (copies <= 0) {
                new DeleteShopPopupWindow(this, getString(R.string.Enter_valid_number), true).show();
                return;
            }
            popupWindow.dismiss();
            print(copies);
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Each selected product's label, copies times, goes to the printer chosen on the Bluetooth
     * screen, which sends it once connected.
     */
    private void print(int copies) {
        StringBuilder text = new StringBuilder();
        // Each label has a title line, an sn line and a price line, followed by a blank line; a
        // null title or sn becomes an empty line. Copies are grouped per product: products A and B
        // with 2 copies give A, A, B, B.
        for (GrouponGoodsModel item : selectedGoods()) {
            String label = (item.getTitle() != null ? item.getTitle() : "") + "\n"
                    + (item.getSn() != null ? item.getSn() : "") + "\n"
                    + CurrencyHelper.formatPriceForLabel(item.getPrice()) + "\n\n";
            for (int i = 0; i < copies; i++) {
                text.append(label);
            }
        }
        Intent intent = new Intent(this, BluetoothPrintActivity.class);
        intent.putExtra("print_text", text.toString());
        startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data and arrives while the binding exists is used. The
        // trimmed scan replaces the search text, and a missing SCAN_RESULT empties it, which
        // reloads the unfiltered list.
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == RESULT_OK && data != null && binding != null) {
            String result = data.getStringExtra("SCAN_RESULT");
            binding.snEt.setText(result != null ? result.trim() : "");
            getGoods();
        }
    }
}
