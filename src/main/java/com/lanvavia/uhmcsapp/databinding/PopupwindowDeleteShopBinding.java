/*
 * Holds the FrameLayout root of the popupwindow_delete_shop layout together with two button
 * TextViews, a LinearLayout and a hint TextView. bind resolves the four children in declaration
 * order and builds the binding only if all are present; the first missing one ends the search and
 * is named in the thrown exception.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class PopupwindowDeleteShopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnQueren;

  @NonNull
  public final TextView btnQuxiao;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final TextView hintTv;

  private PopupwindowDeleteShopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnQueren, @NonNull TextView btnQuxiao, @NonNull LinearLayout btnView,
      @NonNull TextView hintTv) {
    this.rootView = rootView;
    this.btnQueren = btnQueren;
    this.btnQuxiao = btnQuxiao;
    this.btnView = btnView;
    this.hintTv = hintTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDeleteShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDeleteShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root; parent, if given, only
    // provides layout parameters unless addView attaches the view below.
    View root = inflater.inflate(R.layout.popupwindow_delete_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDeleteShopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: with btn_queren found and btn_quxiao missing, btn_view and
    // hint_tv are never searched for and the message names btn_quxiao.
    missingId: {
      id = R.id.btn_queren;
      TextView btnQueren = ViewBindings.findChildViewById(rootView, id);
      if (btnQueren == null) {
        break missingId;
      }

      id = R.id.btn_quxiao;
      TextView btnQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (btnQuxiao == null) {
        break missingId;
      }

      id = R.id.btn_view;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      return new PopupwindowDeleteShopBinding((FrameLayout) rootView, btnQueren, btnQuxiao,
          btnView, hintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
