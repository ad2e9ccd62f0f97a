/*
 * Binds the flmc_iv text view and the image view of the item_type layout. bind looks both up under
 * the LinearLayout root, flmc_iv first, and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flmcIv;

  @NonNull
  public final ImageView image;

  private ItemTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView flmcIv,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.flmcIv = flmcIv;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root rather than parent; addView
    // attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flmc_iv;
      TextView flmcIv = ViewBindings.findChildViewById(rootView, id);
      if (flmcIv == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a ViewGroup root of another
      // type throws ClassCastException here.
      return new ItemTypeBinding((LinearLayout) rootView, flmcIv, image);
    }
    // id is whichever lookup broke out of the block, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
