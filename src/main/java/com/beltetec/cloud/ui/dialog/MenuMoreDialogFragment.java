/*
 * Menu dialog with four rows whose click handlers the caller supplies through the public listener
 * fields. onInflated reads those fields once, so they must be assigned before the dialog's view is
 * created; assigning them later changes nothing.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.beltetec.cloud.R;

public class MenuMoreDialogFragment extends BaseDialogFragment {

    private LinearLayout shakeLinearLayout;
    private LinearLayout blowLinearLayout;
    private LinearLayout extensionLinearLayout;
    private LinearLayout settingLinearLayout;
    public View.OnClickListener onShakeClickListener;
    public View.OnClickListener onBlowClickListener;
    public View.OnClickListener onExtensionClickListener;
    public View.OnClickListener onSettingClickListener;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_more;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        shakeLinearLayout = view.findViewById(R.id.ll_more_shake);
        blowLinearLayout = view.findViewById(R.id.ll_more_blow);
        extensionLinearLayout = view.findViewById(R.id.ll_more_extension);
        settingLinearLayout = view.findViewById(R.id.ll_more_setting);

        // A field left null is still passed to its row, and that row then does nothing when
        // tapped.
        shakeLinearLayout.setOnClickListener(onShakeClickListener);
        blowLinearLayout.setOnClickListener(onBlowClickListener);
        // The extension row is optional: a layout without it leaves the view null and the row is
        // skipped. The other three rows are required.
        if (extensionLinearLayout != null) {
            extensionLinearLayout.setOnClickListener(onExtensionClickListener);
        }
        settingLinearLayout.setOnClickListener(onSettingClickListener);
    }
}
