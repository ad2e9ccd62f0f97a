/*
 * Wraps the print layout, whose root is a LinearLayout with no children bound by ID, so the
 * binding only exposes getRoot.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvavia.uhmcsapp.R;

public final class PrintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrintViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but left unattached. addView below attaches it
    // only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.print_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation. The cast below then
    // requires a LinearLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PrintViewBinding((LinearLayout) rootView);
  }
}
