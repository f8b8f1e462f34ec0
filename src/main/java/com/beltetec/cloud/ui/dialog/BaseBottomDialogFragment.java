/*
 * Base for dialogs pinned to the bottom of the screen, full width and as tall as their content. A
 * subclass gives the layout id and sets up its views in onInflated. onCreateView applies the
 * cancel flags and key listener to the dialog and inflates the layout; onActivityCreated then
 * calls onInflated and afterwards styles the window. show removes this instance from the manager
 * before adding it again.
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

public abstract class BaseBottomDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView; if the inflater was null it stays null, and onActivityCreated then
     * skips both onInflated and the window styling.
     */
    protected View mContainer;
    protected DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Takes effect only if set before onCreateView, because the listener is copied into the dialog
     * there.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener mOnKeyListener) {
        this.mOnKeyListener = mOnKeyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // The cancel flags are read from the overridable getters at this point, so subclass
        // overrides take effect when the view is created.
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
            // onInflated runs before the window is styled, so subclass view setup is finished
            // before size and gravity are applied.
            onInflated(mContainer, savedInstanceState);
            setWindowStyle(getDialog().getWindow());
        }
    }

    /**
     * 设置对话框样式
     *
     * @param window 对话框
     */
    protected void setWindowStyle(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        // The transparent background lets the inflated layout's own background show instead of the
        // default window background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window's current attributes are passed in, changed in place by getLayoutParams and
        // written back.
        window.setAttributes(getLayoutParams(window.getAttributes()));
    }


    /**
     * 获取对话框布局参数，需重写以自定义布局
     *
     * @param params 对话框原始布局参数
     * @return 对话框布局参数,默认在底部显示
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        if (params == null) {
            // With no params, a fresh default LayoutParams is returned without the bottom gravity
            // or the sizes below.
            return new WindowManager.LayoutParams();
        }
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.gravity = Gravity.BOTTOM;
        return params;
    }

    /**
     * 设置对话框宽度,默认宽度为充满外部父类
     *
     * @return int
     */
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置对话框高度,默认包裹内容
     *
     * @return int
     */
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        // 先移除已添加的当前实例再显示
        try {
            // Removing this instance first keeps an earlier show from leaving it added twice. Any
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
     * @return boolean 默认可以取消
     */
    protected boolean getCancelable() {
        return true;
    }

    /**
     * 设置点击对话框外是否取消,默认取消
     *
     * @return boolean 默认可以取消
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

}
