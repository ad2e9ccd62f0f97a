/*
 * Binds the views of the order list layout. inflate builds the view tree from activity_order_list
 * and passes its root to bind, which looks up each required child by id and builds the binding
 * only when every child is found. The root itself is held as a LinearLayout and returned by
 * getRoot. A missing child ends in a NullPointerException that names the resource, so a layout
 * edit that drops or renames an id fails at bind time instead of leaving a null field.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvavia.uhmcsapp.R;

/**
 * Holds the views of activity_order_list. Every field is required, so bind throws if any id is
 * absent.
 */
public final class ActivityOrderListBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root must be a LinearLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RecyclerView orderRv;

  @NonNull
  public final EditText orderSnEt;

  @NonNull
  public final ImageView saomaBtn;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout timeBtn;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: instances come only from bind, after all seven children were found, so none of the
   * public fields is ever null.
   */
  private ActivityOrderListBinding(@NonNull LinearLayout rootView, @NonNull TextView endTime,
      @NonNull RecyclerView orderRv, @NonNull EditText orderSnEt, @NonNull ImageView saomaBtn,
      @NonNull TextView startTime, @NonNull LinearLayout timeBtn,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.orderRv = orderRv;
    this.orderSnEt = orderSnEt;
    this.saomaBtn = saomaBtn;
    this.startTime = startTime;
    this.timeBtn = timeBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that inflate returns the layout's own root rather than the
    // parent, which bind needs; the parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first missing view's id;
    // the checks run in field order and stop at the first gap.
    missingId: {
      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.order_rv;
      RecyclerView orderRv = ViewBindings.findChildViewById(rootView, id);
      if (orderRv == null) {
        break missingId;
      }

      id = R.id.order_sn_et;
      EditText orderSnEt = ViewBindings.findChildViewById(rootView, id);
      if (orderSnEt == null) {
        break missingId;
      }

      id = R.id.saoma_btn;
      ImageView saomaBtn = ViewBindings.findChildViewById(rootView, id);
      if (saomaBtn == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_btn;
      LinearLayout timeBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view.
      return new ActivityOrderListBinding((LinearLayout) rootView, endTime, orderRv, orderSnEt,
          saomaBtn, startTime, timeBtn, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing toolbar gives
    // a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
