/*
 * Holds the two TextViews of an item_dashboard_kpi entry, kpiLabel and kpiValue, together with
 * their LinearLayout root. inflate creates the layout and passes it to bind, which looks up both
 * children by ID and throws if either is missing, so a returned binding always has every field
 * set.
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

public final class ItemDashboardKpiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kpiLabel;

  @NonNull
  public final TextView kpiValue;

  private ItemDashboardKpiBinding(@NonNull LinearLayout rootView, @NonNull TextView kpiLabel,
      @NonNull TextView kpiValue) {
    this.rootView = rootView;
    this.kpiLabel = kpiLabel;
    this.kpiValue = kpiValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardKpiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root takes no layout params from a parent and
    // stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dashboard_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardKpiBinding bind(@NonNull View rootView) {
    int id;
    // kpi_label is checked before kpi_value; if both are absent, the message names kpi_label.
    missingId: {
      id = R.id.kpi_label;
      TextView kpiLabel = ViewBindings.findChildViewById(rootView, id);
      if (kpiLabel == null) {
        break missingId;
      }

      id = R.id.kpi_value;
      TextView kpiValue = ViewBindings.findChildViewById(rootView, id);
      if (kpiValue == null) {
        break missingId;
      }

      return new ItemDashboardKpiBinding((LinearLayout) rootView, kpiLabel, kpiValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
