/*
 * Bottom-sheet dialog that lets the user edit a name. The caller passes the current name with
 * setInstantInfo before the views are inflated, and the text field is pre-filled with it. The
 * right button hands the trimmed text to a registered DialogButtonClickListener and rejects blank
 * input with a toast. The left button only forwards to the listener, so closing the dialog on it
 * is the listener's job. The close icon dismisses the dialog directly, and the clear icon empties
 * the field.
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

public class UpdateSLNameDialogFragment extends BaseBottomDialogFragment {

    private ImageView ivClose;
    private TextView tvTitle;
    private TextView mLeft;
    private TextView mRight;
    private ImageView ivClear;
    private EditText etSlName;
    /**
     * Name to pre-fill in the field. It is read only in findView, so setting it after the views
     * are inflated does not change the field.
     */
    private String userInstanceName;

    public interface DialogButtonClickListener {
        void leftOnClick(UpdateSLNameDialogFragment bottomDialogFragment);

        void rightOnClick(UpdateSLNameDialogFragment bottomDialogFragment, String name);
    }

    private DialogButtonClickListener mListener;
    /**
     * Returned by getCancelable; nothing in this class assigns it, so it stays true.
     */
    private boolean mCancelable = true;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_update_sl_name;
    }

    @Override
    protected void onInflated(View root, Bundle savedInstanceState) {
        findView(root);
        setListener();
    }

    public void setInstantInfo(String userInstanceName) {
        this.userInstanceName = userInstanceName;
    }

    private void findView(View root) {
        ivClose = root.findViewById(R.id.iv_close);
        tvTitle = root.findViewById(R.id.tv_title);
        mLeft = root.findViewById(R.id.tv_left);
        mRight = root.findViewById(R.id.tv_right);
        ivClear = root.findViewById(R.id.iv_clear);
        etSlName = root.findViewById(R.id.et_sl_name);

        // A null or empty name leaves the field with whatever text the layout gives it.
        if (!TextUtils.isEmpty(userInstanceName)) {
            etSlName.setText(userInstanceName);
        }
    }

    private void setListener() {
        mLeft.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.leftOnClick(this);
            }
        });
        mRight.setOnClickListener(v -> {
            // Whitespace-only input counts as empty: "   " trims to "" and shows the hint toast
            // instead of calling the listener.
            if(etSlName.getText().toString() != null && !TextUtils.isEmpty(etSlName.getText().toString().trim())){
                if (mListener != null) {
                    // The listener gets the trimmed text, so " Lab 1 " arrives as "Lab 1". The
                    // dialog stays open unless the listener dismisses it.
                    mListener.rightOnClick(this, etSlName.getText().toString().trim());
                }
            }else{
                XToastUtils.toast(getString(R.string.home_dialog_hint_empty_text), Toast.LENGTH_SHORT);
            }
        });
        ivClear.setOnClickListener(v -> {
            etSlName.setText("");
        });
        ivClose.setOnClickListener(v -> UpdateSLNameDialogFragment.this.dismiss());
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams layoutParams) {
        return super.getLayoutParams(layoutParams);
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
     * A null manager is ignored silently; otherwise the dialog is shown under a fixed tag.
     */
    public void show(FragmentManager manager) {
        if (manager == null) {
            return;
        }
        show(manager, "UpdateSLNameDialogFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        mListener = listener;
    }
}
