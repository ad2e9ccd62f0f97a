package com.lanvavia.uhmcsapp.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lanvavia.uhmcsapp.util.WindowInsetsHelper;

/**
 * 基类 Fragment
 * 使用泛型 VB 表示对应的 ViewBinding
 *
 * 合理处理生命周期：
 * 1. onCreateView / onDestroyView 管理 ViewBinding
 * 2. onViewCreated 初始化视图、数据、网络
 * 3. 提供 isViewActive() 判断 Fragment 是否存活
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    // Fragment 对应的 ViewBinding 实例
    protected VB binding;

    // 子类实现此方法来指定布局对应的 ViewBinding
    protected abstract VB getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container);

    /**
     * 统一判断 Fragment 是否仍然可用
     *
     * 为什么不能只判断 binding != null？
     * - onDestroyView 中 binding 会置空
     * - 但 Fragment 本身可能尚未完全销毁
     *
     * 所以必须同时判断：
     * - binding != null
     * - isAdded() （Fragment 在 Activity 中）
     *
     * 子类可在任何地方使用此方法
     */
    protected boolean isViewActive() {
        return binding != null && isAdded();
    }

    /**
     * Runs again each time the view is recreated, for example on return from the back stack, so
     * binding is replaced each time.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 初始化 binding
        binding = getViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // 防止内存泄漏
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Runs after onCreateView, so binding is set here. Unlike BaseActivity, there is no initData
     * step.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WindowInsetsHelper.applyStatusBarToPageHeader(view);

        // Views are set up before requests start, so callbacks find them ready.
        initView();  // 初始化视图
        // Request callbacks should check isViewActive. binding goes null in onDestroyView, but a
        // response can still arrive afterwards.
        initHttp();  // 开始请求数据
    }

    /**
     * 初始化 View，子类覆盖
     */
    public abstract void initView();

    /**
     * 初始化 Http 请求，由子类实现
     * 启动请求和监听回调方法
     */
    public abstract void initHttp();

}
