/*
 * Hosts four bottom tabs, each backed by a fragment kept alive in one container. initView adds
 * every fragment hidden in a single transaction, then showTab reveals the first. Each later tab
 * tap vibrates, recolours the tab bar, and hides the current fragment while showing the chosen
 * one. The order of the fragments list and the integer tab indices used by onClick and showTab
 * must stay in step.
 */
package com.lanvavia.uhmcsapp.activity;

import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanvavia.uhmcsapp.R;
import com.lanvavia.uhmcsapp.app.BaseActivity;
import com.lanvavia.uhmcsapp.app.BaseFragment;
import com.lanvavia.uhmcsapp.databinding.ActivityMainBinding;
import com.lanvavia.uhmcsapp.fragment.HomeFragment;
import com.lanvavia.uhmcsapp.fragment.InventoryFragment;
import com.lanvavia.uhmcsapp.fragment.MyFragment;
import com.lanvavia.uhmcsapp.fragment.ShopFragment;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements View.OnClickListener {
    /**
     * Position in this list is the tab index: 0 HomeFragment, 1 InventoryFragment, 2 ShopFragment,
     * 3 MyFragment.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private FragmentManager m_fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Index of the fragment currently shown; showTab reads it to know what to hide, then
     * overwrites it.
     */
    private int index = 0;

    Vibrator vibrator;


    @Override
    protected ActivityMainBinding getViewBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);        //初始化震动服务

        binding.homeBtn.setOnClickListener(this);
        binding.kucunBtn.setOnClickListener(this);
        binding.shangpinBtn.setOnClickListener(this);
        binding.myBtn.setOnClickListener(this);
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new InventoryFragment());

        fragments.add(new ShopFragment());


        fragments.add(new MyFragment());
        m_fragmentManager = getSupportFragmentManager();
        transaction = m_fragmentManager.beginTransaction();

        // Adding every fragment up front and hiding it keeps each one's state across tab switches
        // instead of recreating it.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.add(R.id.frame, fragments.get(i)).hide(fragments.get(i));
        }
        transaction.commit();

        // index is still 0 here, so the home tab is selected first.
        showTab(index);
    }

    /**
     * Puts every tab into its inactive icon and muted text colour; showTab then highlights only
     * the chosen one.
     */
    private void resetTabs() {
        binding.homeIv.setBackgroundResource(R.mipmap.home2);
        binding.kucunIv.setBackgroundResource(R.mipmap.kucun2);
        binding.shangpinIv.setBackgroundResource(R.mipmap.shangpin2);
        binding.myIv.setBackgroundResource(R.mipmap.wode2);
        binding.homeTv.setTextColor(getColor(R.color.dashboard_text_muted));
        binding.shangpinTv.setTextColor(getColor(R.color.dashboard_text_muted));
        binding.kucunTv.setTextColor(getColor(R.color.dashboard_text_muted));
        binding.myTv.setTextColor(getColor(R.color.dashboard_text_muted));
    }


    //底部 按钮点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each tap vibrates for 100 ms before switching, even on the tab already shown.
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        resetTabs();
        // An id that matches none of the four buttons leaves the bar reset but does not change the
        // shown fragment.
        if (id == R.id.home_btn) {
            showTab(0);
        }
        if (id == R.id.kucun_btn) {
            showTab(1);
        }
        if (id == R.id.shangpin_btn) {
            showTab(2);
        }
        if (id == R.id.my_btn) {
            showTab(3);
        }
    }

    //显示点击的页面，并设置图标和颜色
    private void showTab(int i) {
        resetTabs();
        switch (i) {
            case 0:
                binding.homeIv.setBackgroundResource(R.mipmap.home1);
                binding.homeTv.setTextColor(getColor(R.color.dashboard_accent));
                break;

            case 1:
                binding.kucunIv.setBackgroundResource(R.mipmap.kucun1);
                binding.kucunTv.setTextColor(getColor(R.color.dashboard_accent));
                break;
            case 2:
                binding.shangpinTv.setTextColor(getColor(R.color.dashboard_accent));
                binding.shangpinIv.setBackgroundResource(R.mipmap.shangpin1);
                break;
            case 3:
                binding.myTv.setTextColor(getColor(R.color.dashboard_accent));
                binding.myIv.setBackgroundResource(R.mipmap.wode1);
                break;
        }
        // A fresh transaction is needed each time, because the one from initView has already been
        // committed.
        transaction = m_fragmentManager.beginTransaction();
        if (index == i) {
            transaction.show(fragments.get(i));
        } else {
            transaction.hide(fragments.get(index)).show(fragments.get(i));
        }
        transaction.hide(fragments.get(index)).show(fragments.get(i));
        index = i;
        transaction.commit();
    }


    @Override
    protected void initData() {

    }
}
