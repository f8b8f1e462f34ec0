/*
 * Lets the user renew one or more chosen instances by entering redemption codes, one per line, and
 * sends the code/instance pairs to RedeemCodeViewModel as one batch. The selected instances arrive
 * as a serializable "chooseInstants" extra. initExtra reads that extra on create and again in
 * onNewIntent, then switches the screen between a locked "pick a device first" state and an
 * editable state. The redeem button splits the text into codes, requires the count to equal the
 * number of instances and be at most 50, pairs code i with instance i, shows the loading dialog
 * and calls exchangeBatch. The result observer dismisses the dialog and toasts any error. On
 * success it stores the returned list and opens RedemptionBatchAddResultActivity with it.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.EdgeToEdgeUtils;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.BatchRedeemCode;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.RedeemResult;
import com.beltetec.cloud.databinding.ActivityRedemptionRenewBinding;
import com.beltetec.cloud.ui.common.ChooseRedemptionRenewInstanceActivityV2;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.viewModel.RedeemCodeViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedemptionRenewActivity extends BaseActivity {
    /**
     * Instances picked on the chooser screen, replaced on every initExtra call. A null or empty
     * list means nothing is selected, and every listener that acts on input checks for that case
     * first.
     */
    private List<Instants.Instant> chooseInstants;
    private BottomSheetDialog dialog = null;

    private RedeemCodeViewModel redeemCodeViewModel;
    /**
     * Results of the latest batch redemption. The list is cleared before each request and replaced
     * by the success payload before it is handed to the result screen.
     */
    private List<RedeemResult> results = new ArrayList<>();

    private ActivityRedemptionRenewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdgeUtils.applyEdgeToEdge(this.getWindow(), true, R.color.bg_primary, 0);

        binding = ActivityRedemptionRenewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // `loading` is inherited from BaseActivity. It is built here with a generic message, which
        // is swapped for the redeeming text just before a batch request is sent.
        loading = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.common_operation))
                .create();

        binding.toolbar.setLeftClickListener(view -> {
            finish();
        });

        // The view model is created before any listener that calls it can fire. initExtra runs
        // last, so the selection state it applies is in place once the listeners are attached.
        initViewModel();
        initViews();
        initExtra();
    }

    private void initViews() {
        binding.tvChange.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChooseRedemptionRenewInstanceActivityV2.class);
            // Sends the current selection under "selectedInstants", which is a different key from
            // the "chooseInstants" extra this screen reads back in initExtra.
            intent.putExtra("selectedInstants", (Serializable) chooseInstants);
            startActivity(intent);
        });
        binding.tvDetail.setOnClickListener(v -> {
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment-Renew");
        });
        // With no selection, initExtra makes the field non-focusable, so a tap only reaches this
        // click listener, which explains to the user why typing is blocked.
        binding.etRedemptionCode.setOnClickListener(v -> {
            if (chooseInstants == null || chooseInstants.isEmpty()) {
                XToastUtils.toast(getString(R.string.redemption_choose_instance_tip), Toast.LENGTH_SHORT);
            }
        });
        // Second guard for the same case: if the field gains focus while nothing is selected, the
        // focus is dropped at once so no text can be entered.
        binding.etRedemptionCode.setOnFocusChangeListener((v, hasFocus) -> {
            if ((chooseInstants == null || chooseInstants.isEmpty()) && hasFocus) {
                binding.etRedemptionCode.clearFocus();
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
                // The button is enabled for any non-empty text, even whitespace only. The click
                // handler does the real validation.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.btRedeem.setEnabled(false);
                } else {
                    binding.btRedeem.setEnabled(true);
                }
            }
        });
        binding.btRedeem.setOnClickListener(v -> {
            if (chooseInstants == null || chooseInstants.isEmpty()) {
                XToastUtils.toast(getString(R.string.redemption_choose_instance_tip), Toast.LENGTH_SHORT);
                return;
            }

            String codeText = binding.etRedemptionCode.getText().toString();
            if (TextUtils.isEmpty(codeText)) {
                return;
            }

            // Codes are separated by newlines. For example, "A\n  \nB " splits into ["A", "  ", "B
            // "], and the trim plus empty check below turn that into the two codes A and B.
            String[] codeArray = codeText.split("\n");

            List<BatchRedeemCode> originalCodeList = new ArrayList<>();
            for (String code : codeArray) {
                code = code.trim();
                if (!TextUtils.isEmpty(code)) {
                    originalCodeList.add(new BatchRedeemCode(code));
                }
            }

            if (originalCodeList.isEmpty()) {
                XToastUtils.toast(getString(R.string.redemption_no_valid_code_tip), Toast.LENGTH_SHORT);
                return;
            }

            // Codes are paired with instances by position, so the counts must match exactly: three
            // selected instances need exactly three non-blank code lines.
            if (originalCodeList.size() != chooseInstants.size()) {
                XToastUtils.toast(getString(R.string.redemption_code_count_not_match_tip), Toast.LENGTH_SHORT);
                return;
            }

            // Batches above 50 are rejected before any request is made. Because the counts already
            // match, this also caps a renewal at 50 instances.
            if (originalCodeList.size() <= 50) {
                List<BatchRedeemCode> codeList = new ArrayList<>();
                // Code i goes to instance i in selection order. For example, codes [A, B] with
                // instances [x, y] become (A, x) and (B, y).
                for (int i = 0; i < chooseInstants.size(); i++) {
                    codeList.add(new BatchRedeemCode(originalCodeList.get(i).getRedeemCode(), chooseInstants.get(i).getId()));
                }

                // Drops any previous batch's results before the new request starts.
                results.clear();

                if (loading != null) {
                    loading.setMessage(getString(R.string.common_redeeming));
                    loading.show();
                }

                // The leading 2 is passed through unchanged; its meaning is defined by the view
                // model.
                redeemCodeViewModel.exchangeBatch(2, codeList);
            } else {
                XToastUtils.toast(getString(R.string.redemption_code_too_many_tip), Toast.LENGTH_SHORT);
            }
        });
    }

    private void initViewModel() {
        redeemCodeViewModel = new ViewModelProvider(this).get(RedeemCodeViewModel.class);
        redeemCodeViewModel.addContext(this);

        // The loading dialog is dismissed first, so it closes whether the request failed or
        // succeeded.
        redeemCodeViewModel.getComOperationResult().observe(this, comComOperationResult -> {
            if (loading != null) {
                loading.dismiss();
            }

            if (comComOperationResult == null) {
                return;
            }

            if (comComOperationResult.getError() != null) {
                XToastUtils.toast(comComOperationResult.getError(), Toast.LENGTH_SHORT);
            }

            if (comComOperationResult.getSuccess() != null) {
                if (loading != null) {
                    loading.dismiss();
                }

                if (comComOperationResult == null) {
                    return;
                }

                if (comComOperationResult.getError() != null) {
                    XToastUtils.toast(comComOperationResult.getError(), Toast.LENGTH_SHORT);
                    return;
                }

                if (comComOperationResult.getSuccess() != null) {
                    // Unchecked cast: the success payload must be a List of RedeemResult, or this
                    // fails at runtime.
                    results = (List<RedeemResult>) comComOperationResult.getSuccess().getObject();
                    showBatchResult();
                }
            }
        });
    }

    /**
     * When a new intent reaches the running instance, it becomes getIntent(), so initExtra reads
     * the new selection rather than the one from creation.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 1.必须手动设置新的 Intent
        setIntent(intent);

        // 2.重新读取数据
        initExtra();
    }

    private void initExtra() {
        chooseInstants = (List<Instants.Instant>) getIntent().getSerializableExtra("chooseInstants");

        // The arrow starts hidden and is shown again only in the no-selection branch.
        binding.ivRenewRight.setVisibility(View.GONE);

        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device);

            binding.tvChange.setVisibility(View.VISIBLE);

            // Focus is re-enabled explicitly because an earlier no-selection pass may have turned
            // it off.
            binding.etRedemptionCode.setEnabled(true);
            binding.etRedemptionCode.setFocusable(true);
            binding.etRedemptionCode.setFocusableInTouchMode(true);
            binding.etRedemptionCode.setClickable(true);
            binding.etRedemptionCode.setCursorVisible(true);

            if (chooseInstants.size() == 1) {
                Instants.Instant instant = chooseInstants.get(0);

                if (!TextUtils.isEmpty(instant.getUserInstanceName())) {
                    binding.tvAuthSelect.setText(instant.getUserInstanceName());
                } else {
                    // Without a user-given name, the label shows the part of instanceCode after
                    // the last '-': "AB-12-XYZ" becomes "XYZ". If there is no '-', lastIndexOf
                    // returns -1 and the whole code is shown.
                    binding.tvAuthSelect.setText(instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                }

                binding.tvDetail.setVisibility(View.GONE);
            } else if (chooseInstants.size() > 1) {
                // common_selected_device is a format string that takes the count of selected
                // instances.
                binding.tvAuthSelect.setText(String.format(getString(R.string.common_selected_device), chooseInstants.size()));

                binding.tvDetail.setVisibility(View.VISIBLE);
            }

            // Once something is selected, the row stops opening the chooser; changing the
            // selection goes through tvChange, which passes the current selection along.
            binding.rlSelectDevice.setOnClickListener(null);
        } else {
            binding.etRedemptionCode.setEnabled(true);
            // The field stays enabled and clickable but cannot take focus. A tap therefore fires
            // the tip toast from initViews without opening the keyboard.
            binding.etRedemptionCode.setFocusable(false);
            binding.etRedemptionCode.setFocusableInTouchMode(false);
            binding.etRedemptionCode.setClickable(true);
            binding.etRedemptionCode.setCursorVisible(false);

            binding.ivRenewRight.setVisibility(View.VISIBLE);

            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device_gray);

            binding.tvDetail.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);

            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));

            binding.rlSelectDevice.setOnClickListener(v -> {
                // Opens the chooser with no preselection.
                startActivity(new Intent(this, ChooseRedemptionRenewInstanceActivityV2.class));
            });
        }
    }

    /**
     * Passes the stored results to the result screen as the serializable extra
     * "exchangeBatchResults".
     */
    private void showBatchResult() {
        Intent intent = new Intent(this, RedemptionBatchAddResultActivity.class);
        intent.putExtra("exchangeBatchResults", (Serializable) results);
        startActivity(intent);
    }
}
