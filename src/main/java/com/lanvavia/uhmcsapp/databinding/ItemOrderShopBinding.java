/*
 * Binds an item_order_shop row with six TextViews. itemShopView is not searched for like the
 * TextViews: it is the root itself, so rootView and itemShopView end up referencing one
 * LinearLayout object. inflate creates the tree and defers to bind, which casts the root, fetches
 * shop_all_price through shop_pice in that order, and throws on the first absent ID.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class ItemOrderShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; bind sets it from the root rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout itemShopView;

  @NonNull
  public final TextView shopAllPrice;

  @NonNull
  public final TextView shopDiscountedPrice;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopNum;

  @NonNull
  public final TextView shopPayPrice;

  @NonNull
  public final TextView shopPice;

  private ItemOrderShopBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemShopView, @NonNull TextView shopAllPrice,
      @NonNull TextView shopDiscountedPrice, @NonNull TextView shopName, @NonNull TextView shopNum,
      @NonNull TextView shopPayPrice, @NonNull TextView shopPice) {
    this.rootView = rootView;
    this.itemShopView = itemShopView;
    this.shopAllPrice = shopAllPrice;
    this.shopDiscountedPrice = shopDiscountedPrice;
    this.shopName = shopName;
    this.shopNum = shopNum;
    this.shopPayPrice = shopPayPrice;
    this.shopPice = shopPice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's own root view rather than
    // the parent, which bind needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.item_order_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, never the missing-view exception.
      LinearLayout itemShopView = (LinearLayout) rootView;

      // Only children of the root are searched, which is why itemShopView, being the root, is
      // taken by the cast above instead of by ID.
      id = R.id.shop_all_price;
      TextView shopAllPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopAllPrice == null) {
        break missingId;
      }

      id = R.id.shop_discounted_price;
      TextView shopDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopDiscountedPrice == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_num;
      TextView shopNum = ViewBindings.findChildViewById(rootView, id);
      if (shopNum == null) {
        break missingId;
      }

      id = R.id.shop_pay_price;
      TextView shopPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPayPrice == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all six TextViews were found.
      id = R.id.shop_pice;
      TextView shopPice = ViewBindings.findChildViewById(rootView, id);
      if (shopPice == null) {
        break missingId;
      }

      return new ItemOrderShopBinding((LinearLayout) rootView, itemShopView, shopAllPrice,
          shopDiscountedPrice, shopName, shopNum, shopPayPrice, shopPice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
