package com.lanvavia.uhmcsapp.activity;

import android.view.LayoutInflater;

import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.databinding.ActivityAboutUsBinding;
import com.lanvavia.uhmcsapp.utils.Utilis;

public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding> {

    @Override
    protected ActivityAboutUsBinding getViewBinding(LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.versionName.setText(""+Utilis.getVersionName(this));
    }

    @Override
    protected void initData() {

    }
}
