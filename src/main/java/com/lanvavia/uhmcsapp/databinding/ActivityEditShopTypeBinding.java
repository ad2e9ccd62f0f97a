/*
 * Holds the views of the activity_edit_shop_type layout: a LinearLayout root and six children
 * found by id. The inflate overloads build the tree and hand the root to bind. bind looks up each
 * child in a fixed order and throws on the first one that is absent; otherwise it constructs an
 * instance whose fields are all non-null and final.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class ActivityEditShopTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final RelativeLayout appHeader;

  @NonNull
  public final ImageView image;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final TextView submitShopBtn;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind calls it, after all six lookups have succeeded.
   */
  private ActivityEditShopTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull RelativeLayout appHeader, @NonNull ImageView image, @NonNull EditText shopName,
      @NonNull TextView submitShopBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.appHeader = appHeader;
    this.image = image;
    this.shopName = shopName;
    this.submitShopBtn = submitShopBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens below and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_shop_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditShopTypeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Worked case: a root that holds add_image and app_header but not image breaks with id equal
    // to R.id.image. shop_name, submit_shop_btn and title are then never searched, and the message
    // names image.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.app_header;
      RelativeLayout appHeader = ViewBindings.findChildViewById(rootView, id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shop_name;
      EditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.submit_shop_btn;
      TextView submitShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitShopBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // here instead of the missing-view error.
      return new ActivityEditShopTypeBinding((LinearLayout) rootView, addImage, appHeader, image,
          shopName, submitShopBtn, title);
    }
    // Resolves the id to its full resource name only on the failure path, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
