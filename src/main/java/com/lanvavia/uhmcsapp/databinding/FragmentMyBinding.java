/*
 * Gives typed access to the views of the fragment_my layout. inflate builds the tree from
 * R.layout.fragment_my and hands its root to bind, which resolves nine required ids in a fixed
 * order and passes the views to the private constructor. The four fields ending in Btn are
 * LinearLayout rows, while the rest are text views and the toolbar. A binding is returned only
 * when every id resolves; otherwise bind throws, naming the first one not found.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.lanvavia.uhmcsapp.R;

public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as LinearLayout, not a Button type, so only View and LinearLayout methods are available
   * on it; the same holds for languageBtn, logoutBtn and yinsizhengceBtn.
   */
  @NonNull
  public final LinearLayout aboutUsBtn;

  @NonNull
  public final TextView avatarInitial;

  @NonNull
  public final LinearLayout languageBtn;

  @NonNull
  public final TextView languageTv;

  @NonNull
  public final LinearLayout logoutBtn;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout yinsizhengceBtn;

  /**
   * Stores the views exactly as bind found them; bind has already rejected every null, so nothing
   * is checked here.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUsBtn,
      @NonNull TextView avatarInitial, @NonNull LinearLayout languageBtn,
      @NonNull TextView languageTv, @NonNull LinearLayout logoutBtn, @NonNull TextView shopName,
      @NonNull MaterialToolbar toolbar, @NonNull TextView userName,
      @NonNull LinearLayout yinsizhengceBtn) {
    this.rootView = rootView;
    this.aboutUsBtn = aboutUsBtn;
    this.avatarInitial = avatarInitial;
    this.languageBtn = languageBtn;
    this.languageTv = languageTv;
    this.logoutBtn = logoutBtn;
    this.shopName = shopName;
    this.toolbar = toolbar;
    this.userName = userName;
    this.yinsizhengceBtn = yinsizhengceBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned is the inflated root that bind expects; parent
    // only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Checks ids from about_us_btn to yinsizhengce_btn in this order, so if both avatar_initial
    // and user_name are absent, only avatar_initial is named in the exception.
    missingId: {
      id = R.id.about_us_btn;
      LinearLayout aboutUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsBtn == null) {
        break missingId;
      }

      id = R.id.avatar_initial;
      TextView avatarInitial = ViewBindings.findChildViewById(rootView, id);
      if (avatarInitial == null) {
        break missingId;
      }

      id = R.id.language_btn;
      LinearLayout languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.language_tv;
      TextView languageTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTv == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      LinearLayout logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.yinsizhengce_btn;
      LinearLayout yinsizhengceBtn = ViewBindings.findChildViewById(rootView, id);
      if (yinsizhengceBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all nine ids resolve, so a root of another type
      // throws ClassCastException rather than the missing-view message.
      return new FragmentMyBinding((LinearLayout) rootView, aboutUsBtn, avatarInitial, languageBtn,
          languageTv, logoutBtn, shopName, toolbar, userName, yinsizhengceBtn);
    }
    // For example, a missing logout row produces "Missing required view with ID:
    // com.lanvavia.uhmcsapp:id/logout_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
