/*
 * Form screen that creates or edits one product and saves it to the server as JSON. In edit mode,
 * initData parses the product id from the intent's EditShopBean and fetches full detail with
 * getProduct, then binds it into the fields and into the categoryIds, unit, onlineType and status
 * fields. When the id is unusable or the fetch fails, the intent bean is bound instead. The
 * category list is seeded from the login cache with a "none" placeholder, and initHttp asks the
 * server only when the cache added nothing. The category, unit, scanner and photo pickers update
 * the same fields that submit reads; a successful save marks product data stale and finishes with
 * RESULT_OK.
 */
package com.lanvavia.uhmcsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.api.dto.PageData;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.bean.CategoryListBean;
import com.lanvavia.uhmcsapp.bean.EditShopBean;
import com.lanvavia.uhmcsapp.databinding.ActivityEditShopBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.util.ProductSync;
import com.lanvavia.uhmcsapp.utils.GlideEngine;
import com.lanvavia.uhmcsapp.utils.GlideUtils;
import com.lanvavia.uhmcsapp.utils.UserUtils;
import com.lanvavia.uhmcsapp.view.BottomSingleSelectDialogView;

import java.io.File;
import java.util.ArrayList;

/**
 * Add/edit product form; scanning the barcode fills the SN.
 */
public class EditShopActivity extends BaseActivity<ActivityEditShopBinding> implements View.OnClickListener {

    /** Units offered in the picker. */
    private static final String[] UNIT_VALUES = {"pcs", "kg", "g", "L", "ml", "box", "bag", "bottle", "pair", "set"};

    /**
     * One spinner shared by the detail load, image upload and save; onDestroy dismisses it if it
     * is still showing.
     */
    private LoadingPopupView loadingPopup;
    private ActivityResultLauncher<Intent> scanLauncher;

    /**
     * Read once from the "isEdit" extra; it picks the toolbar title and whether the stock hint or
     * the current-stock block shows, and it is passed to saveProduct together with productId.
     */
    private boolean isEdit;
    /**
     * Zero means no server id is known; the detail load and the onResume re-sync both require
     * productId > 0.
     */
    private long productId;
    /**
     * Holds the value returned by uploadFile or the product's image field; submit sends it as-is,
     * and only the displayed copy goes through ApiClient.absoluteUrl.
     */
    private String image = "";
    /** Selected category id; empty means none. */
    private String categoryIds = "";
    /**
     * Defaults for a new product; the bind methods normalise loaded values the same way (empty
     * unit becomes "pcs", anything but "weight" becomes "normal", anything but "down" becomes
     * "up").
     */
    private String unit = "pcs";
    private String onlineType = "normal";
    private String status = "up";

    /**
     * Index 0 is always the placeholder with an empty id, because both fill paths clear the list
     * and add it first; a size of 1 therefore means no real categories.
     */
    private final ArrayList<CategoryListBean.CategoryListModel> categoryListModels = new ArrayList<>();

