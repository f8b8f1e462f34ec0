/*
 * Base for page fragments: a subclass supplies a layout id, which onCreateView inflates, and
 * initViews runs from onViewCreated once the inflated view exists, so it can look up its controls.
 */
package com.beltetec.cloud.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 页面 Fragment 基类：默认用 getLayoutId() 的布局创建视图，视图创建后调用 initViews()。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 布局的资源id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
