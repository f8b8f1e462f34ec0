/*
 * Redeems up to fifty codes at once, entered one per line. The redeem button splits the text on
 * newlines, trims each piece and drops blanks, then rejects an empty or oversized set. Otherwise
 * it clears the previous results, shows the loading dialog with the redeeming message and calls
 * exchangeBatch. The operation-result observer closes the loading dialog and stops on error. On
 * success it stores the returned list in results and opens the result screen with it.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.internal.EdgeToEdgeUtils;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.BatchRedeemCode;
import com.beltetec.cloud.data.model.RedeemResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.databinding.ActivityRedemptionBatchAddBinding;
import com.beltetec.cloud.viewModel.RedeemCodeViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedemptionBatchAddActivity extends BaseActivity {

    private ActivityRedemptionBatchAddBinding binding;
    private RedeemCodeViewModel redeemCodeViewModel;
    /**
     * Replaced wholesale by each successful response and cleared before each new request. Its
     * contents are what showBatchResult hands to the next screen.
     */
    private List<RedeemResult> results = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true, R.color.bg_primary, 0);
        binding = ActivityRedemptionBatchAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化加载弹窗
        loading = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.common_operation))
                .create();
        binding.toolbar.setLeftClickListener(v -> finish());

        redeemCodeViewModel = new ViewModelProvider(this).get(RedeemCodeViewModel.class);
        redeemCodeViewModel.addContext(this);
        redeemCodeViewModel.getComOperationResult().observe(this, comOperationResult -> {
            if (null != loading) {
                loading.dismiss();
            }
            if (comOperationResult == null) {
                return;
            }
            if (comOperationResult.getError() != null) {
                XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
                // The early return keeps an error response from ever opening the result screen.
                return;
            }
            if (comOperationResult.getSuccess() != null) {
                // The payload is cast without a type check to a list of RedeemResult before being
                // handed on.
                results = (List<RedeemResult>) comOperationResult.getSuccess().getObject();
                showBatchResult();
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
                // Enabled while the field holds any text, including whitespace only; blank-only
                // input is caught later by the validation in the click handler.
                if (TextUtils.isEmpty(s.toString())){
                    binding.btRedeem.setEnabled(false);
                } else {
                    binding.btRedeem.setEnabled(true);
                }
            }
        });

        binding.btRedeem.setOnClickListener(v -> {
            String redemptionCode = binding.etRedemptionCode.getText().toString();
            // This guard covers a click while the field is empty, even though the watcher normally
            // keeps the button disabled then.
            if (TextUtils.isEmpty(redemptionCode)) {
                return;
            }

            // 按回车分割处理每个兑换码
            String[] codes = redemptionCode.split("\n");

            // 验证并整理兑换码数组
            List<BatchRedeemCode> validCodes = new ArrayList<>();
            // Example: the text " A1 \n\nB2\n" yields the codes "A1" and "B2", with the blank line
            // and the surrounding spaces dropped. A trailing "\r" from pasted text is also removed
            // by trim().
            for (String code : codes) {
                String trimmedCode = code.trim();
                if (!TextUtils.isEmpty(trimmedCode)) {
                    validCodes.add(new BatchRedeemCode(trimmedCode));
                }
            }

            // 验证兑换码数量
            if (validCodes.isEmpty()) {
                XToastUtils.toast(getString(R.string.redemption_no_valid_code_tip), Toast.LENGTH_SHORT);
                return;
            }

            // Counts valid codes only, so 51 non-blank lines are rejected before anything is sent.
            // Duplicates are not removed, so a repeated code counts each time.
            if (validCodes.size() > 50) {
                XToastUtils.toast(getString(R.string.redemption_code_too_many_tip), Toast.LENGTH_SHORT);
                return;
            }

            // 清空之前的结果
            results.clear();

            // 显示加载弹窗
            if (null != loading) {
                // Switches the message on the shared loading dialog to the redeeming text, and the
                // dialog keeps that text for later shows.
                loading.setMessage(getString(R.string.common_redeeming));
                loading.show();
            }

            // The reply is delivered to the getComOperationResult observer registered above.
            redeemCodeViewModel.exchangeBatch(1, validCodes);
        });
    }

    private void processRedeemResult(ComOperationView result) {
    }

    private void showBatchResult() {
        // 将结果传递到批量兑换结果页面
        Intent intent = new Intent(RedemptionBatchAddActivity.this, RedemptionBatchAddResultActivity.class);
        // The list is passed as a Serializable extra under the key "exchangeBatchResults", which
        // the result screen reads with the same key. The cast needs the runtime list to be
        // serializable.
        intent.putExtra("exchangeBatchResults", (Serializable) results);
        startActivity(intent);
    }
}
