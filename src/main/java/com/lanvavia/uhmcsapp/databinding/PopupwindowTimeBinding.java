/*
 * Binds a popup layout to typed fields: two TextViews, a LinearLayout and a CalendarPickerView
 * under a FrameLayout root. The inflate overloads build the view tree and pass it to bind, which
 * checks the four children in a fixed order. The binding is constructed only when every child is
 * present. Popup code then reaches these views through the public final fields instead of repeated
 * lookups.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.savvi.rangedatepicker.CalendarPickerView;
import com.lanvavia.uhmcsapp.R;

public final class PopupwindowTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnQueren;

  @NonNull
  public final TextView btnQuxiao;

  @NonNull
  public final LinearLayout btnView;

  @NonNull
  public final CalendarPickerView calendarView;

  private PopupwindowTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnQueren,
      @NonNull TextView btnQuxiao, @NonNull LinearLayout btnView,
      @NonNull CalendarPickerView calendarView) {
    this.rootView = rootView;
    this.btnQueren = btnQueren;
    this.btnQuxiao = btnQuxiao;
    this.btnView = btnView;
    this.calendarView = calendarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching is left to the addView branch,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowTimeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, after a break, it still holds the ID that
      // failed. For example, if btn_view is absent, the message names btn_view even though both
      // TextViews were found.
      id = R.id.btn_queren;
      TextView btnQueren = ViewBindings.findChildViewById(rootView, id);
      if (btnQueren == null) {
        break missingId;
      }

      id = R.id.btn_quxiao;
      TextView btnQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (btnQuxiao == null) {
        break missingId;
      }

      id = R.id.btn_view;
      LinearLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarPickerView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new PopupwindowTimeBinding((FrameLayout) rootView, btnQueren, btnQuxiao, btnView,
          calendarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
