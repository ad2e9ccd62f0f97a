/*
 * Holds the views of the activity_login layout: a FrameLayout root and six children, among them
 * two EditTexts, a MaterialCheckBox and a MaterialButton. The inflate overloads create the tree
 * and pass the root to bind. bind finds each child by id in a fixed order and throws on the first
 * one that is absent, so a constructed instance never holds a null field.
 */
package com.lanvavia.uhmcsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.lanvavia.uhmcsapp.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, so getRoot and the cast in bind use that type, unlike the
   * LinearLayout roots of the other layouts.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAppUpdate;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final MaterialCheckBox loginRememberMe;

  @NonNull
  public final MaterialButton loginSubmit;

  @NonNull
  public final EditText loginUsername;

  /**
   * Private; reached only from bind once every lookup has returned a view.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAppUpdate,
      @NonNull ImageView ivLogo, @NonNull EditText loginPassword,
      @NonNull MaterialCheckBox loginRememberMe, @NonNull MaterialButton loginSubmit,
      @NonNull EditText loginUsername) {
    this.rootView = rootView;
    this.btnAppUpdate = btnAppUpdate;
    this.ivLogo = ivLogo;
    this.loginPassword = loginPassword;
    this.loginRememberMe = loginRememberMe;
    this.loginSubmit = loginSubmit;
    this.loginUsername = loginUsername;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; a true attachToParent then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Ids are searched in the order btnAppUpdate, ivLogo, login_password, login_remember_me,
    // login_submit, login_username; for example, a root lacking login_password but holding the
    // first two breaks with id equal to R.id.login_password, and that name is reported.
    missingId: {
      id = R.id.btnAppUpdate;
      TextView btnAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnAppUpdate == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_remember_me;
      MaterialCheckBox loginRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMe == null) {
        break missingId;
      }

      id = R.id.login_submit;
      MaterialButton loginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginSubmit == null) {
        break missingId;
      }

      id = R.id.login_username;
      EditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      // The FrameLayout cast is only checked here, after all six children were found.
      return new ActivityLoginBinding((FrameLayout) rootView, btnAppUpdate, ivLogo, loginPassword,
          loginRememberMe, loginSubmit, loginUsername);
    }
    // Resolves the failing id to its package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
