/*
 * Turns one item_app_release row into a binding with five TextViews. inflate creates the tree and
 * delegates to bind, which fetches each child by ID in a fixed order and fails on the first one
 * that is absent. The two badge views and the changelog, version-name and meta views are exposed
 * as final public fields, so callers can fill them without calling findViewById again; the root
 * comes back through getRoot.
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

public final class ItemAppReleaseBinding implements ViewBinding {
  /**
   * Holds the same object passed to bind, kept typed as LinearLayout so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBadgeCurrent;

  @NonNull
  public final TextView tvBadgeRecommended;

  @NonNull
  public final TextView tvChangelog;

  @NonNull
  public final TextView tvVersionMeta;

  @NonNull
  public final TextView tvVersionName;

  private ItemAppReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBadgeCurrent, @NonNull TextView tvBadgeRecommended,
      @NonNull TextView tvChangelog, @NonNull TextView tvVersionMeta,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.tvBadgeCurrent = tvBadgeCurrent;
    this.tvBadgeRecommended = tvBadgeRecommended;
    this.tvChangelog = tvChangelog;
    this.tvVersionMeta = tvVersionMeta;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached even when a parent is given, so the parent only supplies
    // layout params; attaching is left to the explicit addView call.
    View root = inflater.inflate(R.layout.item_app_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppReleaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvBadgeCurrent, tvBadgeRecommended, tvChangelog, tvVersionMeta,
    // tvVersionName. If both tvChangelog and tvVersionName are missing, the break happens at
    // tvChangelog and only that ID is reported.
    missingId: {
      id = R.id.tvBadgeCurrent;
      TextView tvBadgeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeCurrent == null) {
        break missingId;
      }

      id = R.id.tvBadgeRecommended;
      TextView tvBadgeRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeRecommended == null) {
        break missingId;
      }

      id = R.id.tvChangelog;
      TextView tvChangelog = ViewBindings.findChildViewById(rootView, id);
      if (tvChangelog == null) {
        break missingId;
      }

      id = R.id.tvVersionMeta;
      TextView tvVersionMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMeta == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      return new ItemAppReleaseBinding((LinearLayout) rootView, tvBadgeCurrent, tvBadgeRecommended,
          tvChangelog, tvVersionMeta, tvVersionName);
    }
    // getResourceName turns the int ID back into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
