/*
 * Base for dialogs anchored near the top of the screen: full width, as tall as their content,
 * pushed down by a vertical margin and inset 20dp on the left, right and bottom. A subclass gives
 * the layout id and sets up views in onInflated. onCreateView applies the cancel flags and key
 * listener and inflates the layout; onActivityCreated then calls onInflated and afterwards styles
 * the window. The window dim is not changed here. show removes this instance before adding it
 * again.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.xuexiang.xui.utils.DensityUtils;

public abstract class BaseTopDialogFragment extends DialogFragment {

    protected View mContainer;

    protected DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Copied into the dialog only in onCreateView, so it must be set before the view is created.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener mOnKeyListener) {
        this.mOnKeyListener = mOnKeyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // The cancel flags come from the overridable getters, read once at view creation.
        setDialogAttributes(getDialog());
        mContainer = inflater.inflate(getDialogLayoutResId(), container, false);
        return mContainer;
    }

    protected void setDialogAttributes(Dialog dialog) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
            dialog.setCancelable(getCancelable());
            dialog.setOnKeyListener(mOnKeyListener);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mContainer != null) {
            onInflated(mContainer, savedInstanceState);
            // Views are set up before the window is styled, so window params are applied last.
            setWindowStyle(getDialog().getWindow());
        }
    }

    protected void setWindowStyle(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Padding is left, top, right, bottom: 20, 0, 20 and 20dp, so there is no inset above the
        // content; at density 3 the sides come to 60px each.
        window.getDecorView().setPadding(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 0),
                DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
        window.setAttributes(getLayoutParams(window.getAttributes()));
    }


    /**
     * 获取对话框布局参数，需重写以自定义布局
     *
     * @param params 对话框原始布局参数
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        if (params == null) {
            return new WindowManager.LayoutParams();
        }
        // Full width with wrap height; the horizontal decor padding still keeps the content off
        // the screen edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        // verticalMargin is a fraction of the container height, so 0.13 moves the top-anchored
        // dialog down by 13%, for example about 260px on a 2000px tall screen.
        params.verticalMargin = 0.13f;
        return params;
    }


    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // 先移除已添加的当前实例再显示
        try {
            // Removing this instance first keeps an earlier show from leaving it added twice; an
            // exception, such as committing after the state has been saved, is printed and the
            // dialog is not shown.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取对话框布局资源ID
     *
     * @return int 资源文件id
     */
    protected abstract int getDialogLayoutResId();


    /**
     * 获取对话框View后会回调
     *
     * @param view               对话框的view {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * @param savedInstanceState 临时数据
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    protected abstract void onInflated(View view, Bundle savedInstanceState);


    /**
     * 设置按返回键是否取消,默认取消
     *
     * @return boolean
     */
    protected boolean getCancelable() {
        // Defaults to true; a subclass returns false to keep the back key from closing the dialog.
        return true;
    }

    /**
     * 设置点击对话框外是否取消,默认取消
     *
     * @return boolean
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

}
