/*
 * Signs a user in and hands over to MainActivity. onCreate loads the stored session first and
 * skips the form when it already holds a login. Otherwise initView fills the form from remembered
 * credentials and wires the submit button to login. login locks the form behind a modal loading
 * popup, and both API callbacks undo that before anything else. Only a success with at least one
 * shop writes the session and credentials and opens the main screen.
 */
package com.lanvavia.uhmcsapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.api.ApiClient;
import com.lanvavia.uhmcsapp.api.MobileConfig;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.LoginData;
import com.lanvavia.uhmcsapp.util.AppReleaseDialog;
import com.lanvavia.uhmcsapp.utils.BrandingHelper;
import com.lanvavia.uhmcsapp.utils.Utils;

public class LoginActivity extends AppCompatActivity {
    private EditText etUserName;
    private EditText etUserPwd;
    private CheckBox cbRememberMe;
    private TextView loginSubmit;
    /**
     * Set while a login request is running and cleared by dismissLoading, so a second dismiss does
     * nothing.
     */
    private LoadingPopupView loadingPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The session must be loaded before isLoggedIn is asked, or a saved login would be missed
        // and the form shown again.
        SessionManager.get().load(getApplicationContext());
        if (SessionManager.get().isLoggedIn()) {
            goMain();
            return;
        }
        initView();
    }

    private void initView() {
        loadBrandingLogo();
        etUserName = findViewById(R.id.login_username);
        etUserPwd = findViewById(R.id.login_password);
        cbRememberMe = findViewById(R.id.login_remember_me);
        loginSubmit = findViewById(R.id.login_submit);

        // Stored credentials are put back into the fields only when the remember flag was saved as
        // set.
        cbRememberMe.setChecked(SessionManager.get().isRememberMe());
        if (SessionManager.get().isRememberMe()) {
            etUserName.setText(SessionManager.get().getLoginPhone());
            etUserPwd.setText(SessionManager.get().getLoginPassword());
        }

        loginSubmit.setOnClickListener(v -> {
            // Blank or whitespace-only fields are rejected with a message before Utils.isFastClick
            // is consulted.
            if (TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                Toast.makeText(this, R.string.login_username_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(etUserPwd.getText().toString().trim())) {
                Toast.makeText(this, R.string.login_password_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (Utils.isFastClick()) {
                return;
            }
            login();
        });

        TextView btnAppUpdate = findViewById(R.id.btnAppUpdate);
        // The update button may be absent from the layout; then nothing is wired.
        if (btnAppUpdate != null) {
            btnAppUpdate.setOnClickListener(v -> AppReleaseDialog.show(this));
        }
    }

    private void loadBrandingLogo() {
        ImageView ivLogo = findViewById(R.id.ivLogo);
        // The cached logo is shown at once. A non-empty fetched URL is then cached and loaded over
        // it, and a failed fetch leaves the cached logo in place.
        BrandingHelper.loadInto(this, ivLogo);
        ApiClient.get().fetchBranding(new ApiClient.ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) return;
                BrandingHelper.cacheUrl(LoginActivity.this, result);
                BrandingHelper.loadInto(LoginActivity.this, ivLogo);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void login() {
        String username = etUserName.getText().toString().trim();
        // The password is sent as typed, surrounding spaces included, unlike the username; the
        // check above only stops an all-blank one.
        String password = etUserPwd.getText().toString();
        boolean rememberMe = cbRememberMe.isChecked();
        // Inputs stay disabled, and the popup cannot be closed by a tap outside, until one of the
        // callbacks below runs.
        setLoginEnabled(false);
        loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asLoading(getString(R.string.login_loading))
                .show();

        ApiClient.get().login(username, password, new ApiClient.ApiCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                dismissLoading();
                setLoginEnabled(true);
                // A login with no shops counts as a failure: nothing is saved and the user stays
                // on the form.
                if (data == null || data.shops == null || data.shops.isEmpty()) {
                    Toast.makeText(LoginActivity.this, R.string.login_no_shop, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An expired subscription only warns; the login still goes through.
                if (data.subscriptionExpired) {
                    Toast.makeText(LoginActivity.this, R.string.login_subscription_expired, Toast.LENGTH_LONG).show();
                }
                // Session data and credentials are both stored before goMain starts the next
                // screen.
                SessionManager.get().saveLogin(getApplicationContext(), data);
                SessionManager.get().setCredentials(getApplicationContext(), username, password, rememberMe);
                Toast.makeText(LoginActivity.this, R.string.login_success, Toast.LENGTH_SHORT).show();
                goMain();
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                setLoginEnabled(true);
                Toast.makeText(LoginActivity.this, mapLoginError(msg), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }

    private void setLoginEnabled(boolean enabled) {
        loginSubmit.setEnabled(enabled);
        loginSubmit.setAlpha(enabled ? 1f : 0.6f);
        etUserName.setEnabled(enabled);
        etUserPwd.setEnabled(enabled);
        cbRememberMe.setEnabled(enabled);
    }

    /**
     * Network failures are spotted by substring and reported with the configured server address.
     * Known server messages are matched exactly to localized strings, and any other message is
     * shown unchanged. For example "user disabled" becomes login_err_user_disabled, while "User
     * disabled" passes through as is.
     */
    private String mapLoginError(String message) {
        if (message == null || message.isEmpty()) {
            return getString(R.string.err_unknown);
        }
        if (message.contains("Failed to connect") || message.contains("Unable to resolve host")) {
            return getString(R.string.err_connect_server, MobileConfig.BASE_URL);
        }
        switch (message) {
            case "请输入用户名和密码":
                return getString(R.string.login_err_credentials_required);
            case "用户名或密码错误":
            case "invalid credentials":
                return getString(R.string.login_err_invalid_credentials);
            case "user disabled":
                return getString(R.string.login_err_user_disabled);
            case "tenant disabled":
                return getString(R.string.login_err_tenant_disabled);
            case "收银员账号请使用收银终端登录":
                return getString(R.string.login_err_cashier_terminal);
            default:
                return message;
        }
    }

    private void goMain() {
        // finish removes the form, so going back from the main screen does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back finishes this activity and the ones below it in the task, leaving the app rather
        // than returning to an earlier screen.
        finishAffinity();
    }
}
