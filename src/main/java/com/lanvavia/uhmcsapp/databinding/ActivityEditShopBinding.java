/*
 * Holds the views of the activity_edit_shop layout in one object, so callers reach sixteen child
 * views through typed final fields instead of repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child below that root and
 * throws at the first one that is absent; when all are found it passes the root and every child to
 * the private constructor. A finished instance therefore holds no null field, and getRoot returns
 * the same view that bind received.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.lanvavia.uhmcsapp.R;

public final class ActivityEditShopBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so a layout whose root has another type cannot produce an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView currentStock;

  @NonNull
  public final LinearLayout currentStockBlock;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView scanSnBtn;

  @NonNull
  public final MaterialSwitch shelfSwitch;

  @NonNull
  public final TextInputEditText shopCostPrice;

  @NonNull
  public final TextInputEditText shopName;

  @NonNull
  public final TextInputEditText shopPrice;

  @NonNull
  public final TextInputEditText shopSn;

  @NonNull
  public final TextView shopType;

  @NonNull
  public final TextView stockCreateHint;

  @NonNull
  public final MaterialButton submitShopBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView unitRow;

  @NonNull
  public final MaterialSwitch weightedSwitch;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null; the fields are final and never change afterward.
   */
  private ActivityEditShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull TextView currentStock, @NonNull LinearLayout currentStockBlock,
      @NonNull ImageView image, @NonNull ImageView scanSnBtn, @NonNull MaterialSwitch shelfSwitch,
      @NonNull TextInputEditText shopCostPrice, @NonNull TextInputEditText shopName,
      @NonNull TextInputEditText shopPrice, @NonNull TextInputEditText shopSn,
      @NonNull TextView shopType, @NonNull TextView stockCreateHint,
      @NonNull MaterialButton submitShopBtn, @NonNull MaterialToolbar toolbar,
      @NonNull TextView unitRow, @NonNull MaterialSwitch weightedSwitch) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.currentStock = currentStock;
    this.currentStockBlock = currentStockBlock;
    this.image = image;
    this.scanSnBtn = scanSnBtn;
    this.shelfSwitch = shelfSwitch;
    this.shopCostPrice = shopCostPrice;
    this.shopName = shopName;
    this.shopPrice = shopPrice;
    this.shopSn = shopSn;
    this.shopType = shopType;
    this.stockCreateHint = stockCreateHint;
    this.submitShopBtn = submitShopBtn;
    this.toolbar = toolbar;
    this.unitRow = unitRow;
    this.weightedSwitch = weightedSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static ActivityEditShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while leaving attachment to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_edit_shop, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEditShopBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Worked case: if a root has every id up to shop_name but lacks shop_price, id is set to
    // R.id.shop_price, the lookup returns null, and the break skips the constructor. The message
    // then names shop_price, and the later ids are never looked up.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.current_stock;
      TextView currentStock = ViewBindings.findChildViewById(rootView, id);
      if (currentStock == null) {
        break missingId;
      }

      id = R.id.current_stock_block;
      LinearLayout currentStockBlock = ViewBindings.findChildViewById(rootView, id);
      if (currentStockBlock == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.scan_sn_btn;
      ImageView scanSnBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanSnBtn == null) {
        break missingId;
      }

      id = R.id.shelf_switch;
      MaterialSwitch shelfSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shelfSwitch == null) {
        break missingId;
      }

      id = R.id.shop_cost_price;
      TextInputEditText shopCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopCostPrice == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextInputEditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextInputEditText shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_sn;
      TextInputEditText shopSn = ViewBindings.findChildViewById(rootView, id);
      if (shopSn == null) {
        break missingId;
      }

      id = R.id.shop_type;
      TextView shopType = ViewBindings.findChildViewById(rootView, id);
      if (shopType == null) {
        break missingId;
      }

      id = R.id.stock_create_hint;
      TextView stockCreateHint = ViewBindings.findChildViewById(rootView, id);
      if (stockCreateHint == null) {
        break missingId;
      }

      id = R.id.submit_shop_btn;
      MaterialButton submitShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitShopBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unit_row;
      TextView unitRow = ViewBindings.findChildViewById(rootView, id);
      if (unitRow == null) {
        break missingId;
      }

      id = R.id.weighted_switch;
      MaterialSwitch weightedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (weightedSwitch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the LinearLayout cast is first checked
      // here, so a root of another type fails with ClassCastException only after every child was
      // found.
      return new ActivityEditShopBinding((LinearLayout) rootView, addImage, currentStock,
          currentStockBlock, image, scanSnBtn, shelfSwitch, shopCostPrice, shopName, shopPrice,
          shopSn, shopType, stockCreateHint, submitShopBtn, toolbar, unitRow, weightedSwitch);
    }
    // getResourceName turns the int id into its full name of the form package:type/entry, so the
    // message is readable; this runs only on the break path.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException with that name appended, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