    @Override
    protected ActivityEditShopBinding getViewBinding(LayoutInflater inflater) {
        return ActivityEditShopBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the launcher exists before the activity reaches
        // STARTED, as the Activity Result API requires. A cancelled scan or a missing SCAN_RESULT
        // leaves the SN field unchanged.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String code = result.getData().getStringExtra("SCAN_RESULT");
                if (code != null) {
                    binding.shopSn.setText(code.trim());
                }
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        loadingPopup = new XPopup.Builder(this).asLoading(getString(R.string.Loading));

        binding.toolbar.setTitle(getString(isEdit ? R.string.Editproduct : R.string.Addproduct));
        binding.stockCreateHint.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        binding.currentStockBlock.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        loadCategoriesFromCache();

        if (isEdit) {
            EditShopBean bean = (EditShopBean) getIntent().getSerializableExtra("editShopBean");
            if (bean != null && !TextUtils.isEmpty(bean.getGoods_id())) {
                // A non-numeric goods_id leaves productId at 0; for example, "abc" makes the code
                // below bind the bean directly and skip the network.
                try {
                    productId = Long.parseLong(bean.getGoods_id());
                } catch (NumberFormatException ignored) {
                    productId = 0;
                }
            }
            if (productId > 0) {
                // The server copy wins over the intent bean; the bean is used only if this request
                // fails.
                loadProductDetail(productId); // full detail, incl. image
            } else if (bean != null) {
                bindFromBean(bean);
            }
        } else {
            // New products have nothing to bind, so only the default unit label needs setting.
            updateUnitLabel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-sync if the product was marked stale while this activity was in the back stack.
        if (isEdit && productId > 0 && ProductSync.consumeStale()) {
            refreshProductDetail(productId);
        }
    }

    @Override
    protected void initView() {
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.addImage.setOnClickListener(this);
        binding.image.setOnClickListener(this);
        binding.shopType.setOnClickListener(this);
        binding.unitRow.setOnClickListener(this);
        binding.scanSnBtn.setOnClickListener(this);
        binding.submitShopBtn.setOnClickListener(this);

        // Turning weighing on replaces only the default "pcs" with "kg" and keeps any other chosen
        // unit; turning it off leaves the unit as it is.
        binding.weightedSwitch.setOnCheckedChangeListener((buttonView, checked) -> {
            onlineType = checked ? "weight" : "normal";
            if (checked && "pcs".equals(unit)) {
                unit = "kg";
                updateUnitLabel();
            }
        });
        binding.shelfSwitch.setOnCheckedChangeListener((buttonView, checked) -> status = checked ? "up" : "down");
    }

    /** Seeds the category picker list from the shared login cache; refreshed in initHttp(). */
    private void loadCategoriesFromCache() {
        // Clearing first keeps the placeholder at index 0 even if this is called more than once.
        categoryListModels.clear();
        CategoryListBean.CategoryListModel none = new CategoryListBean.CategoryListModel();
        none.setId("");
        none.setName(getString(R.string.product_category_optional));
        categoryListModels.add(none);

        String json = UserUtils.getInstance().getCategoryListBeanJson();
        if (!TextUtils.isEmpty(json)) {
            // Gson parses the cached JSON; a null result or null data leaves only the placeholder.
            CategoryListBean bean = new Gson().fromJson(json, CategoryListBean.class);
            if (bean != null && bean.getData() != null) {
                categoryListModels.addAll(bean.getData());
            }
        }
    }

    @Override
    public void initHttp() {
        super.initHttp();
        // A size above 1 means the cache supplied at least one real category, so the server
        // request is skipped.
        if (categoryListModels.size() > 1) {
            return;
        }
        ApiClient.get().listCategories(SessionManager.get().getCurrentShopId(), new ApiClient.ApiCallback<PageData<MobileCategory>>() {
            @Override
            public void onSuccess(PageData<MobileCategory> data) {
                categoryListModels.clear();
                CategoryListBean.CategoryListModel none = new CategoryListBean.CategoryListModel();
                none.setId("");
                none.setName(getString(R.string.product_category_optional));
                categoryListModels.add(none);
                if (data != null && data.list != null) {
                    for (MobileCategory c : data.list) {
                        CategoryListBean.CategoryListModel model = new CategoryListBean.CategoryListModel();
                        // Numeric ids are turned into strings, because resolveCategoryLabel
                        // compares categoryIds as a string against these ids.
                        model.setId(String.valueOf(c.id));
                        model.setName(c.name);
                        categoryListModels.add(model);
                    }
                }
                // The product may have been bound before this list arrived, so the category label
                // is looked up again against the fresh list.
                resolveCategoryLabel();
            }

            @Override
            public void onError(String message) {
                // Keep the cached categories.
            }
        });
    }

    /** Loads the product detail into the form; falls back to the intent bean on error. */
    private void loadProductDetail(long id) {
        loadingPopup.show();
        ApiClient.get().getProduct(id, new ApiClient.ApiCallback<MobileProduct>() {
            @Override
            public void onSuccess(MobileProduct data) {
                loadingPopup.dismiss();
                // A null body leaves the form as it was, with no fallback to the intent bean.
                if (data == null) {
                    return;
                }
                productId = data.id;
                bindFromProduct(data);
            }

            @Override
            public void onError(String message) {
                loadingPopup.dismiss();
                // The bean is read from the intent again, so the fallback shows whatever summary
                // the caller passed in.
                EditShopBean bean = (EditShopBean) getIntent().getSerializableExtra("editShopBean");
                if (bean != null) {
                    bindFromBean(bean);
                }
                Toast.makeText(EditShopActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Silent re-fetch; on error keeps what's shown. */
    private void refreshProductDetail(long id) {
        ApiClient.get().getProduct(id, new ApiClient.ApiCallback<MobileProduct>() {
            @Override
            public void onSuccess(MobileProduct data) {
                if (data != null) {
                    bindFromProduct(data);
                }
            }

            @Override
            public void onError(String message) {
                // Leave the current on-screen values untouched.
            }
        });
    }

    private void bindFromProduct(MobileProduct data) {
        binding.shopName.setText(nullToEmpty(data.title));
        // Prefers sn and falls back to goodsSn; if both are null the field is cleared.
        binding.shopSn.setText(nullToEmpty(data.sn != null ? data.sn : data.goodsSn));
        binding.shopPrice.setText(nullToEmpty(data.price));
        binding.shopCostPrice.setText(nullToEmpty(data.costPrice));
        categoryIds = data.categoryIds != null ? data.categoryIds : "";
        unit = TextUtils.isEmpty(data.unit) ? "pcs" : data.unit;
        onlineType = "weight".equals(data.onlineType) ? "weight" : "normal";
        // Any status other than "down", including null, counts as on the shelf.
        status = !"down".equals(data.status) ? "up" : "down";

        // Stock is only displayed; submit does not send it.
        binding.currentStock.setText(String.valueOf(data.stock));
        binding.weightedSwitch.setChecked("weight".equals(onlineType));
        binding.shelfSwitch.setChecked("up".equals(status));
        updateUnitLabel();
        resolveCategoryLabel();

        // An empty image keeps the previous image value and leaves the add-image placeholder
        // visible.
        if (!TextUtils.isEmpty(data.image)) {
            image = data.image;
            binding.addImage.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
            GlideUtils.GlideUrl(this, ApiClient.absoluteUrl(image), binding.image);
        }
    }

    /**
     * Mirrors bindFromProduct, using the bean's getters; the SN comes only from goods_sn.
     */
    private void bindFromBean(EditShopBean bean) {
        binding.shopName.setText(nullToEmpty(bean.getTitle()));
        binding.shopSn.setText(nullToEmpty(bean.getGoods_sn()));
        binding.shopPrice.setText(nullToEmpty(bean.getPrice()));
        binding.shopCostPrice.setText(nullToEmpty(bean.getCost_price()));
        categoryIds = bean.getCategory_ids() != null ? bean.getCategory_ids() : "";
        unit = TextUtils.isEmpty(bean.getUnit()) ? "pcs" : bean.getUnit();
        onlineType = "weight".equals(bean.getOnline_type()) ? "weight" : "normal";
        status = !"down".equals(bean.getStatus()) ? "up" : "down";

        binding.currentStock.setText(String.valueOf(bean.getStock()));
        binding.weightedSwitch.setChecked("weight".equals(onlineType));
        binding.shelfSwitch.setChecked("up".equals(status));
        updateUnitLabel();
        resolveCategoryLabel();

        if (!TextUtils.isEmpty(bean.getImage())) {
            image = bean.getImage();
            binding.addImage.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
            GlideUtils.GlideUrl(this, ApiClient.absoluteUrl(image), binding.image);
        }
    }

    private void resolveCategoryLabel() {
        // An empty categoryIds shows the "optional" label instead of the placeholder's list entry.
        if (TextUtils.isEmpty(categoryIds)) {
            binding.shopType.setText(getString(R.string.product_category_optional));
            return;
        }
        for (CategoryListBean.CategoryListModel model : categoryListModels) {
            // The whole categoryIds string must equal a model id; a value missing from the list
            // falls through to be shown raw, so "12" with no matching model displays "12".
            if (categoryIds.equals(model.getId())) {
                binding.shopType.setText(model.getName());
                return;
            }
        }
        binding.shopType.setText(categoryIds);
    }

    private void updateUnitLabel() {
        binding.unitRow.setText(unit);
    }

    private static String nullToEmpty(String value) {
        return value != null ? value : "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shop_type) {
            showCategoryPicker();
        } else if (id == R.id.unit_row) {
            showUnitPicker();
        } else if (id == R.id.scan_sn_btn) {
            // Asks the scanner for one-dimensional barcodes; the result returns through
            // scanLauncher.
            Intent intent = new Intent(this, VerticalScannerActivity.class);
            intent.putExtra("SCAN_MODE", "ONE_D_MODE");
            scanLauncher.launch(intent);
        } else if (id == R.id.add_image || id == R.id.image) {
            pickImage();
        } else if (id == R.id.submit_shop_btn) {
            submit();
        }
    }

    private void showCategoryPicker() {
        // With only the placeholder present, a "Loading" toast is shown instead of an empty
        // picker.
        if (categoryListModels.size() <= 1) {
            // Only the placeholder is present — categories not loaded/none configured.
            Toast.makeText(this, getString(R.string.Loading), Toast.LENGTH_SHORT).show();
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new BottomSingleSelectDialogView(this,
                        getString(R.string.product_classification), categoryListModels, data -> {
                    CategoryListBean.CategoryListModel model = (CategoryListBean.CategoryListModel) data;
                    // Choosing the placeholder sets categoryIds to "", which submit sends as no
                    // category.
                    categoryIds = model.getId() != null ? model.getId() : "";
                    binding.shopType.setText(TextUtils.isEmpty(categoryIds)
                            ? getString(R.string.product_category_optional) : model.getName());
                }))
                .show();
    }

    private void showUnitPicker() {
        new XPopup.Builder(this)
                .asBottomList(getString(R.string.product_unit), UNIT_VALUES, (position, text) -> {
                    // The position indexes UNIT_VALUES directly, because that array is also the
                    // list shown to the user.
                    unit = UNIT_VALUES[position];
                    updateUnitLabel();
                })
                .show();
    }

    private void pickImage() {
        // Limits the pick to one photo; the first path is uploaded straight away, and cancelling
        // changes nothing.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setCount(1)
                .setFileProviderAuthority("com.lanvavia.uhmcsapp.fileprovider")
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (photos != null && !photos.isEmpty()) {
                            uploadImage(photos.get(0).path);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void uploadImage(String path) {
        loadingPopup.show();
        ApiClient.get().uploadFile(new File(path), new ApiClient.ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadingPopup.dismiss();
                // image is replaced only after a successful upload; on error the previous image
                // and preview stay.
                image = data;
                binding.addImage.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
                GlideUtils.GlideUrl(EditShopActivity.this, ApiClient.absoluteUrl(image), binding.image);
            }

            @Override
            public void onError(String message) {
                loadingPopup.dismiss();
                Toast.makeText(EditShopActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submit() {
        // Values are trimmed, so a field holding only spaces fails the empty checks below.
        String title = textOf(binding.shopName);
        String goodsSn = textOf(binding.shopSn);
        String price = textOf(binding.shopPrice);

        // Checks run in the order name, SN, price; the first missing value shows a dialog and
        // stops the submit.
        if (TextUtils.isEmpty(title)) {
            new DeleteShopPopupWindow(this, getString(R.string.qsrspmc), true).show();
            return;
        }
        if (TextUtils.isEmpty(goodsSn)) {
            new DeleteShopPopupWindow(this, getString(R.string.qsrspbm), true).show();
            return;
        }
        if (TextUtils.isEmpty(price)) {
            new DeleteShopPopupWindow(this, getString(R.string.qsrjg), true).show();
            return;
        }

        JsonObject product = new JsonObject();
        product.addProperty("shop_id", SessionManager.get().getCurrentShopId());
        product.addProperty("title", title);
        // The same code is sent under both the goods_sn and sn keys; bindFromProduct reads either
        // one back.
        product.addProperty("goods_sn", goodsSn);
        product.addProperty("sn", goodsSn);
        product.addProperty("price", price);
        // The cost price is optional and may be sent empty.
        product.addProperty("cost_price", textOf(binding.shopCostPrice));
        product.addProperty("category_ids", categoryIds != null ? categoryIds : "");
        product.addProperty("image", image != null ? image : "");
        product.addProperty("unit", unit);
        product.addProperty("online_type", onlineType);
        product.addProperty("status", status);

        loadingPopup.show();
        ApiClient.get().saveProduct(product.toString(), isEdit, productId, new ApiClient.ApiCallback<MobileProduct>() {
            @Override
            public void onSuccess(MobileProduct data) {
                loadingPopup.dismiss();
                // Mark product data stale so other screens reload it.
                ProductSync.markStale();
                // productId changes only when the response carries a positive id.
                if (data != null && data.id > 0) {
                    productId = data.id;
                }
                finishOk();
            }

            @Override
            public void onError(String message) {
                loadingPopup.dismiss();
                new DeleteShopPopupWindow(EditShopActivity.this, message, true).show();
            }
        });
    }

    private void finishOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A null Editable is treated as an empty string.
     */
    private static String textOf(TextInputEditText field) {
        return field.getText() != null ? field.getText().toString().trim() : "";
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the popup from outliving the activity when a request is still
        // running at teardown.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        super.onDestroy();
    }
}
