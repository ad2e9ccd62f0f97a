/*
 * Binds an item_hot_shop row of three TextViews, index, shopName and shoumaishu, to final fields
 * next to its LinearLayout root. inflate builds the layout and hands the root to bind. bind
 * searches the root's children by ID and builds the binding only when all three are present;
 * otherwise it throws, naming the missing one.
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

public final class ItemHotShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shoumaishu;

  private ItemHotShopBinding(@NonNull LinearLayout rootView, @NonNull TextView index,
      @NonNull TextView shopName, @NonNull TextView shoumaishu) {
    this.rootView = rootView;
    this.index = index;
    this.shopName = shopName;
    this.shoumaishu = shoumaishu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotShopBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the code after it can still read the ID whose lookup
    // triggered the break.
    int id;
    missingId: {
      // Lookup order is index, shop_name, shoumaishu. If index is found but shop_name is not,
      // shoumaishu is never searched and the error names shop_name.
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shoumaishu;
      TextView shoumaishu = ViewBindings.findChildViewById(rootView, id);
      if (shoumaishu == null) {
        break missingId;
      }

      return new ItemHotShopBinding((LinearLayout) rootView, index, shopName, shoumaishu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
