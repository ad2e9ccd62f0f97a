/*
 * Binds the refund-password popup layout, a FrameLayout root with one CustomInputTextView, to a
 * typed field. Either inflate overload inflates the layout and hands the root to bind. bind looks
 * up that single child by ID and fails with the resource name if it is absent.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.view.CustomInputTextView;

public final class PopupwindowRefundPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomInputTextView zhekouTv;

  private PopupwindowRefundPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull CustomInputTextView zhekouTv) {
    this.rootView = rootView;
    this.zhekouTv = zhekouTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowRefundPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowRefundPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so the optional addView below is
    // the only attach. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_refund_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowRefundPasswordBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.zhekou_tv;
      CustomInputTextView zhekouTv = ViewBindings.findChildViewById(rootView, id);
      if (zhekouTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new PopupwindowRefundPasswordBinding((FrameLayout) rootView, zhekouTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
