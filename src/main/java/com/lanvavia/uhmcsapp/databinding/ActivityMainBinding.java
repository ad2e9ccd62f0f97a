/*
 * Holds the views of the activity_main layout: a LinearLayout root, a FrameLayout, and four groups
 * each made of one LinearLayout and two TextViews. One field, main, is the root view itself rather
 * than a looked-up child. The inflate overloads create the tree and call bind. bind looks up
 * thirteen children by id, casts the root partway through, and throws on the first absent id. A
 * finished instance holds fourteen non-null final fields plus the private root.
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

import com.lanvavia.uhmcsapp.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the same object as the public field main.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final TextView homeIv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final LinearLayout kucunBtn;

  @NonNull
  public final TextView kucunIv;

  @NonNull
  public final TextView kucunTv;

  /**
   * Not looked up by id: bind assigns the root view itself to this field, so main == getRoot() for
   * every instance.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout myBtn;

  @NonNull
  public final TextView myIv;

  @NonNull
  public final TextView myTv;

  @NonNull
  public final LinearLayout shangpinBtn;

  @NonNull
  public final TextView shangpinIv;

  @NonNull
  public final TextView shangpinTv;

  /**
   * Private; bind passes rootView twice, once as the root and once as main.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout homeBtn, @NonNull TextView homeIv, @NonNull TextView homeTv,
      @NonNull LinearLayout kucunBtn, @NonNull TextView kucunIv, @NonNull TextView kucunTv,
      @NonNull LinearLayout main, @NonNull LinearLayout myBtn, @NonNull TextView myIv,
      @NonNull TextView myTv, @NonNull LinearLayout shangpinBtn, @NonNull TextView shangpinIv,
      @NonNull TextView shangpinTv) {
    this.rootView = rootView;
    this.frame = frame;
    this.homeBtn = homeBtn;
    this.homeIv = homeIv;
    this.homeTv = homeTv;
    this.kucunBtn = kucunBtn;
    this.kucunIv = kucunIv;
    this.kucunTv = kucunTv;
    this.main = main;
    this.myBtn = myBtn;
    this.myIv = myIv;
    this.myTv = myTv;
    this.shangpinBtn = shangpinBtn;
    this.shangpinIv = shangpinIv;
    this.shangpinTv = shangpinTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment follows and needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Worked case: if frame and home_btn exist but home_iv does not, the break leaves id at
    // R.id.home_iv. The message names home_iv, and none of the later ids are looked up.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.home_btn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.home_iv;
      TextView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.kucun_btn;
      LinearLayout kucunBtn = ViewBindings.findChildViewById(rootView, id);
      if (kucunBtn == null) {
        break missingId;
      }

      id = R.id.kucun_iv;
      TextView kucunIv = ViewBindings.findChildViewById(rootView, id);
      if (kucunIv == null) {
        break missingId;
      }

      id = R.id.kucun_tv;
      TextView kucunTv = ViewBindings.findChildViewById(rootView, id);
      if (kucunTv == null) {
        break missingId;
      }

      // Assigns the root itself with no lookup and no null check. This cast sits between the
      // kucun_tv and my_btn lookups, so a root that is not a LinearLayout throws
      // ClassCastException here: the first seven children have been checked, and missing my,
      // shangpin and later ids are never reported.
      LinearLayout main = (LinearLayout) rootView;

      // The id still holds R.id.kucun_tv from the previous step until this assignment; because no
      // break can happen on the line above, that stale value is never read.
      id = R.id.my_btn;
      LinearLayout myBtn = ViewBindings.findChildViewById(rootView, id);
      if (myBtn == null) {
        break missingId;
      }

      id = R.id.my_iv;
      TextView myIv = ViewBindings.findChildViewById(rootView, id);
      if (myIv == null) {
        break missingId;
      }

      id = R.id.my_tv;
      TextView myTv = ViewBindings.findChildViewById(rootView, id);
      if (myTv == null) {
        break missingId;
      }

      id = R.id.shangpin_btn;
      LinearLayout shangpinBtn = ViewBindings.findChildViewById(rootView, id);
      if (shangpinBtn == null) {
        break missingId;
      }

      id = R.id.shangpin_iv;
      TextView shangpinIv = ViewBindings.findChildViewById(rootView, id);
      if (shangpinIv == null) {
        break missingId;
      }

      id = R.id.shangpin_tv;
      TextView shangpinTv = ViewBindings.findChildViewById(rootView, id);
      if (shangpinTv == null) {
        break missingId;
      }

      // Casts rootView again to pass it as the root; main above has already proven the cast.
      return new ActivityMainBinding((LinearLayout) rootView, frame, homeBtn, homeIv, homeTv,
          kucunBtn, kucunIv, kucunTv, main, myBtn, myIv, myTv, shangpinBtn, shangpinIv,
          shangpinTv);
    }
    // Reached only through a break, with id naming the first missing view in the lookup order; it
    // is resolved to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
