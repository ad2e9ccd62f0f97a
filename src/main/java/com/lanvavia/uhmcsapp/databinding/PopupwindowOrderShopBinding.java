/*
 * Binds the popupwindow_order_shop layout: a FrameLayout root holding a LinearLayout card, a
 * RecyclerView, an ImageView and three TextViews. bind collects all six children by ID in
 * declaration order and throws at the first one missing. inflate only creates the tree and
 * optionally attaches it before handing it to bind.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class PopupwindowOrderShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyOrderItems;

  @NonNull
  public final ImageView guanbiBtn;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView orderItemsSummary;

  @NonNull
  public final LinearLayout orderShopCard;

  /**
   * bind only finds this RecyclerView; nothing in the binding sets an adapter on it.
   */
  @NonNull
  public final RecyclerView shopRv;

  private PopupwindowOrderShopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyOrderItems, @NonNull ImageView guanbiBtn, @NonNull TextView hintTv,
      @NonNull TextView orderItemsSummary, @NonNull LinearLayout orderShopCard,
      @NonNull RecyclerView shopRv) {
    this.rootView = rootView;
    this.emptyOrderItems = emptyOrderItems;
    this.guanbiBtn = guanbiBtn;
    this.hintTv = hintTv;
    this.orderItemsSummary = orderItemsSummary;
    this.orderShopCard = orderShopCard;
    this.shopRv = shopRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowOrderShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowOrderShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attaching inflate would return parent, not this layout's FrameLayout root, so attach is
    // false and addView attaches when asked.
    View root = inflater.inflate(R.layout.popupwindow_order_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowOrderShopBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share one id variable and each break leaves it on the failing ID; with the first
    // three found and order_items_summary absent, the message names order_items_summary and the
    // last two are never searched for.
    missingId: {
      id = R.id.empty_order_items;
      TextView emptyOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrderItems == null) {
        break missingId;
      }

      id = R.id.guanbi_btn;
      ImageView guanbiBtn = ViewBindings.findChildViewById(rootView, id);
      if (guanbiBtn == null) {
        break missingId;
      }

      // The lookup searches only under rootView, so hint_tv resolves to this popup's view even
      // though the same ID name is used in another layout.
      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.order_items_summary;
      TextView orderItemsSummary = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsSummary == null) {
        break missingId;
      }

      id = R.id.order_shop_card;
      LinearLayout orderShopCard = ViewBindings.findChildViewById(rootView, id);
      if (orderShopCard == null) {
        break missingId;
      }

      id = R.id.shop_rv;
      RecyclerView shopRv = ViewBindings.findChildViewById(rootView, id);
      if (shopRv == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child is found.
      return new PopupwindowOrderShopBinding((FrameLayout) rootView, emptyOrderItems, guanbiBtn,
          hintTv, orderItemsSummary, orderShopCard, shopRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
