/*
 * Binds the four TextViews of the item_shop1 layout to fields under its LinearLayout root. inflate
 * creates the view tree and hands it to bind, which must find every child by ID before the private
 * constructor runs, so a returned binding never holds a null field.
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

public final class ItemShop1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isSelected;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final TextView shopSn;

  private ItemShop1Binding(@NonNull LinearLayout rootView, @NonNull TextView isSelected,
      @NonNull TextView shopName, @NonNull TextView shopPrice, @NonNull TextView shopSn) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.shopName = shopName;
    this.shopPrice = shopPrice;
    this.shopSn = shopSn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShop1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShop1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and the addView
    // call below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shop1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShop1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that view's ID,
    // skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.is_selected;
      TextView isSelected = ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_sn;
      TextView shopSn = ViewBindings.findChildViewById(rootView, id);
      if (shopSn == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeed, so a ViewGroup root of another
      // type passes the checks and then throws ClassCastException.
      return new ItemShop1Binding((LinearLayout) rootView, isSelected, shopName, shopPrice,
          shopSn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
