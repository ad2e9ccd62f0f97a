/*
 * Wraps the item_top_product_row layout, keeping its LinearLayout root and three TextViews in
 * final fields. inflate produces the view tree, bind verifies and collects the children, and the
 * private constructor is reached only once every lookup has returned a view.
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

public final class ItemTopProductRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final TextView rankBadge;

  private ItemTopProductRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productName, @NonNull TextView productQty, @NonNull TextView rankBadge) {
    this.rootView = rootView;
    this.productName = productName;
    this.productQty = productQty;
    this.rankBadge = rankBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, so a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.item_top_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopProductRowBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw,
    // with id naming the view that failed.
    missingId: {
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_qty;
      TextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      // If product_name and product_qty exist but rank_badge does not, id is left at rank_badge
      // and the exception names it.
      id = R.id.rank_badge;
      TextView rankBadge = ViewBindings.findChildViewById(rootView, id);
      if (rankBadge == null) {
        break missingId;
      }

      return new ItemTopProductRowBinding((LinearLayout) rootView, productName, productQty,
          rankBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
