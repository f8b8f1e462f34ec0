package com.beltetec.cloud.component;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.beltetec.cloud.R;
import com.beltetec.cloud.databinding.LayoutCommonPermissionDialogBinding;

/**
 * 权限说明弹窗：与 CommonDialog 相同的链式设置；右上角关闭按钮等同于取消按钮。
 */
public class CommonPermissionDialog extends Dialog {

    private final LayoutCommonPermissionDialogBinding binding;

    private OnClickBottomListener onClickBottomListener;

    public CommonPermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
        binding = LayoutCommonPermissionDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.title.setVisibility(View.GONE);
        binding.positive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        View.OnClickListener negtiveClick = v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        };
        binding.negtive.setOnClickListener(negtiveClick);
        binding.ivClose.setOnClickListener(negtiveClick);
    }

    public CommonPermissionDialog setMessage(String message) {
        binding.message.setText(message);
        return this;
    }

    /**
     * An empty title hides the title line.
     */
    public CommonPermissionDialog setTitle(String title) {
        binding.title.setText(title);
        binding.title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonPermissionDialog setNegtive(String negtive) {
        binding.negtive.setText(negtive);
        return this;
    }

    public CommonPermissionDialog setPositive(String positive) {
        binding.positive.setText(positive);
        return this;
    }

    /**
     * 只显示确定按钮
     */
    public CommonPermissionDialog setSingle(boolean isSingle) {
        binding.negtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonPermissionDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
