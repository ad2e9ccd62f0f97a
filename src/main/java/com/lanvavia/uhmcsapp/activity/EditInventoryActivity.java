/*
 * Lets the user edit one inventory item's stock, price and cost price, then sends the change to
 * the server. initData reads the item from the launching intent's "inventoryBean" extra, and
 * initView fills the form from it, so initData has to run first. On submit, onClick checks the
 * three fields, writes them into the item and posts them through ApiClient.adjustStock. On success
 * the server's values are applied and the item goes back to the caller with RESULT_OK; on error a
 * popup shows the message.
 */
package com.lanvavia.uhmcsapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.JsonObject;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.MobileProduct;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.bean.InventoryBean;
import com.lanvavia.uhmcsapp.databinding.ActivityEditInventoryBinding;
import com.lanvavia.uhmcsapp.popupwindow.DeleteShopPopupWindow;
import com.lanvavia.uhmcsapp.util.ProductSync;

public class EditInventoryActivity extends BaseActivity<ActivityEditInventoryBinding> implements View.OnClickListener {

    /**
     * The item being edited; it is changed in place and sent back in the result intent.
     */
    private InventoryBean.DataBeanX.DataBean inventoryBean;

    @Override
    protected ActivityEditInventoryBinding getViewBinding(LayoutInflater inflater) {
        return ActivityEditInventoryBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.submitBtn.setOnClickListener(this);
        binding.productTitle.setText(inventoryBean.getTitle());
        binding.productSn.setText(TextUtils.isEmpty(inventoryBean.getSn()) ? "" : inventoryBean.getSn());
        binding.kucunshuliang.setText(String.valueOf(inventoryBean.getStock()));
        binding.guigePrice.setText(inventoryBean.getPrice());
        binding.guigeCostPrice.setText(inventoryBean.getCost_price());
    }

    @Override
    protected void initData() {
        inventoryBean = (InventoryBean.DataBeanX.DataBean) getIntent().getSerializableExtra("inventoryBean");
        // With no item there is nothing to edit, so the screen closes.
        if (inventoryBean == null) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_btn) {
            String stockStr = binding.kucunshuliang.getText().toString().trim();
            String priceStr = binding.guigePrice.getText().toString().trim();
            String costPriceStr = binding.guigeCostPrice.getText().toString().trim();

            // Empty fields are checked in form order (stock, price, cost price), and only the
            // first missing one is reported.
            if (TextUtils.isEmpty(stockStr)) {
                new DeleteShopPopupWindow(this, getString(R.string.qsrkcsl), true).show();
                return;
            }
            if (TextUtils.isEmpty(priceStr)) {
                new DeleteShopPopupWindow(this, getString(R.string.qsrjg), true).show();
                return;
            }
            if (TextUtils.isEmpty(costPriceStr)) {
                new DeleteShopPopupWindow(this, getString(R.string.qsrcbj), true).show();
                return;
            }

            // Validate stock is a number
            try {
                // Only stock is parsed. "12" passes, while "1.5" or "abc" throws and shows the
                // same prompt as an empty stock. Price and cost price go to the server as the
                // typed strings.
                Integer.parseInt(stockStr);
            } catch (NumberFormatException e) {
                new DeleteShopPopupWindow(this, getString(R.string.qsrkcsl), true).show();
                return;
            }

            // Update local model.
            inventoryBean.setStock(Integer.parseInt(stockStr));
            inventoryBean.setPrice(priceStr);
            inventoryBean.setCost_price(costPriceStr);
            // The local item changes before the request, so it keeps the typed values even if the
            // call fails.
            inventoryBean.setEdit(true);

            // Send { product_id, shop_id, stock, price, cost_price } to the server
            JsonObject adjustBody = new JsonObject();
            adjustBody.addProperty("product_id", inventoryBean.getId());
            adjustBody.addProperty("shop_id", SessionManager.get().getCurrentShopId());
            adjustBody.addProperty("stock", inventoryBean.getStock());
            adjustBody.addProperty("price", inventoryBean.getPrice());
            adjustBody.addProperty("cost_price", inventoryBean.getCost_price());
            // adjustStock takes the body as a JSON string; which callback runs decides whether the
            // screen closes.
            ApiClient.get().adjustStock(adjustBody.toString(), new ApiClient.ApiCallback<MobileProduct>() {
                @Override public void onSuccess(MobileProduct p) {
                    // markStale runs on every success, even when the returned product is null.
                    ProductSync.markStale();
                    // Reflect the returned product into local state.
                    if (p != null) {
                        inventoryBean.setStock(p.stock);
                        // Server price and cost price replace the typed values only when present,
                        // while stock always comes from the response.
                        if (p.price != null) inventoryBean.setPrice(p.price);
                        if (p.costPrice != null) inventoryBean.setCost_price(p.costPrice);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("inventoryBean", inventoryBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                @Override public void onError(String msg) {
                    // On failure the screen stays open with its typed values, so the user can
                    // submit again.
                    new DeleteShopPopupWindow(EditInventoryActivity.this, msg, true).show();
                }
            });
        }
    }
}
