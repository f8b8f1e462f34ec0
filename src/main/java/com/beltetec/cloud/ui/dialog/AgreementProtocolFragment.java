/*
 * Centred dialog that shows agreement text from an HTML string resource with a left and a right
 * button whose clicks go to an optional listener. Cancelling is turned off for both the back key
 * and outside taps, so the dialog closes only when code dismisses it, for example from a listener
 * callback. Layout, window style and the show-once behaviour come from BaseDialogFragment.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;

public class AgreementProtocolFragment extends BaseDialogFragment {

    private TextView mTitle;
    private TextView mContent;
    private LinearLayout mButtons;
    private TextView mLeft;
    private TextView mRight;
    private WindowManager.LayoutParams mLayoutParams;
    private boolean mCancelable;
    private DialogButtonClickListener mListener;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_agreement_protocol;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        findView(view);
        setListener();
    }

    private void findView(View view) {
        mTitle = view.findViewById(R.id.tv_title);
        mContent = view.findViewById(R.id.tv_content);
        mButtons = view.findViewById(R.id.ll_buttons);
        mLeft = view.findViewById(R.id.tv_left);
        mRight = view.findViewById(R.id.tv_right);
        // The string resource is parsed as HTML, so markup inside it renders as styled text rather
        // than literal tags.
        mContent.setText(Html.fromHtml(getString(R.string.common_dialog_agreement_tips)));
    }

    private void setListener() {
        mLeft.setOnClickListener(view -> {
            // With no listener set, neither button does anything, and because the dialog cannot be
            // cancelled it then stays on screen.
            if (mListener != null) {
                mListener.leftOnClick(this);
            }
        });
        mRight.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.rightOnClick(this);
            }
        });
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        // A non-null mLayoutParams replaces the window's params entirely; otherwise the base
        // class's centred, orientation-dependent size is used.
        if (mLayoutParams != null) {
            return mLayoutParams;
        } else {
            return super.getLayoutParams(params);
        }
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, "AgreementProtocolFragment");
    }

    /**
     * 设置按钮点击监听
     *
     * @param listener 监听事件
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        mListener = listener;
    }


    /**
     * 设置按返回键是否取消,不取消
     *
     * @return boolean 为false
     */
    @Override
    protected boolean getCancelable() {
        // Together with getCanceledOnTouchOutside, this makes setDialogAttributes mark the dialog
        // non-cancelable, so the back key and outside taps leave it open.
        return false;
    }

    /**
     * 设置点击对话框外是否取消,不取消
     *
     * @return boolean 为false
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    /**
     * Both methods have empty default bodies, so an implementation can override just the button it
     * cares about.
     */
    @SuppressWarnings("AlibabaAbstractMethodOrInterfaceMethodMustUseJavadoc")
    public interface DialogButtonClickListener {
        /**
         * 左边按钮点击事件
         *
         * @param dialog 对话框
         */
        default void leftOnClick(AgreementProtocolFragment dialog) {

        }

        /**
         * 右边按钮点击事件
         *
         * @param dialog 对话框
         */
        default void rightOnClick(AgreementProtocolFragment dialog) {

        }

    }
}
