/*
 * Looks up one redemption code, shows its details in a bottom sheet and redeems it from there.
 * Typing in the field enables the redeem button, which shows the inherited loading dialog and
 * calls getByCode. The redeem-code observer closes the loading dialog and either toasts an error
 * or builds the detail sheet. The sheet's authorize button calls redeemCreate, and the
 * operation-result observer reports the outcome and closes the sheet. The loading dialog and the
 * dialog field are the state the two observers share.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.EdgeToEdgeUtils;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.RedeemCodeList;
import com.beltetec.cloud.databinding.ActivityRedemptionAddBinding;
import com.beltetec.cloud.viewModel.RedeemCodeViewModel;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

public class RedemptionAddActivity extends BaseActivity {

    private ActivityRedemptionAddBinding binding;
    private RedeemCodeViewModel redeemCodeViewModel;
    /**
     * Holds the most recent detail sheet so the operation-result observer can dismiss it after a
     * successful redemption; it stays null until a lookup returns a code.
     */
    private BottomSheetDialog dialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true, R.color.bg_primary, 0);
        binding = ActivityRedemptionAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化加载弹窗
        loading = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.common_operation))
                .create();

        binding.toolbar.setLeftClickListener(v -> finish());

        redeemCodeViewModel = new ViewModelProvider(this).get(RedeemCodeViewModel.class);
        redeemCodeViewModel.addContext(this);
        // The loading dialog is dismissed before the null check, so the spinner opened by the
        // redeem button closes for every emitted value. Error and success are checked separately,
        // so a result carrying both would toast and also open the sheet.
        redeemCodeViewModel.getRedeemCodeResult().observe(this, redeemCodeResult -> {
            if (null != loading) {
                loading.dismiss();
            }
            if (redeemCodeResult == null) {
                return;
            }
            if (redeemCodeResult.getError() != null) {
                XToastUtils.toast(redeemCodeResult.getError(), Toast.LENGTH_SHORT);
            }
            if (redeemCodeResult.getSuccess() != null) {
                RedeemCodeList.RedeemCode redeemCode = redeemCodeResult.getSuccess();

                // 判断兑换码信息是否存在
                if (redeemCode != null && !TextUtils.isEmpty(redeemCode.getRedeemCode())) {

                    // A new sheet is built for each successful lookup and replaces the reference
                    // in dialog, and an earlier sheet is not dismissed here.
                    dialog = new BottomSheetDialog(this);
                    View detailView = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_redemption_detail, null);
                    TextView tvRedemptionCode = detailView.findViewById(R.id.tv_redemption_code);
                    TextView tvSpecName = detailView.findViewById(R.id.tv_spec_name);

                    TextView tvNum = detailView.findViewById(R.id.tv_num);
                    Button btAuthorize = detailView.findViewById(R.id.bt_authorize);
                    ImageView ivClose = detailView.findViewById(R.id.iv_close);

                    // Example: spec name "S", 4 cores, memory 8, storage 64 and version "A" give
                    // "S4", then the redemption_nuclear text, then "/8G/64G/A".
                    tvSpecName.setText(redeemCode.getSpecName() + redeemCode.getCpuCore() + getString(R.string.redemption_nuclear) + "/" + redeemCode.getMemory() + "G/" + redeemCode.getStorage() + "G/" + redeemCode.getSystemVersion());
                    // 计算可兑换数量
                    int residueNum = redeemCode.getNum() - redeemCode.getAlreadyNum();
                    // Remaining count is total minus already used, for example num 5 and
                    // alreadyNum 2 give 3. It can be zero or negative, and then the button keeps
                    // whatever enabled state the layout gives it.
                    tvNum.setText(residueNum + "");
                    tvRedemptionCode.setText(redeemCode.getRedeemCode());

                    // 判断是否可以兑换: 已经兑换的次数小于总次数
                    if (residueNum > 0) {
                        btAuthorize.setEnabled(true);
                    }

                    btAuthorize.setOnClickListener(v -> {
                        // residueNum is captured when the sheet is built, so the check uses the
                        // count from that lookup, not a fresh one.
                        if (residueNum > 0) {
                            if (null != loading) {
                                loading.show();
                            }
                            // Passes the code, the constant 1, the remaining count and null. The
                            // reply arrives through getComOperationResult, not through this
                            // listener.
                            redeemCodeViewModel.redeemCreate(redeemCode.getRedeemCode(), 1, residueNum, null);
                        } else {
                            XToastUtils.toast(getString(R.string.redemption_already_redeemed), Toast.LENGTH_SHORT);
                        }
                    });

                    ivClose.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                    // The content view and the cancel settings are applied before show(), and the
                    // transparent background helper runs after it.
                    dialog.setContentView(detailView);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    // 设置底部对话框背景透明
                    WidgetUtils.transparentBottomSheetDialogBackground(dialog);
                } else {
                    XToastUtils.toast(getString(R.string.redemption_code_info_not_exist), Toast.LENGTH_SHORT);
                }
            }
        });
        // Handles the reply to redeemCreate. On success it toasts the string form of the returned
        // object and closes the current sheet, while on error the sheet stays open so the user can
        // retry or close it.
        redeemCodeViewModel.getComOperationResult().observe(this, redeemCodeResult -> {
            if (null != loading) {
                loading.dismiss();
            }
            if (redeemCodeResult == null) {
                return;
            }
            if (redeemCodeResult.getError() != null) {
                XToastUtils.toast(redeemCodeResult.getError(), Toast.LENGTH_SHORT);
            }
            if (redeemCodeResult.getSuccess() != null) {
                XToastUtils.toast(redeemCodeResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                // 销毁弹窗
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });

        binding.etRedemptionCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // The button is enabled whenever the field holds any character, and whitespace
               // alone counts because nothing is trimmed here.
               if (TextUtils.isEmpty(s.toString())){
                   binding.btRedeem.setEnabled(false);
               } else {
                   binding.btRedeem.setEnabled(true);
               }
            }
        });

        binding.btRedeem.setOnClickListener(v -> {
            // 显示加载弹窗
            if (null != loading) {
                loading.show();
            }

            /**
             * 查询兑换码信息
             */
            redeemCodeViewModel.getByCode(binding.etRedemptionCode.getText().toString(), true);
        });
    }
}
