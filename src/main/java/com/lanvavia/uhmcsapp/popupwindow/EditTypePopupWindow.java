/*
 * A full-window dimmed popup for adding or renaming a category. Each constructor sets the mode
 * flags, the target model and a listener, then calls initPopup, which prefills the name or creates
 * an empty model and wires the close and submit buttons. Submit rejects an empty name, copies the
 * name and current shop id into the model, then calls httpEditType. Only shop categories are sent
 * to ApiClient.saveCategory. On success the category listener gets the model and the popup closes;
 * on any failure a message popup is shown.
 */
package com.lanvavia.uhmcsapp.popupwindow;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileCategory;
import com.lanvavia.uhmcsapp.bean.CategoryListBean;
import com.lanvavia.uhmcsapp.bean.InventoryTypeBean;
import com.lanvavia.uhmcsapp.databinding.PopupwindowEditInventoryTypeBinding;

public class EditTypePopupWindow {

    /**
     * isEdit picks rename versus add; isShop picks which model and listener are used, and stays
     * false for the first two constructors.
     */
    private boolean isEdit = false;
    private boolean isShop = false;
    private PopupwindowEditInventoryTypeBinding binding;
    /**
     * Only one of these two models is used per instance, chosen by isShop; in add mode initPopup
     * replaces it with a new empty model.
     */
    private InventoryTypeBean.DataBeanX.DataBean inventoryTypeBean;
    private CategoryListBean.CategoryListModel categoryListModel;

    private PopupWindowOnClickListener.EditInventoryTypeOnClickListener listener;
    private PopupWindowOnClickListener.EditCategoryTypeOnClickListener categoryTypeOnClickListener;

    private PopupWindow popupWindow;
    private Activity context;
    /**
     * Add-mode style constructor for a non-shop category: no model is passed, so initPopup must
     * create one before submit writes to it.
     */
    public EditTypePopupWindow(Activity context, boolean isEdit, PopupWindowOnClickListener.EditInventoryTypeOnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.isEdit = isEdit;
        initPopup();

    }

    public EditTypePopupWindow(Activity context, boolean isEdit, InventoryTypeBean.DataBeanX.DataBean inventoryTypeBean, PopupWindowOnClickListener.EditInventoryTypeOnClickListener listener) {
        this.inventoryTypeBean = inventoryTypeBean;
        this.listener = listener;
        this.context = context;

        this.isEdit = isEdit;
        initPopup();
    }


    /**
     * The only constructor that sets isShop and the category listener, so only instances built
     * here can reach the save request.
     */
    public EditTypePopupWindow(Activity context, boolean isEdit, boolean isShop, CategoryListBean.CategoryListModel categoryListModel, PopupWindowOnClickListener.EditCategoryTypeOnClickListener categoryTypeOnClickListener) {
        this.categoryListModel = categoryListModel;
        this.categoryTypeOnClickListener = categoryTypeOnClickListener;
        this.context = context;

        this.isEdit = isEdit;
        this.isShop = isShop;
        initPopup();

    }

    /**
     * Runs at the end of every constructor because it reads isEdit, isShop and the model fields
     * they set.
     */
    private void initPopup() {
        binding = PopupwindowEditInventoryTypeBinding.inflate(LayoutInflater.from(context),null,false);
        // MATCH_PARENT for both sizes makes the dimmed root cover the window; focusable lets
        // the popup take key events.
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        binding.getRoot().setBackgroundColor(context.getColor(R.color.black60));
        popupWindow.setOutsideTouchable(true);

        View contentView = binding.getRoot();
        TextView tv = contentView.findViewById(R.id.hint_tv);

        View cancel = contentView.findViewById(R.id.guanbi_btn);
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
        });


        // In edit mode the field is prefilled from the model passed to the constructor.
        if (isEdit){
            tv.setText(context.getString(R.string.Editcategory));
            if (isShop){
                binding.typeName.setText(categoryListModel.getName());
            }else {
                binding.typeName.setText(inventoryTypeBean.getName());
            }

        }else {
            // In add mode an empty model is created here so the submit handler has an object to
            // fill.
            if (isShop){
                categoryListModel = new CategoryListBean.CategoryListModel();
            }else {
                inventoryTypeBean = new InventoryTypeBean.DataBeanX.DataBean();
            }

            tv.setText(context.getString(R.string.Addcategory));
        }


        binding.submitBtn.setOnClickListener(v -> {
            // An empty name shows an error popup and skips saving; whitespace-only text passes
            // because isEmpty checks only length.
            if (TextUtils.isEmpty(binding.typeName.getText().toString())) {
                new DeleteShopPopupWindow(context,context.getString(R.string.qsrflbt),true).show();
                return;
            }

            if (isShop){
                categoryListModel.setName(binding.typeName.getText().toString());
                categoryListModel.setShop_id(String.valueOf(SessionManager.get().getCurrentShopId()));

            }else {
                inventoryTypeBean.setName(binding.typeName.getText().toString());
                inventoryTypeBean.setShop_id(String.valueOf(SessionManager.get().getCurrentShopId()));
            }

            httpEditType();

        });
    }

    /**
     * Non-shop categories stop here with a hint, so nothing is saved and no listener is called for
     * them.
     */
    private void httpEditType() {
        // 非门店分类不在此处保存，只提示
        if (!isShop) {
            context.runOnUiThread(() -> new DeleteShopPopupWindow(context,
                    context.getString(R.string.spec_category_admin_hint),true).show());
            return;
        }
        JsonObject root = new JsonObject();
        // The request body takes the shop id from the session and the name from the model filled
        // on submit.
        root.addProperty("shop_id", SessionManager.get().getCurrentShopId());
        root.addProperty("name", categoryListModel.getName());
        // catId stays 0 when adding, when the id is null, or when it is not numeric: "42" gives
        // 42, "abc" gives 0.
        long catId = 0L;
        if (isEdit && categoryListModel.getId() != null) {
            try {
                catId = Long.parseLong(categoryListModel.getId());
            } catch (NumberFormatException ignored) {
            }
        }
        // The callbacks post their UI work with runOnUiThread, so they work on whichever thread
        // they arrive.
        ApiClient.get().saveCategory(root.toString(), isEdit, catId, new ApiClient.ApiCallback<MobileCategory>() {
            @Override
            public void onSuccess(MobileCategory data) {
                context.runOnUiThread(() -> {
                    // The caller gets the same model instance plus isEdit to tell add from rename;
                    // the popup closes only on success, so the typed name survives an error.
                    categoryTypeOnClickListener.onClick(isEdit, categoryListModel);
                    popupWindow.dismiss();
                });
            }

            @Override
            public void onError(String message) {
                context.runOnUiThread(() -> new DeleteShopPopupWindow(context, message, true).show());
            }
        });
    }

    /**
     * Anchors to the decor view at the window origin; with MATCH_PARENT sizes the dimmed popup
     * covers the whole window.
     */
    public void show(){
        View view = context.getWindow().getDecorView();
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,0,0);

    }
}
