package com.beltetec.cloud.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.beltetec.cloud.R;
import com.beltetec.cloud.databinding.LayoutCommonDialogBinding;

/**
 * 通用提示弹窗：标题、内容、取消/确定按钮，设置方法可链式调用。
 */
public class CommonDialog extends Dialog {

    private final LayoutCommonDialogBinding binding;

    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
        binding = LayoutCommonDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.title.setVisibility(View.GONE);
        binding.positive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        binding.negtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    public CommonDialog setMessage(String message) {
        binding.message.setText(message);
        return this;
    }

    /**
     * An empty title hides the title line.
     */
    public CommonDialog setTitle(String title) {
        binding.title.setText(title);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        binding.negtive.setText(negtive);
        return this;
    }

    public CommonDialog setPositive(String positive) {
        binding.positive.setText(positive);
        return this;
    }

    /**
     * 只显示确定按钮
     */
    public CommonDialog setSingle(boolean isSingle) {
        binding.negtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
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
