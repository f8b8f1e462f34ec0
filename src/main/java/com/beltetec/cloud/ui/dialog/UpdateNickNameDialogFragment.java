/*
 * Bottom dialog for editing the nickname. The edit field is prefilled from setInstantInfo, which
 * must be called before inflation. The right action passes the trimmed text to the listener, or
 * shows a toast when the text is blank. The left action only notifies the listener, the close icon
 * dismisses, and no action dismisses after calling the listener.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;
import com.xuexiang.xui.utils.XToastUtils;

/**
 *  修改昵称
 * */
public class UpdateNickNameDialogFragment extends BaseBottomDialogFragment {

    private TextView mLeft, mRight, tvTitle;
    private EditText etSlName;
    private ImageView ivClear,ivClose;

    private String userNickName;

    private DialogButtonClickListener mListener;
    /**
     * Nothing here changes this value, so getCancelable returns true and back press can close the
     * dialog.
     */
    private boolean mCancelable = true;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_update_nick_name;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {
        findView(v);
        setListener();
    }

    /**
     * Takes effect only if called before the view is inflated, since findView reads the value
     * once.
     */
    public void setInstantInfo(String userNickName) {
        this.userNickName = userNickName;
    }

    private void findView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_title);
        mLeft = view.findViewById(R.id.tv_left);
        mRight = view.findViewById(R.id.tv_right);
        ivClear = view.findViewById(R.id.iv_clear);
        etSlName = view.findViewById(R.id.et_sl_name);

        // A null or empty name leaves the field as the layout defines it.
        if(!TextUtils.isEmpty(userNickName)) {
            etSlName.setText(userNickName);
        }
    }

    private void setListener() {
        mLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leftOnClick(UpdateNickNameDialogFragment.this);
            }
        });
        mRight.setOnClickListener(v -> {
            // For example, "  abc " is sent as "abc", while "   " is blank once trimmed and
            // produces the toast instead.
            if (null != etSlName.getText().toString() && !TextUtils.isEmpty(etSlName.getText().toString().trim())) {
                if (mListener != null) {
                    mListener.rightOnClick(UpdateNickNameDialogFragment.this, etSlName.getText().toString().trim());
                }
            } else {
                XToastUtils.toast(getString(R.string.home_dialog_hint_empty_text), Toast.LENGTH_SHORT);
            }
        });
        // Only empties the field; the listener is not told.
        ivClear.setOnClickListener(v -> etSlName.setText(""));
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * This override and the next return the base class values unchanged.
     */
    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        return super.getLayoutParams(params);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return mCancelable;
    }

    /**
     * A null manager returns without showing the dialog.
     */
    public void show(FragmentManager fm) {
        if (null == fm) {
            return;
        }

        show(fm, "UpdateSLNameDialogFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }

    public interface DialogButtonClickListener {
        void leftOnClick(UpdateNickNameDialogFragment dialog);

        void rightOnClick(UpdateNickNameDialogFragment dialog, String nickName);
    }
}
