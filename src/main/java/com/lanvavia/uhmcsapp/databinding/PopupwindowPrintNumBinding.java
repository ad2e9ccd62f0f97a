/*
 * Binds the print-count popup layout, a FrameLayout root holding a TextView and an EditText, to
 * typed fields. Both inflate overloads lead into bind, which resolves each child by ID and builds
 * the immutable binding only once all children are found. Callers then read printBtn and printNum,
 * or add getRoot to a window.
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

public final class PopupwindowPrintNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView printBtn;

  @NonNull
  public final EditText printNum;

  private PopupwindowPrintNumBinding(@NonNull FrameLayout rootView, @NonNull TextView printBtn,
      @NonNull EditText printNum) {
    this.rootView = rootView;
    this.printBtn = printBtn;
    this.printNum = printNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPrintNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPrintNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the view
    // unattached so that attaching happens at most once, below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.popupwindow_print_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPrintNumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.print_btn;
      TextView printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.print_num;
      EditText printNum = ViewBindings.findChildViewById(rootView, id);
      if (printNum == null) {
        break missingId;
      }

      // Reached only when both children resolved. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new PopupwindowPrintNumBinding((FrameLayout) rootView, printBtn, printNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
