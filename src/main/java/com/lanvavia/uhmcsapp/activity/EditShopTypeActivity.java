package com.lanvavia.uhmcsapp.activity;

import android.view.LayoutInflater;

import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.databinding.ActivityEditShopTypeBinding;

/**
 * Screen that only inflates its layout; it loads no data and wires no views.
 */
public class EditShopTypeActivity extends BaseActivity<ActivityEditShopTypeBinding> {

    @Override
    protected ActivityEditShopTypeBinding getViewBinding(LayoutInflater inflater) {
        return ActivityEditShopTypeBinding.inflate(inflater);
    }

    /**
     * Both hooks are empty on purpose: this screen has no data to load and no views to wire.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }
}
