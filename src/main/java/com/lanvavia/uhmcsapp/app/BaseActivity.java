package com.lanvavia.uhmcsapp.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.lanvavia.uhmcsapp.util.WindowInsetsHelper;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * Activity基类：---ViewBinding 和 WindowInsets 处理---
 *
 * 子类只需要关心：
 * 1. getViewBinding() - 创建 ViewBinding
 * 2. initView() - 初始化视图
 * 3. initData() - 初始化数据
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Null after onDestroy. Don't touch it from callbacks that can outlive the activity.
     */
    protected VB binding;

    /**
     * 子类实现此方法创建ViewBinding
     *
     * @param inflater LayoutInflater
     * @return ViewBinding 实例
     */
    protected abstract VB getViewBinding(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super runs first so the window exists before the status bar is changed.
        super.onCreate(savedInstanceState);

        // 1. 沉浸式状态栏
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);

        // 2. 初始化 ViewBinding
        binding = getViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        // 页面 Header 适配状态栏
        WindowInsetsHelper.applyStatusBarToPageHeader(binding.getRoot());

        // 初始化页面业务
        initData();
        // Order matters. initData runs before initView, so views can use fields it sets. initHttp
        // runs last, once the views exist.
        initView();
        initHttp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null; //释放 ViewBinding
    }


    /**
     * 初始化 View
     */
    protected abstract void initView();

    /**
     * 初始化 Data
     */
    protected abstract void initData();

    /**
     * 启动数据请求
     */
    public void initHttp() {
        // 默认空实现，子类可覆盖
    }

    /**
     * 顶部 Header 返回键点击事件
     * 适用于子类 XML 中绑定了关闭页面的控件，直接调用即可
     * @param view 被点击的控件视图
     */
    public void onBack(View view) {
        finish(); // 关闭当前页面，返回上一页
    }
}
