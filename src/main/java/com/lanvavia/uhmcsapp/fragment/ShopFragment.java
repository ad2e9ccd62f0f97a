/*
 * Shows the current shop's products in a two-column grid, searchable by a typed or scanned
 * keyword, and opens the edit screen to add a product or change a tapped one. getGrouponGoods is
 * the single load path: it reads the keyword from the search field, asks for up to 500 products of
 * page 1 with category 0, and replaces the grid while a loading popup is shown. loadCategories
 * fetches the shop's categories and stores them as Gson JSON through UserUtils instead of showing
 * them. The loadingPopup field is shared by every load and by onDestroyView; dismissLoading runs
 * before each new popup and in both load callbacks.
 */
package com.lanvavia.uhmcsapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.activity.EditShopActivity;
import com.lanvavia.uhmcsapp.activity.LabelPrintActivity;
import com.lanvavia.uhmcsapp.activity.ProductClassificationActivity;
import com.lanvavia.uhmcsapp.activity.VerticalScannerActivity;
import com.lanvavia.uhmcsapp.adapter.ShopAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseFragment;
import com.lanvavia.uhmcsapp.bean.CategoryListBean;
import com.lanvavia.uhmcsapp.bean.CategoryListBean.CategoryListModel;
import com.lanvavia.uhmcsapp.bean.EditShopBean;
import com.lanvavia.uhmcsapp.bean.GrouponGoodsBean.GrouponGoodsModel;
import com.lanvavia.uhmcsapp.databinding.FragmentShopBinding;
import com.lanvavia.uhmcsapp.util.ProductMapper;
import com.lanvavia.uhmcsapp.utils.UserUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ShopFragment extends BaseFragment<FragmentShopBinding> {
    private ShopAdapter shopAdapter;
    private LoadingPopupView loadingPopup;
    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected FragmentShopBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentShopBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any RESULT_OK from the edit screen reloads the grid, whether a product was added or
        // changed.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && isViewActive()) {
                getGrouponGoods();
            }
        });
    }

    @Override
    public void initView() {
        binding.shopName.setText(SessionManager.get().getCurrentShopName());
        shopAdapter = new ShopAdapter(requireContext());
        binding.shopRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.shopRv.setAdapter(shopAdapter);
        binding.addShopBtn.setOnClickListener(v -> openEdit(false, null));
        // Category management and label printing open as plain activities; no result from them is
        // handled here.
        binding.spflBtn.setOnClickListener(v -> startActivity(new Intent(requireContext(), ProductClassificationActivity.class)));
        binding.bqdyBtn.setOnClickListener(v -> startActivity(new Intent(requireContext(), LabelPrintActivity.class)));
        // The scanned code comes back in onActivityResult under IntentIntegrator.REQUEST_CODE.
        binding.saomaBtn.setOnClickListener(v -> startActivityForResult(new Intent(requireContext(), VerticalScannerActivity.class), IntentIntegrator.REQUEST_CODE));
        binding.snEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getGrouponGoods();
                return true;
            }
            return false;
        });
        shopAdapter.setOnItemClickListener((adapter, view, position) ->
                openEdit(true, shopAdapter.getData().get(position)));
    }

    private void openEdit(boolean isEdit, GrouponGoodsModel item) {
        if (!isViewActive()) {
            return;
        }
        Intent i = new Intent(requireContext(), EditShopActivity.class);
        i.putExtra("isEdit", isEdit);
        // Only an edit passes the product; adding sends just isEdit false. A missing online_type
        // defaults to "normal" and a missing status to "up".
        if (isEdit && item != null) {
            EditShopBean bean = new EditShopBean();
            bean.setGoods_id(String.valueOf(item.getId()));
            bean.setTitle(item.getTitle());
            bean.setGoods_sn(item.getGoods_sn());
            bean.setPrice(item.getPrice());
            bean.setCost_price(item.getCost_price());
            bean.setImage(item.getImage());
            bean.setCategory_ids(item.getCategory_ids());
            bean.setOnline_type(item.getOnline_type() != null ? item.getOnline_type() : "normal");
            bean.setStatus(item.getStatus() != null ? item.getStatus() : "up");
            bean.setUnit(item.getUnit());
            bean.setStock(item.getStock());
            i.putExtra("editShopBean", bean);
        }
        resultLauncher.launch(i);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewActive()) {
            getGrouponGoods();
        }
    }

    @Override
    public void initHttp() {
        loadCategories();
        getGrouponGoods();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored category cache is refetched each time the fragment resumes, including on
        // return from another activity.
        if (isViewActive()) {
            loadCategories();
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view goes away so it does not outlive the view.
        dismissLoading();
        super.onDestroyView();
    }

    private void dismissLoading() {
        // Dismisses only a popup that is showing and always drops the reference, so a repeated
        // call does nothing more.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        loadingPopup = null;
    }

    private void loadCategories() {
        ApiClient.get().listCategories(SessionManager.get().getCurrentShopId(), new ApiClient.ApiCallback<PageData<MobileCategory>>() {
            @Override
            public void onSuccess(PageData<MobileCategory> data) {
                // The answer is stored rather than shown, so only an attached context is needed,
                // not a live view; the application context is used for storage.
                Context context = getContext();
                if (context == null) {
                    return;
                }
                ArrayList<CategoryListModel> list = new ArrayList<>();
                if (data != null && data.list != null) {
                    for (MobileCategory c : data.list) {
                        CategoryListModel m = new CategoryListModel();
                        m.setId(String.valueOf(c.id));
                        m.setName(c.name);
                        m.setImage(c.image);
                        list.add(m);
                    }
                }
                // Stored as one CategoryListBean JSON string. An empty answer stores an empty
                // list, and a failed fetch leaves the stored value as it was.
                CategoryListBean cache = new CategoryListBean();
                cache.setData(list);
                UserUtils.getInstance().setCategoryListBeanJson(context.getApplicationContext(), new Gson().toJson(cache));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    private void getGrouponGoods() {
        if (!isViewActive()) {
            return;
        }
        // A popup from an earlier load is closed first, so at most one loading popup is tracked.
        dismissLoading();
        loadingPopup = (LoadingPopupView) new XPopup.Builder(requireContext()).asLoading(getString(R.string.Loading)).show();
        // The keyword is read from the field at each load, so reloads after an edit or on reshow
        // keep the current search.
        String keyword = binding.snEt.getText() != null ? binding.snEt.getText().toString().trim() : "";
        // Page 1 with up to 500 rows and category 0 is fetched in one request; this screen does no
        // paging.
        ApiClient.get().listProducts(SessionManager.get().getCurrentShopId(), 1, 500, keyword, 0,
                new ApiClient.ApiCallback<PageData<MobileProduct>>() {
                    @Override
                    public void onSuccess(PageData<MobileProduct> data) {
                        // The popup is dismissed before the view check, so it closes even when the
                        // view has gone.
                        dismissLoading();
                        if (!isViewActive()) {
                            return;
                        }
                        ArrayList<GrouponGoodsModel> list = new ArrayList<>();
                        if (data != null && data.list != null) {
                            for (MobileProduct p : data.list) {
                                list.add(ProductMapper.toGrouponModel(p));
                            }
                        }
                        shopAdapter.setNewData(list);
                    }

                    @Override
                    public void onError(String message) {
                        dismissLoading();
                        if (!isViewActive()) {
                            return;
                        }
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == IntentIntegrator.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && isViewActive()) {
            String result = Objects.requireNonNull(data.getStringExtra("SCAN_RESULT")).trim();
            // The code is written into the search field first, because getGrouponGoods takes its
            // keyword from that field.
            binding.snEt.setText(result);
            getGrouponGoods();
        }
    }
}
