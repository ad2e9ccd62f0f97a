/*
 * Binds the popupwindow_payment layout, whose FrameLayout root must contain a RecyclerView with ID
 * payment_rv. bind performs that one lookup and throws a NullPointerException naming payment_rv if
 * it is absent; the inflate overloads create the tree and hand it to bind.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;

public final class PopupwindowPaymentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView paymentRv;

  private PopupwindowPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView paymentRv) {
    this.rootView = rootView;
    this.paymentRv = paymentRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's own root; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.popupwindow_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, payment_rv is the only ID the error can name.
      id = R.id.payment_rv;
      RecyclerView paymentRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentRv == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a FrameLayout gets past the lookup and throws
      // ClassCastException at this cast.
      return new PopupwindowPaymentBinding((FrameLayout) rootView, paymentRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
