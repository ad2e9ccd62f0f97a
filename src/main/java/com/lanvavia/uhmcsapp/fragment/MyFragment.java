/*
 * Account screen that shows the current shop name, the logged-in user's display name with avatar
 * initials and the active language, with actions for logout, about, a privacy hint and switching
 * language. The user and language labels are refreshed whenever the fragment is shown again, so
 * changes made while it was hidden appear.
 */
package com.lanvavia.uhmcsapp.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.activity.AboutUsActivity;
import com.lanvavia.uhmcsapp.activity.LoginActivity;
import com.lanvavia.uhmcsapp.api.SessionManager;
import com.lanvavia.uhmcsapp.api.dto.UserBrief;
import com.lanvavia.uhmcsapp.app.BaseFragment;
import com.lanvavia.uhmcsapp.databinding.FragmentMyBinding;
import com.lanvavia.uhmcsapp.util.AvatarInitials;
import com.lanvavia.uhmcsapp.util.LocaleHelper;
import com.lanvavia.uhmcsapp.utils.UserUtils;

public class MyFragment extends BaseFragment<FragmentMyBinding> implements View.OnClickListener {
    @Override
    protected FragmentMyBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMyBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // One click handler serves all four buttons and dispatches on the view id; the ids differ,
        // so only one branch runs per click.
        binding.logoutBtn.setOnClickListener(this);
        binding.yinsizhengceBtn.setOnClickListener(this);
        binding.aboutUsBtn.setOnClickListener(this);
        binding.languageBtn.setOnClickListener(this);
        binding.shopName.setText(SessionManager.get().getCurrentShopName());
        updateLanguageLabel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewActive()) {
            updateLanguageLabel();
            bindUser();
        }
    }

    @Override
    public void initHttp() {
        bindUser();
    }

    private void updateLanguageLabel() {
        if (!isViewActive()) {
            return;
        }
        binding.languageTv.setText(LocaleHelper.isEnglish() ? getString(R.string.lang_english) : getString(R.string.lang_chinese));
    }

    private void bindUser() {
        if (!isViewActive()) {
            return;
        }
        String name = "";
        if (SessionManager.get().getLoginData() != null && SessionManager.get().getLoginData().user != null) {
            UserBrief u = SessionManager.get().getLoginData().user;
            // Prefers a non-empty nickname, else the username. With no login data or a null
            // username the name is empty, and the initials are built from that same string.
            name = u.nickname != null && !u.nickname.isEmpty() ? u.nickname : u.username;
            if (name == null) {
                name = "";
            }
        }
        binding.userName.setText(name);
        binding.avatarInitial.setText(AvatarInitials.from(name));
    }

    @Override
    public void onClick(View v) {
        if (!isViewActive()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.logout_btn) {
            new XPopup.Builder(requireContext())
                    .asConfirm("", getString(R.string.sfytcdl), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Clears the session, opens the login screen and finishes the hosting
                            // activity so it is not left on the back stack.
                            SessionManager.get().clearSession(requireContext());
                            startActivity(new Intent(requireContext(), LoginActivity.class));
                            requireActivity().finish();
                        }
                    })
                    .show();
        }
        if (id == R.id.about_us_btn) {
            startActivity(new Intent(requireContext(), AboutUsActivity.class));
        }
        if (id == R.id.yinsizhengce_btn) {
            Toast.makeText(requireContext(), R.string.privacy_policy_hint, Toast.LENGTH_SHORT).show();
        }
        if (id == R.id.language_btn) {
            new XPopup.Builder(requireContext())
                    .asBottomList("", new String[]{getString(R.string.lang_chinese), getString(R.string.lang_english)},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // List position 0 is Chinese and 1 is English; picking the
                                    // language already stored in UserUtils does nothing.
                                    String lang = position == 0 ? "zh" : "en";
                                    if (lang.equals(UserUtils.getInstance().getLanguage())) {
                                        return;
                                    }
                                    // After the new language is stored, the activity is recreated
                                    // so its views are rebuilt and read their strings again.
                                    LocaleHelper.setLanguage(requireContext(), lang);
                                    requireActivity().recreate();
                                }
                            })
                    .show();
        }
    }
}
