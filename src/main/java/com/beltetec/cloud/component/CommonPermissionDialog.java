/*
 * Builds a CommonDialog from the permission layout, reusing all of its setters and click routing.
 */
package com.beltetec.cloud.component;

import android.content.Context;
import android.view.LayoutInflater;

import com.beltetec.cloud.databinding.LayoutCommonPermissionDialogBinding;

/**
 * 权限说明弹窗：与 CommonDialog 相同的链式设置；右上角关闭按钮等同于取消按钮。
 */
public class CommonPermissionDialog extends CommonDialog {

    public CommonPermissionDialog(Context context) {
        this(context, LayoutCommonPermissionDialogBinding.inflate(LayoutInflater.from(context)));
    }

    private CommonPermissionDialog(Context context, LayoutCommonPermissionDialogBinding binding) {
        super(context, binding.getRoot(), binding.title, binding.message, binding.negtive, binding.positive);
        // performClick runs the negative button's listener, so closing ends in onNegtiveClick just
        // like cancelling.
        binding.ivClose.setOnClickListener(v -> binding.negtive.performClick());
    }
}
