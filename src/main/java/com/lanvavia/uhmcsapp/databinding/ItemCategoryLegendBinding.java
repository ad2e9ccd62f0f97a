/*
 * Binds an item_category_legend row: inflate creates it, and bind pulls categoryMeta, categoryName
 * and colorDot out of the root's children, then keeps them with the root LinearLayout. A caller
 * either inflates a fresh row or binds a view it already has; both routes end in bind and so share
 * the same checks.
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

public final class ItemCategoryLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryMeta;

  @NonNull
  public final TextView categoryName;

  /**
   * Typed as plain View, so whatever widget carries color_dot is accepted without narrowing to a
   * subclass.
   */
  @NonNull
  public final View colorDot;

  private ItemCategoryLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryMeta, @NonNull TextView categoryName, @NonNull View colorDot) {
    this.rootView = rootView;
    this.categoryMeta = categoryMeta;
    this.categoryName = categoryName;
    this.colorDot = colorDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_meta;
      TextView categoryMeta = ViewBindings.findChildViewById(rootView, id);
      if (categoryMeta == null) {
        break missingId;
      }

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.color_dot;
      // Because the target type is View, this lookup can fail only when the view is absent, not
      // through a type mismatch as the TextView lookups could.
      View colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      // Casting rootView here throws ClassCastException if the layout's root is not a
      // LinearLayout, even after all three children were found.
      return new ItemCategoryLegendBinding((LinearLayout) rootView, categoryMeta, categoryName,
          colorDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
