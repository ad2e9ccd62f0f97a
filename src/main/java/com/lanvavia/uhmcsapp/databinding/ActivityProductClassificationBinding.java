/*
 * Binds the views of the product classification layout, following the same path as the other
 * bindings: inflate builds the tree from activity_product_classification, then bind finds the add
 * button, the header and the recycler view by id. Only when all three are found is the binding
 * built around the LinearLayout root. A missing id raises a NullPointerException that names that
 * resource.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanvavia.uhmcsapp.R;

/**
 * Holds the views of activity_product_classification. Every field is required, so bind throws if
 * any id is absent.
 */
public final class ActivityProductClassificationBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addTypeBtn;

  @NonNull
  public final RelativeLayout appHeader;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Reachable only through bind, after all three lookups succeeded.
   */
  private ActivityProductClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton addTypeBtn, @NonNull RelativeLayout appHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addTypeBtn = addTypeBtn;
    this.appHeader = appHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductClassificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout's root, not the parent; attaching, when
    // asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductClassificationBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first view not
    // found.
    missingId: {
      id = R.id.add_type_btn;
      MaterialButton addTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTypeBtn == null) {
        break missingId;
      }

      id = R.id.app_header;
      RelativeLayout appHeader = ViewBindings.findChildViewById(rootView, id);
      if (appHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three children exist.
      return new ActivityProductClassificationBinding((LinearLayout) rootView, addTypeBtn,
          appHeader, recyclerView);
    }
    // Turns the numeric id back into its resource name for the message, e.g. one ending in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
