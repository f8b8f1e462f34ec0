/*
 * Base for dialogs centred on the screen, with a 20dp inset on every side and a light dim behind.
 * Its size follows the orientation: full width in portrait, full height in landscape. A subclass
 * gives the layout id and sets up views in onInflated. onCreateView applies the cancel flags and
 * key listener and inflates the layout; onActivityCreated then calls onInflated and afterwards
 * styles the window. show removes this instance before adding it again.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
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

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Holds the inflated root; if it stays null, onActivityCreated skips view setup and window
     * styling.
     */
    protected View mContainer;

    protected DialogInterface.OnKeyListener mOnKeyListener;

    /**
     * Copied into the dialog only in onCreateView, so it must be set before then.
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener mOnKeyListener) {
        this.mOnKeyListener = mOnKeyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // The cancel flags are read from the overridable getters here, so a subclass such as one
        // returning false keeps the dialog open on back and outside taps.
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
        // The 20dp padding on each side of the decor view keeps a full-width dialog off the screen
        // edges; dp2px converts to pixels, for example 20dp becomes 40px at density 2.
        window.getDecorView().setPadding(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20),
                DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20));
        // Size and gravity come from getLayoutParams, which subclasses may override to return
        // their own params.
        window.setAttributes(getLayoutParams(window.getAttributes()));
        // A dim of 0.2 on the 0 to 1 scale only lightly darkens the content behind the dialog.
        window.setDimAmount(0.2f);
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
        // 横屏时高度充满，竖屏时宽度充满
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // Gravity stays CENTER in both orientations; only the width and height change.
        params.gravity = Gravity.CENTER;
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
     * 获取对话框布局ID
     *
     * @return int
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
     * 设置按返回键是否取消,默认true
     *
     * @return boolean
     */
    protected boolean getCancelable() {
        return true;
    }

    /**
     * 设置点击对话框外是否取消,默认true
     *
     * @return boolean
     */
    protected boolean getCanceledOnTouchOutside() {
        return true;
    }

}
