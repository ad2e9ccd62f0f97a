/*
 * Gives typed access to the submit TextView and the EditText of the
 * popupwindow_edit_inventory_type layout under a FrameLayout root. bind must find both children
 * before it builds the binding; otherwise it throws an exception naming the missing one.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class PopupwindowEditInventoryTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final EditText typeName;

  private PopupwindowEditInventoryTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView submitBtn, @NonNull EditText typeName) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowEditInventoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attaching, so the root gets no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowEditInventoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_edit_inventory_type, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowEditInventoryTypeBinding bind(@NonNull View rootView) {
    int id;
    // submit_btn is checked before type_name, so if both are absent the exception names
    // submit_btn.
    missingId: {
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.type_name;
      EditText typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed.
      return new PopupwindowEditInventoryTypeBinding((FrameLayout) rootView, submitBtn, typeName);
    }
    // getResourceName turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
