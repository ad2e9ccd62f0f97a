/*
 * Gives typed access to the views of the fragment_inventory layout. inflate builds the tree from
 * R.layout.fragment_inventory and passes its root to bind. bind resolves category_btn, saoma_btn,
 * shop_name, shop_rv, sn_et and toolbar in that order and hands them to the private constructor.
 * The first id not found aborts binding with an exception, so a binding exists only when all six
 * views were present.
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

public final class FragmentInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton categoryBtn;

  @NonNull
  public final ImageView saomaBtn;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final RecyclerView shopRv;

  @NonNull
  public final EditText snEt;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Stores the views as bind found them; bind has already rejected nulls, so no lookup or check
   * happens here.
   */
  private FragmentInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton categoryBtn, @NonNull ImageView saomaBtn,
      @NonNull TextView shopName, @NonNull RecyclerView shopRv, @NonNull EditText snEt,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.categoryBtn = categoryBtn;
    this.saomaBtn = saomaBtn;
    this.shopName = shopName;
    this.shopRv = shopRv;
    this.snEt = snEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root itself, which bind must
    // receive; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_inventory, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view holding this layout. A root of a type other than LinearLayout fails at the
   * cast in the return statement once all ids resolve.
   */
  @NonNull
  public static FragmentInventoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.category_btn;
      MaterialButton categoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (categoryBtn == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentInventoryBinding((LinearLayout) rootView, categoryBtn, saomaBtn, shopName,
          shopRv, snEt, toolbar);
    }
    // getResourceName gives the full id name, so an absent category button yields "Missing
    // required view with ID: com.lanvavia.uhmcsapp:id/category_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
