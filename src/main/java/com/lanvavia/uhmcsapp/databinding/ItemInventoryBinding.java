/*
 * Binds an item_inventory row: one ImageView, image, and three TextViews, kucun, productSn and
 * shopName, held with the root LinearLayout. inflate produces the view tree and calls bind, which
 * locates each child by ID in the order image, kucun, product_sn, shop_name and aborts on the
 * first miss. The resulting fields are final and point at the views of that one row for the
 * binding's whole life.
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

import com.lanvavia.uhmcsapp.R;

public final class ItemInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.image and declared as ImageView, so a view of another type under that ID
   * fails at the cast inside bind rather than at the null check.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView kucun;

  @NonNull
  public final TextView productSn;

  @NonNull
  public final TextView shopName;

  private ItemInventoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView kucun, @NonNull TextView productSn, @NonNull TextView shopName) {
    this.rootView = rootView;
    this.image = image;
    this.kucun = kucun;
    this.productSn = productSn;
    this.shopName = shopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById searches the root's children, not the root itself, so an ID set on the
      // root LinearLayout would not satisfy this lookup.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.kucun;
      TextView kucun = ViewBindings.findChildViewById(rootView, id);
      if (kucun == null) {
        break missingId;
      }

      id = R.id.product_sn;
      TextView productSn = ViewBindings.findChildViewById(rootView, id);
      if (productSn == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      return new ItemInventoryBinding((LinearLayout) rootView, image, kucun, productSn, shopName);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
