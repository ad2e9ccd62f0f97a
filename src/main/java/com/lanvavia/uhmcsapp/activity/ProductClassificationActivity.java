/*
 * Shows the current shop's product categories in a vertical list and lets the user edit a category
 * by tapping its row or add one with the add button. initHttp and onResume both call
 * loadCategories, which fetches the shop's categories through ApiClient, turns each MobileCategory
 * into a CategoryListModel and replaces the adapter's rows. An edit patches only the tapped row
 * with the model the popup returns, while an addition reloads the whole list. In both cases a
 * popup with the succeed string is shown afterwards.
 */
package com.lanvavia.uhmcsapp.activity;

import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.adapter.ShopTypeAdapter;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.bean.CategoryListBean;
import com.lanvavia.uhmcsapp.databinding.ActivityProductClassificationBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.popupwindow.EditTypePopupWindow;
import com.lanvavia.uhmcsapp.popupwindow.PopupWindowOnClickListener;

import java.util.ArrayList;

/**
 *
 *  商品分类Activity
 */

public class ProductClassificationActivity extends BaseActivity<ActivityProductClassificationBinding> {
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Rebuilt as a new list on every successful load and then handed to the adapter.
     */
    ArrayList<CategoryListBean.CategoryListModel> categoryListModels;

    @Override
    protected ActivityProductClassificationBinding getViewBinding(LayoutInflater inflater) {
        return ActivityProductClassificationBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        shopTypeAdapter = new ShopTypeAdapter(ProductClassificationActivity.this);
        binding.recyclerView.setAdapter(shopTypeAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(ProductClassificationActivity.this, LinearLayoutManager.VERTICAL, false));
        //编辑分类
        shopTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            EditTypePopupWindow editTypePopupWindow = new EditTypePopupWindow(ProductClassificationActivity.this, true, true, shopTypeAdapter.getItem(position),new PopupWindowOnClickListener.EditCategoryTypeOnClickListener() {
                @Override
                public void onClick(boolean isSucceed, CategoryListBean.CategoryListModel categoryListModel) {
                    // Only the row at the tapped position is replaced, so an edit needs no network
                    // reload.
                    shopTypeAdapter.setData(position, categoryListModel);
                    DeleteShopPopupWindow deleteShopPopupWindow = new DeleteShopPopupWindow(ProductClassificationActivity.this,getString(R.string.succeed),true);
                    deleteShopPopupWindow.show();
                }
            });
            editTypePopupWindow.show();
        });
        //添加分类
        binding.addTypeBtn.setOnClickListener(v -> {
            // A null category is passed because there is no existing row to fill the popup from.
            EditTypePopupWindow editTypePopupWindow = new EditTypePopupWindow(ProductClassificationActivity.this, false, true, null,new PopupWindowOnClickListener.EditCategoryTypeOnClickListener() {
                @Override
                public void onClick(boolean isSucceed, CategoryListBean.CategoryListModel categoryListModel) {
                    // A new category has no row position yet, so the full list is fetched again
                    // instead of patching one row.
                    loadCategories();
                    DeleteShopPopupWindow deleteShopPopupWindow = new DeleteShopPopupWindow(ProductClassificationActivity.this, getString(R.string.succeed),true);
                    deleteShopPopupWindow.show();
                }
            });
            editTypePopupWindow.show();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initHttp() {
        super.initHttp();
        loadCategories();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up category changes made while this screen was in the
        // background.
        loadCategories();
    }

    /**
     * 商品分类列表
     */
    public void loadCategories() {
        // The request is scoped to the shop id held by SessionManager at call time.
        ApiClient.get().listCategories(SessionManager.get().getCurrentShopId(), new ApiClient.ApiCallback<PageData<MobileCategory>>() {
            @Override
            public void onSuccess(PageData<MobileCategory> result) {
                // A null result or a null list leaves this empty, so the adapter is cleared rather
                // than keeping stale rows.
                categoryListModels = new ArrayList<>();
                if (result != null && result.list != null) {
                    for (MobileCategory m : result.list) {
                        CategoryListBean.CategoryListModel model = new CategoryListBean.CategoryListModel();
                        // The model stores ids as text, so a numeric id of 12 becomes "12".
                        model.setId(String.valueOf(m.id));
                        model.setName(m.name);
                        model.setImage(m.image);
                        categoryListModels.add(model);
                    }
                }
                shopTypeAdapter.setNewData(categoryListModels);
            }

            @Override
            public void onError(String error) {
                // On failure the rows already shown stay in place and only the error text appears.
                Toast.makeText(ProductClassificationActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
