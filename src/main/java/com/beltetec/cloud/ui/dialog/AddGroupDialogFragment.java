/*
 * Bottom dialog with one text field for a group name, a clear icon, a close icon and two buttons
 * whose clicks are passed to a DialogButtonClickListener. The base class calls onInflated once the
 * view exists, and onInflated finds the views before wiring the listeners. setGroupInfo must be
 * called before the dialog is shown, because the name is copied into the field only at inflation;
 * the id is read on each confirm click. The close icon dismisses the dialog itself, but the two
 * buttons leave dismissing to the listener.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;

public class AddGroupDialogFragment extends BaseBottomDialogFragment {

    private ImageView ivClose;
    private TextView tvTitle;
    private EditText etGroupName;
    private ImageView ivClear;
    private Button mLeft;
    private Button mRight;
    private DialogButtonClickListener mListener;
    private String groupName;
    private String groupId;



    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_add_group;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // findView must run first, because setListener attaches listeners to the views that
        // findView assigns.
        findView(view);
        setListener();
    }

    // 字段使用前赋值
    public void setGroupInfo(String groupId,String groupName) {
        this.groupId=groupId;
        this.groupName=groupName;
    }

    private void findView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_title);
        mLeft=view.findViewById(R.id.tv_left);
        mRight=view.findViewById(R.id.tv_right);
        ivClear=view.findViewById(R.id.iv_clear);
        etGroupName=view.findViewById(R.id.et_group_name);
        // groupName is read only here, once per inflation; a null or empty name leaves the field
        // blank.
        if (!TextUtils.isEmpty(groupName)){
            etGroupName.setText(groupName);
        }
        // Focus is requested and the soft keyboard shown right after inflation, so typing can
        // start at once.
        etGroupName.setFocusable(true);
        etGroupName.setFocusableInTouchMode(true);
        etGroupName.requestFocus();
        KeyboardUtils.showSoftInput(etGroupName);
    }

    private void setListener() {
        // 输入框文字变化监测
        etGroupName.addTextChangedListener(new TextWatcher() {
            /**
             * 输入框输入之前
             * @param s
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 输入框输入过程中
             * @param s
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * 输入框输入之后
             * @param s
             */
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field has text; tapping it sets "" and this
                // callback then hides it. A prefilled name is set before this watcher is added, so
                // the icon keeps its layout visibility until the first edit.
                if (s.length() > 0) {
                    // 长度大于 0 就把 ImageView 显示出来
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    // 不大于 0 就把 ImageView 隐藏起来
                    ivClear.setVisibility(View.GONE);
                }
            }
        });
        // 监听取消按钮
        mLeft.setOnClickListener(view -> {
            // The listener is optional; without one the cancel button does nothing and the dialog
            // stays open.
            if (mListener != null) {
                mListener.leftOnClick(this);
            }
        });
        // 监听确定按钮
        mRight.setOnClickListener(view -> {
            // The check uses trimmed text, so input of only spaces counts as empty: "   " trims to
            // "" and shows the hint toast instead of calling the listener.
            if (etGroupName.getText().toString()!=null&&!TextUtils.isEmpty(etGroupName.getText().toString().trim())){ // 判断输入是否为空
                if (mListener!=null){
                    // The trimmed name is passed on, so " Team A " arrives as "Team A". groupId is
                    // whatever setGroupInfo stored, or null if it was never called.
                    mListener.rightOnClick(this,etGroupName.getText().toString().trim(),groupId);
                }
            }else {
                XToastUtils.toast(getString(R.string.group_dialog_add_group_hint), Toast.LENGTH_SHORT);
            }
        });
        // 监听清除图标
        ivClear.setOnClickListener(view -> etGroupName.setText(""));
        // 监听关闭图标
        ivClose.setOnClickListener(view -> dismiss());
    }


    /**
     * 获取对话框布局参数，需重写以自定义布局
     *
     * @param params 对话框原始布局参数
     * @return 对话框布局参数
     */
    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        // Delegates unchanged, so the base class's full-width, wrap-height, bottom-anchored layout
        // applies.
        return super.getLayoutParams(params);
    }

    /**
     * 设置点击对话框外是否取消,默认取消
     *
     * @return boolean
     */
    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Delegates, so a tap outside the dialog still cancels it.
        return super.getCanceledOnTouchOutside();
    }

    /**
     * 设置按返回键是否取消,默认取消
     *
     * @return boolean
     */
    @Override
    protected boolean getCancelable() {
        // Delegates, so the back key still cancels the dialog.
        return super.getCancelable();
    }

    public void show(FragmentManager fragmentManager) {
        // A null manager is ignored silently and nothing is shown.
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, "AddGroupDialogFragment");
    }

    /**
     * 设置按钮点击监听
     *
     * @param listener 监听事件
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        mListener = listener;
    }

    public interface DialogButtonClickListener {
        /**
         * 左边按钮点击事件
         * @param dialog 对话框
         */
        void leftOnClick(AddGroupDialogFragment dialog);

        /**
         * 右边按钮点击事件
         * @param dialog 对话框
         * @param groupName 输入框内容
         * @param groupId 分组ID
         */
        void rightOnClick(AddGroupDialogFragment dialog, String groupName,String groupId);
    }
}
