/*
 * Gives typed access to the views of the fragment_shop layout. inflate builds the tree from
 * R.layout.fragment_shop and passes the root to bind, which resolves eight required ids in order
 * and hands the views to the private constructor. The fields are three MaterialButtons, an
 * ImageView, a TextView, an EditText, a RecyclerView and the toolbar.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.lanvavia.uhmcsapp.R;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addShopBtn;

  @NonNull
  public final MaterialButton bqdyBtn;

  /**
   * saoma_btn, shop_name, shop_rv, sn_et and toolbar are also looked up by
   * FragmentInventoryBinding, but each binding searches only beneath the root passed to its own
   * bind.
   */
  @NonNull
  public final ImageView saomaBtn;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final RecyclerView shopRv;

  @NonNull
  public final EditText snEt;

  @NonNull
  public final MaterialButton spflBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only stores its arguments; bind has already ensured each one is non-null.
   */
  private FragmentShopBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addShopBtn,
      @NonNull MaterialButton bqdyBtn, @NonNull ImageView saomaBtn, @NonNull TextView shopName,
      @NonNull RecyclerView shopRv, @NonNull EditText snEt, @NonNull MaterialButton spflBtn,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.addShopBtn = addShopBtn;
    this.bqdyBtn = bqdyBtn;
    this.saomaBtn = saomaBtn;
    this.shopName = shopName;
    this.shopRv = shopRv;
    this.snEt = snEt;
    this.spflBtn = spflBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the new root itself, which bind needs; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    // Requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves add_shop_btn first and toolbar last. The first id absent from the tree is the one
   * named in the exception, and later ids are not checked.
   */
  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.add_shop_btn;
      MaterialButton addShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (addShopBtn == null) {
        break missingId;
      }

      id = R.id.bqdy_btn;
      MaterialButton bqdyBtn = ViewBindings.findChildViewById(rootView, id);
      if (bqdyBtn == null) {
        break missingId;
      }

      id = R.id.saoma_btn;
      ImageView saomaBtn = ViewBindings.findChildViewById(rootView, id);
      if (saomaBtn == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_rv;
      RecyclerView shopRv = ViewBindings.findChildViewById(rootView, id);
      if (shopRv == null) {
        break missingId;
      }

      id = R.id.sn_et;
      EditText snEt = ViewBindings.findChildViewById(rootView, id);
      if (snEt == null) {
        break missingId;
      }

      id = R.id.spfl_btn;
      MaterialButton spflBtn = ViewBindings.findChildViewById(rootView, id);
      if (spflBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight views are found; the LinearLayout cast here throws
      // ClassCastException if the layout root is some other type.
      return new FragmentShopBinding((LinearLayout) rootView, addShopBtn, bqdyBtn, saomaBtn,
          shopName, shopRv, snEt, spflBtn, toolbar);
    }
    // Turns the int id back into its name for the message, for example
    // "com.lanvavia.uhmcsapp:id/sn_et".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException, so callers can only distinguish it from other null
    // errors by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
