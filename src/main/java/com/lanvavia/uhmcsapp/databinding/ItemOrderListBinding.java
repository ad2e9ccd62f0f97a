/*
 * Binds one item_order_list row to nine views: six TextViews for the order fields and three
 * MaterialButtons, dayingTv, gouwuxinxiTv and zhifuxinxiBtn. inflate builds
 * R.layout.item_order_list and passes its root to bind, which looks up each child in alphabetical
 * ID order and builds the binding only when all nine are found. Callers get final public fields
 * plus the root from getRoot; setting text and click listeners on them is left to the code that
 * holds the binding.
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

import com.google.android.material.button.MaterialButton;
import com.lanvavia.uhmcsapp.R;

public final class ItemOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialButton, as are gouwuxinxiTv and zhifuxinxiBtn. bind requires the views under
   * daying_tv, gouwuxinxi_tv and zhifuxinxi_btn to be MaterialButton or a subclass.
   */
  @NonNull
  public final MaterialButton dayingTv;

  @NonNull
  public final TextView dingdanbianhaoTv;

  @NonNull
  public final TextView dingdanshijianTv;

  @NonNull
  public final MaterialButton gouwuxinxiTv;

  @NonNull
  public final TextView shouyinyuanTv;

  @NonNull
  public final TextView youhuijineTv;

  @NonNull
  public final TextView zhifujineTv;

  @NonNull
  public final MaterialButton zhifuxinxiBtn;

  @NonNull
  public final TextView zongeTv;

  /**
   * Private, so a binding can only come from bind, which ensures none of the nine arguments is
   * null.
   */
  private ItemOrderListBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dayingTv,
      @NonNull TextView dingdanbianhaoTv, @NonNull TextView dingdanshijianTv,
      @NonNull MaterialButton gouwuxinxiTv, @NonNull TextView shouyinyuanTv,
      @NonNull TextView youhuijineTv, @NonNull TextView zhifujineTv,
      @NonNull MaterialButton zhifuxinxiBtn, @NonNull TextView zongeTv) {
    this.rootView = rootView;
    this.dayingTv = dayingTv;
    this.dingdanbianhaoTv = dingdanbianhaoTv;
    this.dingdanshijianTv = dingdanshijianTv;
    this.gouwuxinxiTv = gouwuxinxiTv;
    this.shouyinyuanTv = shouyinyuanTv;
    this.youhuijineTv = youhuijineTv;
    this.zhifujineTv = zhifujineTv;
    this.zhifuxinxiBtn = zhifuxinxiBtn;
    this.zongeTv = zongeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderListBinding bind(@NonNull View rootView) {
    int id;
    // All nine lookups follow one pattern: set id, search, break on null. Since id is assigned
    // before each search, a break leaves it pointing at the failed view. For example, with
    // dingdanshijian_tv and zonge_tv both absent, dingdanshijian_tv comes first and is the one
    // reported, and the later lookups never run.
    missingId: {
      id = R.id.daying_tv;
      // The generic lookup casts to MaterialButton on assignment, so a plain TextView under
      // daying_tv throws ClassCastException here rather than reaching the null check.
      MaterialButton dayingTv = ViewBindings.findChildViewById(rootView, id);
      if (dayingTv == null) {
        break missingId;
      }

      id = R.id.dingdanbianhao_tv;
      TextView dingdanbianhaoTv = ViewBindings.findChildViewById(rootView, id);
      if (dingdanbianhaoTv == null) {
        break missingId;
      }

      id = R.id.dingdanshijian_tv;
      TextView dingdanshijianTv = ViewBindings.findChildViewById(rootView, id);
      if (dingdanshijianTv == null) {
        break missingId;
      }

      id = R.id.gouwuxinxi_tv;
      MaterialButton gouwuxinxiTv = ViewBindings.findChildViewById(rootView, id);
      if (gouwuxinxiTv == null) {
        break missingId;
      }

      id = R.id.shouyinyuan_tv;
      TextView shouyinyuanTv = ViewBindings.findChildViewById(rootView, id);
      if (shouyinyuanTv == null) {
        break missingId;
      }

      id = R.id.youhuijine_tv;
      TextView youhuijineTv = ViewBindings.findChildViewById(rootView, id);
      if (youhuijineTv == null) {
        break missingId;
      }

      id = R.id.zhifujine_tv;
      TextView zhifujineTv = ViewBindings.findChildViewById(rootView, id);
      if (zhifujineTv == null) {
        break missingId;
      }

      id = R.id.zhifuxinxi_btn;
      MaterialButton zhifuxinxiBtn = ViewBindings.findChildViewById(rootView, id);
      if (zhifuxinxiBtn == null) {
        break missingId;
      }

      id = R.id.zonge_tv;
      TextView zongeTv = ViewBindings.findChildViewById(rootView, id);
      if (zongeTv == null) {
        break missingId;
      }

      return new ItemOrderListBinding((LinearLayout) rootView, dayingTv, dingdanbianhaoTv,
          dingdanshijianTv, gouwuxinxiTv, shouyinyuanTv, youhuijineTv, zhifujineTv, zhifuxinxiBtn,
          zongeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
