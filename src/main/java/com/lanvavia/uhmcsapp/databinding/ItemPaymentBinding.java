/*
 * Holds typed references to the views of the item_payment layout. Both inflate overloads end in
 * bind, which finds each required child by ID and either returns a complete binding or throws an
 * exception naming the first view it could not find.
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

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind stores the root itself here rather than a looked-up child, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout itemShopView;

  @NonNull
  public final TextView jiageTv;

  @NonNull
  public final TextView liushuihaoTv;

  @NonNull
  public final TextView tuikuanBtn;

  @NonNull
  public final TextView zhifuleixingTv;

  private ItemPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemShopView, @NonNull TextView jiageTv,
      @NonNull TextView liushuihaoTv, @NonNull TextView tuikuanBtn,
      @NonNull TextView zhifuleixingTv) {
    this.rootView = rootView;
    this.itemShopView = itemShopView;
    this.jiageTv = jiageTv;
    this.liushuihaoTv = liushuihaoTv;
    this.tuikuanBtn = tuikuanBtn;
    this.zhifuleixingTv = zhifuleixingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; addView below does the attaching, so parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so a break leaves it on the first missing view; with jiage_tv
    // found and liushuihao_tv absent, the message names liushuihao_tv.
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout itemShopView = (LinearLayout) rootView;

      id = R.id.jiage_tv;
      TextView jiageTv = ViewBindings.findChildViewById(rootView, id);
      if (jiageTv == null) {
        break missingId;
      }

      id = R.id.liushuihao_tv;
      TextView liushuihaoTv = ViewBindings.findChildViewById(rootView, id);
      if (liushuihaoTv == null) {
        break missingId;
      }

      id = R.id.tuikuan_btn;
      TextView tuikuanBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuikuanBtn == null) {
        break missingId;
      }

      id = R.id.zhifuleixing_tv;
      TextView zhifuleixingTv = ViewBindings.findChildViewById(rootView, id);
      if (zhifuleixingTv == null) {
        break missingId;
      }

      return new ItemPaymentBinding((LinearLayout) rootView, itemShopView, jiageTv, liushuihaoTv,
          tuikuanBtn, zhifuleixingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
