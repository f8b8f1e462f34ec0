/*
 * A dialog with an optional title, a message and two buttons, whose setters return the dialog for
 * chaining. The public constructor inflates the default layout and passes its four views down. The
 * protected one, which subclasses with their own layout use, stores them, hides the title and
 * sends button clicks to the OnClickBottomListener. The buttons do not dismiss the dialog
 * themselves, so the listener has to.
 */
package com.beltetec.cloud.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.databinding.LayoutCommonDialogBinding;

/**
 * 通用提示弹窗：标题、内容、取消/确定按钮，设置方法可链式调用。
 */
public class CommonDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final Button negtive;
    private final Button positive;

    /**
     * Read at click time; while it is null, both buttons do nothing.
     */
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        this(context, LayoutCommonDialogBinding.inflate(LayoutInflater.from(context)));
    }

    private CommonDialog(Context context, LayoutCommonDialogBinding binding) {
        this(context, binding.getRoot(), binding.title, binding.message, binding.negtive, binding.positive);
    }

    /**
     * For a layout of its own with the same four views (CommonPermissionDialog).
     */
    protected CommonDialog(Context context, View root, TextView title, TextView message, Button negtive, Button positive) {
        // The dialog style is applied through the Dialog constructor, before the content view is
        // set.
        super(context, R.style.CustomDialog);
        setContentView(root);
        this.title = title;
        this.message = message;
        this.negtive = negtive;
        this.positive = positive;
        // The title starts hidden, so a dialog without setTitle shows only the message.
        title.setVisibility(View.GONE);
        positive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        negtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setMessage(String message) {
        this.message.setText(message);
        return this;
    }

    /**
     * An empty title hides the title line.
     */
    public CommonDialog setTitle(String title) {
        this.title.setText(title);
        this.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive.setText(negtive);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive.setText(positive);
        return this;
    }

    /**
     * 只显示确定按钮
     */
    public CommonDialog setSingle(boolean isSingle) {
        // false shows the cancel button again, so the call can undo itself.
        negtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
