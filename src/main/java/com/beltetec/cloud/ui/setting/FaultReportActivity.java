package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.params.FaultReportReq;
import com.beltetec.cloud.databinding.ActivityFaultReportBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 故障报修：选择故障类型、填写描述，为选中的每台云手机提交一条故障上报。
 * Extras: "instant" (one Instants.Instant, from the home card menu) or "chooseInstants" (a list,
 * from the device chooser).
 */
public class FaultReportActivity extends BaseActivity {

    private ActivityFaultReportBinding binding;

    private InstanceViewModel instanceViewModel;

    private List<Instants.Instant> chooseInstants;

    /**
     * Report requests still unanswered; one per phone.
     */
    private int pendingRequests = 0;
    private boolean requestSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFaultReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // The app has no upload call for fault images or videos, so those parts stay hidden.
        binding.btnUploadImages.setVisibility(View.GONE);
        binding.btnUploadVideos.setVisibility(View.GONE);
        binding.rvImagePreview.setVisibility(View.GONE);
        binding.rvVideoPreview.setVisibility(View.GONE);

        instanceViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        instanceViewModel.addContext(this);
        instanceViewModel.getComOperationResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                requestSucceeded = true;
            }
            pendingRequests--;
            if (pendingRequests <= 0) {
                if (loading != null) loading.dismiss();
                if (requestSucceeded) {
                    XToastUtils.toast(result.getSuccess() != null ? result.getSuccess().getObject().toString()
                            : getString(R.string.common_report_success));
                    finish();
                }
            }
        });

        initExtra();

        binding.tvChange.setOnClickListener(v -> chooseDevices());
        binding.tvDetail.setOnClickListener(v -> {
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });

        binding.submit.setOnClickListener(v -> submit());
    }

    private void submit() {
        if (chooseInstants == null || chooseInstants.isEmpty()) {
            XToastUtils.toast(getString(R.string.empty_choose_device));
            return;
        }
        // The spinner shows one entry of R.array.spinner_fault_type_option; its place in the array,
        // counted from 1, is the report type.
        List<String> options = Arrays.asList(getResources().getStringArray(R.array.spinner_fault_type_option));
        int index = options.indexOf(binding.spinnerFaultType.getText().toString());
        if (index < 0) {
            XToastUtils.toast(getString(R.string.fault_type));
            return;
        }
        String desc = binding.etFaultDescription.getText().toString().trim();
        if (TextUtils.isEmpty(desc)) {
            binding.etFaultDescription.setError(getString(R.string.fault_please_enter_the_fault_description));
            return;
        }
        if (loading != null) loading.show();
        String faultTime = DateUtils.millis2String(DateUtils.getNowMills(), DateUtils.yyyyMMddHHmmss.get());
        pendingRequests = chooseInstants.size();
        requestSucceeded = false;
        for (Instants.Instant instant : chooseInstants) {
            FaultReportReq req = new FaultReportReq();
            req.setInstanceCode(instant.getInstanceCode());
            req.setFaultReportType(index + 1);
            req.setFaultDesc(desc);
            // 1 = this Android app, the same terminal id the HTTP client sends in its header
            req.setTerminal(1);
            req.setFaultTime(faultTime);
            instanceViewModel.faultReport(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initExtra();
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("chooseInstants")) {
            chooseInstants = (List<Instants.Instant>) intent.getSerializableExtra("chooseInstants");
        } else if (intent.hasExtra("instant")) {
            chooseInstants = new ArrayList<>();
            chooseInstants.add((Instants.Instant) intent.getSerializableExtra("instant"));
        }
        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            binding.ivRenewRight.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.VISIBLE);
            if (chooseInstants.size() == 1) {
                Instants.Instant instant = chooseInstants.get(0);
                binding.tvAuthSelect.setText(!TextUtils.isEmpty(instant.getUserInstanceName()) ? instant.getUserInstanceName()
                        : instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                binding.tvDetail.setVisibility(View.GONE);
            } else {
                binding.tvAuthSelect.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
                binding.tvDetail.setVisibility(View.VISIBLE);
            }
            binding.rlSelectDevice.setOnClickListener(null);
        } else {
            binding.ivRenewRight.setVisibility(View.VISIBLE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvDetail.setVisibility(View.GONE);
            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));
            binding.rlSelectDevice.setOnClickListener(v -> chooseDevices());
        }
    }

    private void chooseDevices() {
        Intent intent = new Intent(this, ChooseInstanceActivity.class);
        intent.putExtra("type", "fault");
        intent.putExtra("selectedInstants", (Serializable) chooseInstants);
        startActivity(intent);
    }
}
