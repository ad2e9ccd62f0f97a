/*
 * Shows the about screen: BaseActivity inflates the layout through getViewBinding, and initView
 * fills the version label with the version name from Utils; initData does nothing.
 */
package com.lanvavia.uhmcsapp.activity;

import android.view.LayoutInflater;

import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.databinding.ActivityAboutUsBinding;
import com.lanvavia.uhmcsapp.utils.Utils;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    protected ActivityAboutUsBinding getViewBinding(LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.versionName.setText(""+Utils.getVersionName(this));
    }

    @Override
    protected void initData() {

    }
}
