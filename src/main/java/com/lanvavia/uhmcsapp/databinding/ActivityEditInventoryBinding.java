/*
 * Ties the inventory-edit layout to typed references: the header, the title, the product title and
 * sn, the guigePrice, guigeCostPrice and kucunshuliang inputs, and the submit button. bind checks
 * all eight ids in a fixed order before the private constructor runs. Both inflate overloads end
 * in bind, so a layout that lacks any of these views fails the same way on either path.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class ActivityEditInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appHeader;

  @NonNull
  public final EditText guigeCostPrice;

  @NonNull
  public final EditText guigePrice;

  @NonNull
  public final EditText kucunshuliang;

  @NonNull
  public final TextView productSn;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind constructs it, after every lookup has succeeded, which makes every field
   * non-null.
   */
  private ActivityEditInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appHeader, @NonNull EditText guigeCostPrice,
      @NonNull EditText guigePrice, @NonNull EditText kucunshuliang, @NonNull TextView productSn,
      @NonNull TextView productTitle, @NonNull TextView submitBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.appHeader = appHeader;
    this.guigeCostPrice = guigeCostPrice;
    this.guigePrice = guigePrice;
    this.kucunshuliang = kucunshuliang;
    this.productSn = productSn;
    this.productTitle = productTitle;
    this.submitBtn = submitBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach; the inflater then drops the root's own layout_*
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the view is added once, by hand below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditInventoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order, and the first null breaks out with id set to that view's id. For
    // example, if product_sn is missing, app_header through kucunshuliang were found and the
    // thrown message names product_sn.
    missingId: {
      id = R.id.app_header;
      RelativeLayout appHeader = ViewBindings.findChildViewById(rootView, id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.guige_cost_price;
      EditText guigeCostPrice = ViewBindings.findChildViewById(rootView, id);
      if (guigeCostPrice == null) {
        break missingId;
      }

      id = R.id.guige_price;
      EditText guigePrice = ViewBindings.findChildViewById(rootView, id);
      if (guigePrice == null) {
        break missingId;
      }

      // kucunshuliang, like the two guige fields, is an EditText, so callers read the entered text
      // from it.
      id = R.id.kucunshuliang;
      EditText kucunshuliang = ViewBindings.findChildViewById(rootView, id);
      if (kucunshuliang == null) {
        break missingId;
      }

      id = R.id.product_sn;
      TextView productSn = ViewBindings.findChildViewById(rootView, id);
      if (productSn == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // submitBtn is typed as a TextView, so click handling is attached to a TextView rather than
      // a Button.
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new ActivityEditInventoryBinding((LinearLayout) rootView, appHeader, guigeCostPrice,
          guigePrice, kucunshuliang, productSn, productTitle, submitBtn, title);
    }
    // getResourceName yields the package:type/name form, e.g. com.lanvavia.uhmcsapp:id/title. A
    // NullPointerException is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
