/*
 * Holds the views of the activity_label_print layout: a LinearLayout root plus seven children,
 * including a ChipGroup, a RecyclerView and an EditText. The inflate overloads create the tree and
 * delegate to bind. bind looks up each child by id and stops at the first one that is absent,
 * reporting it by resource name. Only a fully resolved tree reaches the private constructor, so
 * callers can use every field without null checks.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.lanvavia.uhmcsapp.R;

public final class ActivityLabelPrintBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allSelect;

  @NonNull
  public final ChipGroup categoryChipGroup;

  @NonNull
  public final MaterialButton printBtn;

  @NonNull
  public final ImageView saomaBtn;

  @NonNull
  public final RecyclerView shopRv;

  @NonNull
  public final EditText snEt;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only path to an instance, and the fields are fixed once it returns.
   */
  private ActivityLabelPrintBinding(@NonNull LinearLayout rootView, @NonNull TextView allSelect,
      @NonNull ChipGroup categoryChipGroup, @NonNull MaterialButton printBtn,
      @NonNull ImageView saomaBtn, @NonNull RecyclerView shopRv, @NonNull EditText snEt,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.allSelect = allSelect;
    this.categoryChipGroup = categoryChipGroup;
    this.printBtn = printBtn;
    this.saomaBtn = saomaBtn;
    this.shopRv = shopRv;
    this.snEt = snEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabelPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_label_print, parent, false);
    // Attachment is done here by addView rather than by the inflater, so the root is added at most
    // once; a true flag with a null parent fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelPrintBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Worked case: if all_select and category_chip_group are present but print_btn is not, id
    // holds R.id.print_btn when the break leaves the block. The exception names print_btn, and
    // saoma_btn, shop_rv, sn_et and toolbar are not searched.
    missingId: {
      id = R.id.all_select;
      TextView allSelect = ViewBindings.findChildViewById(rootView, id);
      if (allSelect == null) {
        break missingId;
      }

      id = R.id.category_chip_group;
      ChipGroup categoryChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryChipGroup == null) {
        break missingId;
      }

      id = R.id.print_btn;
      MaterialButton printBtn = ViewBindings.findChildViewById(rootView, id);
      if (printBtn == null) {
        break missingId;
      }

      id = R.id.saoma_btn;
      ImageView saomaBtn = ViewBindings.findChildViewById(rootView, id);
      if (saomaBtn == null) {
        break missingId;
      }

      id = R.id.shop_rv;
      RecyclerView shopRv = ViewBindings.findChildViewById(rootView, id);
      if (shopRv == null) {
        break missingId;
      }

      id = R.id.sn_et;
      EditText snEt = ViewBindings.findChildViewById(rootView, id);
      if (snEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ActivityLabelPrintBinding((LinearLayout) rootView, allSelect, categoryChipGroup,
          printBtn, saomaBtn, shopRv, snEt, toolbar);
    }
    // Builds the exception message from the id left by the break; it resolves to
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
