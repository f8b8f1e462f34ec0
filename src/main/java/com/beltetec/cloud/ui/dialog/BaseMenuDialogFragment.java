/*
 * Base for centred menu dialogs that route key events through two listeners. The wrapper installed
 * in setDialogAttributes asks OnDialogKeyListener first and falls back to the plain
 * DialogInterface.OnKeyListener only when the first does not consume the event. A subclass gives
 * the layout id and sets up views in onInflated, which onActivityCreated calls before styling the
 * window with a transparent background, an orientation-dependent size and a light dim. show
 * removes this instance before adding it again.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;

public abstract class BaseMenuDialogFragment extends DialogFragment {

    protected View mContainer;
    protected DialogInterface.OnKeyListener mOnKeyListener;
    /**
     * Asked first for every key event; returning true consumes the event.
     */
    protected OnDialogKeyListener mDialogKeyListener;

    /**
     * 设置监听事件
     *
     * @param mOnKeyListener 在 {@link OnDialogKeyListener} 未处理时调用
     */
    public void setOnKeyListener(DialogInterface.OnKeyListener mOnKeyListener) {
        this.mOnKeyListener = mOnKeyListener;
    }

    /**
     * Both key fields are read on each event inside the wrapper rather than copied into the
     * dialog, so either can be set or replaced even after the dialog has been created.
     */
    public void setDialogKeyListener(OnDialogKeyListener dialogKeyListener) {
        this.mDialogKeyListener = dialogKeyListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // The cancel flags are read from the overridable getters here, when the view is created.
        setDialogAttributes(getDialog());
        mContainer = inflater.inflate(getDialogLayoutResId(), container, false);
        return mContainer;
    }

    protected void setDialogAttributes(Dialog dialog) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
            dialog.setCancelable(getCancelable());
            // The wrapper is installed even when both fields are null; it then returns false and
            // the dialog handles the key itself, so back still cancels when cancelable.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // For example, if mDialogKeyListener returns true for the back key, the event
                    // is consumed here and mOnKeyListener is never called; if it returns false,
                    // the fallback decides.
                    if (mDialogKeyListener != null && mDialogKeyListener.onKey(dialog, keyCode, event)) {
                        return true;
                    }
                    if (mOnKeyListener != null) {
                        return mOnKeyListener.onKey(dialog, keyCode, event);
                    }
                    // No listener consumed the event, so the dialog's own handling runs.
                    return false;
                }
            });
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mContainer != null) {
            // Views are set up before the window is styled, so window params are applied last.
            onInflated(mContainer, savedInstanceState);
            setWindowStyle(getDialog().getWindow());
        }
    }

    /**
     * 设置对话框样式
     *
     * @param window 对话框窗口
     */
    protected void setWindowStyle(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        // The transparent colour resource replaces the default window background, so only the
        // inflated layout's own background shows.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(getLayoutParams(window.getAttributes()));
        // A dim of 0.2 on the 0 to 1 scale only lightly darkens the content behind.
        window.setDimAmount(0.2f);
    }


    /**
     * 获取对话框布局参数，需重写以自定义布局
     *
     * @param params 对话框原始布局参数
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        if (params == null) {
            // With no params, a fresh default LayoutParams is returned without the size or gravity
            // below.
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


    /**
     * Returning true consumes the event, so neither the fallback OnKeyListener nor the dialog's
     * default key handling acts on it.
     */
    @SuppressWarnings("AlibabaAbstractMethodOrInterfaceMethodMustUseJavadoc")
    public interface OnDialogKeyListener {
        /**
         * 针对被Dialog拦截的事件处理
         *
         * @param dialog  对话框
         * @param keyCode 按键码
         * @param event   按键事件
         * @return 返回true，则不被Dialog处理
         */
        boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
    }

}
