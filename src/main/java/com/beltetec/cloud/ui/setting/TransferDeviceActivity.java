/*
 * Lets the user transfer a chosen set of device instances to a recipient, who is identified either
 * by mobile number or by numeric user ID, behind a security password and an agreement checkbox.
 * The chosen instances arrive as a serializable list extra, which initExtra reads on create and
 * again whenever a new intent is delivered. Recipient validation runs live as the text or the
 * spinner changes, and it is repeated when the authorize button is clicked. The click sends the
 * instance codes to TransferViewModel, whose result observer closes the loading dialog, shows a
 * toast and finishes on success. On every start the password widgets are set from a stored flag,
 * and they are set again once LoginViewModel's refresh succeeds.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.ActivityTransferDeviceBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.beltetec.cloud.viewModel.TransferViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.RegexUtils;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 转授管理-转授
 */
public class TransferDeviceActivity extends BaseActivity {
    /**
     * These are spinner positions that the handlers below compare against the selected item
     * position to choose between phone and user ID handling.
     */
    private static final int TRANSFER_MODE_PHONE = 0;
    private static final int TRANSFER_MODE_USER_ID = 1;

    private ActivityTransferDeviceBinding binding;
    private TransferViewModel transferViewModel;
    private LoginViewModel loginViewModel;
    /**
     * The devices to transfer, replaced on each initExtra call; null or empty means none have been
     * chosen yet.
     */
    private List<Instants.Instant> chooseInstants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The inherited loading dialog is shown when a transfer request is sent and dismissed by
        // the transfer result observer.
        loading = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.common_operation))
                .create();

        binding.toolbar.setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction(getString(R.string.title_transfer_record)) {
                    @Override
                    @SingleClick
                    public void performAction(View view) {
                        Intent intent = new Intent(TransferDeviceActivity.this, TransferRecordActivity.class);
                        startActivity(intent);
                    }
                });
        initExtra(); // 获取要授权的设备
        initViewModel();
        updateRecipientUiByMode(binding.spinnerTransferMode.getSelectedItemPosition());
        binding.spinnerTransferMode.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
                updateRecipientUiByMode(position);
                // Validation is re-run because the same text can be valid in one mode and not the
                // other: "13800000000" passes both the phone pattern and the user ID check, while
                // "42" is only a valid user ID.
                validateRecipientInput();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {
            }
        });
        binding.etMobile.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs validateRecipientInput, which sets or clears the field error
                // and enables or disables the authorize button.
                validateRecipientInput();
            }
        });

        // 切换已选择的设备
        binding.tvChange.setOnClickListener(view -> {
            // type约定为transfer
            Intent intent = new Intent(this, ChooseInstanceActivity.class);
            intent.putExtra("type", "transfer");
            // The current selection is passed along so the chooser can start from it; the list
            // came from getSerializableExtra, so the cast holds, and null is passed when nothing
            // is chosen.
            intent.putExtra("selectedInstants", (Serializable) chooseInstants);
            startActivity(intent);
        });

        // 查看设备详情
        binding.tvDetail.setOnClickListener(view -> {
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            // The detail link is visible only when more than one device is chosen, because
            // initExtra hides it for a single device or none.
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });


        // 立即授权 按钮
        binding.btAuthorize.setOnClickListener(view -> {
            // The checks are repeated here even though live validation disables the button, and
            // they run in order: recipient, password, agreement, devices. The first one that fails
            // shows a toast and stops the click.
            int mode = binding.spinnerTransferMode.getSelectedItemPosition();
            String recipient = binding.etMobile.getText() != null ? binding.etMobile.getText().toString().trim() : "";
            if (mode == TRANSFER_MODE_PHONE) {
                // The phone pattern requires 11 digits, a leading 1 and a second digit from 3 to
                // 9: "13912345678" passes, while "12912345678" and "1391234567" fail.
                if(!RegexUtils.isMatch("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", recipient)) {
                    XToastUtils.toast(getString(R.string.invalid_mobile));
                    return;
                }
            } else {
                Long recipientUserId = parseUserId(recipient);
                if (recipientUserId == null) {
                    XToastUtils.toast(getString(R.string.invalid_user_id));
                    return;
                }
            }

            // Only emptiness is checked here. When no security password exists,
            // checkSecurityPassword hides this field, but it is still empty, so the click stops at
            // this toast until a password is set.
            if(TextUtils.isEmpty(binding.etSecurityPassword.getText())) {
                XToastUtils.toast(getString(R.string.empty_security_password));
                return;
            }

            if (!binding.cbAgree.isChecked()) {
                XToastUtils.toast(getString(R.string.agree_privacy_policy));
                return;
            }
            if (chooseInstants == null || chooseInstants.isEmpty()) {
                XToastUtils.toast(getString(R.string.empty_choose_device));
                return;
            }

            // The request carries only the instance codes of the chosen devices.
            List<String> instanceCodes = chooseInstants.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
            String securityPassword = binding.etSecurityPassword.getText().toString();
            // The dialog is shown before either request, so the result observer must dismiss it;
            // the user ID branch dismisses it itself if parsing fails.
            if(loading != null) loading.show();
            if (mode == TRANSFER_MODE_PHONE) {
                transferViewModel.instanceTransfer(recipient, instanceCodes, securityPassword);
            } else {
                // The user ID is parsed again because the earlier value only exists inside the
                // validation block.
                Long recipientUserId = parseUserId(recipient);
                if (recipientUserId != null) {
                    transferViewModel.instanceTransferByUserId(recipientUserId, instanceCodes, securityPassword);
                } else {
                    if (loading != null) loading.dismiss();
                    XToastUtils.toast(getString(R.string.invalid_user_id));
                }
            }
        });

        binding.btSetSecurityPassword.setOnClickListener(view -> {
            XLog.i("设置安全密码");
            Intent intent = new Intent(this, SecurityPasswordActivity.class);
            intent.putExtra("type", "add");
            startActivity(intent);
        });

        binding.tvAuthorizeMsgDetail.setOnClickListener(view -> {
            XLog.i("修改安全密码");
            Intent intent = new Intent(this, SecurityPasswordActivity.class);
            intent.putExtra("type", "edit");
            startActivity(intent);
        });

        binding.tvAgreeProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "zyxy");
            startActivity(intent);
        });
    }

    private void initViewModel(){
        transferViewModel = new ViewModelProvider(this).get(TransferViewModel.class);
        transferViewModel.addContext(this);
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory()).get(LoginViewModel.class);
        loginViewModel.addContext(this);

        // The dialog is dismissed first, so it closes for every result, including null. An error
        // produces a toast, and a success shows the returned object's text as a toast and then
        // closes the screen.
        transferViewModel.getTransferResult().observe(this, transferResult -> {
            if(loading != null) loading.dismiss();
            if (transferResult == null) {
                return;
            }
            if (transferResult.getError() != null) {
                XToastUtils.toast(transferResult.getError(), Toast.LENGTH_SHORT);
            }
            if (transferResult.getSuccess() != null) {
                XToastUtils.toast(transferResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                finish();
            }
        });

        // Once the security password refresh succeeds, the widgets are set again from the stored
        // flag; a failed refresh leaves them as they were.
        loginViewModel.getComOperationResult().observe(this, securityPwdResult -> {
            // 获取安全密码
            if (securityPwdResult == null) {
                return ;
            }
            if (securityPwdResult.getSuccess() != null) {
                checkSecurityPassword();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that initExtra's getIntent sees the new extras; without it, the
        // previous selection would be shown again.
        setIntent(intent);
        initExtra();
    }

    @Override
    protected void onStart() {
        XLog.i("TransferDeviceActivity onStart...");
        super.onStart();

        // The stored flag is applied immediately so the form is right before the network refresh
        // finishes. This also runs when the user returns from SecurityPasswordActivity.
        checkSecurityPassword();
        loginViewModel.getSecurityPwd(); // 刷新安全密码
    }

    // 检查安全密码，显示状态
    private void checkSecurityPassword(){
        // When the "hasSecurityPwd" flag is missing, it defaults to false, which hides the
        // password field and shows the button for setting a password.
        if(SpUtils.getBoolean(this, "hasSecurityPwd", false)) {
            binding.etSecurityPassword.setVisibility(View.VISIBLE);
            binding.btSetSecurityPassword.setVisibility(View.GONE);
            binding.tvAuthorizeMsgDetail.setVisibility(View.VISIBLE);
        } else {
            binding.etSecurityPassword.setVisibility(View.GONE);
            binding.btSetSecurityPassword.setVisibility(View.VISIBLE);
            binding.tvAuthorizeMsgDetail.setVisibility(View.GONE);
        }
    }


    private void initExtra() {
        // A missing extra gives null, which the branch below treats the same as an empty
        // selection.
        chooseInstants = (List<Instants.Instant>) getIntent().getSerializableExtra("chooseInstants");
        binding.ivRenewRight.setVisibility(View.GONE);
        if(chooseInstants != null && !chooseInstants.isEmpty()) {

            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device);
            binding.tvChange.setVisibility(View.VISIBLE);
            if(chooseInstants.size() == 1 ) {
                Instants.Instant instant = chooseInstants.get(0);
                if(!TextUtils.isEmpty(instant.getUserInstanceName())) {
                    binding.tvAuthSelect.setText(instant.getUserInstanceName());
                } else {
                    // Without a user-given name, the label falls back to the text after the last
                    // "-" in the instance code: "ab-cd-123" shows "123". A code with no "-" gives
                    // lastIndexOf -1, so substring(0) shows the whole code.
                    binding.tvAuthSelect.setText(instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-")+1));
                }

                binding.tvDetail.setVisibility(View.GONE);
            } else if (chooseInstants.size() > 1) {
                // Several devices are shown as a count between two string resources, such as the
                // selected prefix, then 3, then the device suffix.
                binding.tvAuthSelect.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
                binding.tvDetail.setVisibility(View.VISIBLE);
            }
            // Once devices are chosen, the row itself stops opening the chooser; changes go
            // through tvChange instead.
            binding.rlSelectDevice.setOnClickListener(null);

        } else {
            binding.ivRenewRight.setVisibility(View.VISIBLE);
            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device_gray);
            binding.tvDetail.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));

            // 未选择设备时，点击进入设备选择页面
            binding.rlSelectDevice.setOnClickListener(view -> {
                Intent intent = new Intent(this, ChooseInstanceActivity.class);
                intent.putExtra("type", "transfer");
                startActivity(intent);
            });
        }
    }

    /**
     * User ID mode switches the field to a numeric keyboard. The error is cleared so a message
     * from the previous mode does not remain.
     */
    private void updateRecipientUiByMode(int mode) {
        if (mode == TRANSFER_MODE_USER_ID) {
            binding.tvRecipientLabel.setText(R.string.transfer_please_enter_recipient_user_id);
            binding.etMobile.setHint(R.string.transfer_please_enter_recipient_user_id);
            binding.etMobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            binding.tvRecipientLabel.setText(R.string.transfer_please_enter_mobile_recipient);
            binding.etMobile.setHint(R.string.prompt_mobile);
            binding.etMobile.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        binding.etMobile.setError(null);
    }

    private void validateRecipientInput() {
        int mode = binding.spinnerTransferMode.getSelectedItemPosition();
        String recipient = binding.etMobile.getText() != null ? binding.etMobile.getText().toString().trim() : "";
        boolean valid;
        if (mode == TRANSFER_MODE_PHONE) {
            valid = RegexUtils.isMatch("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", recipient);
        } else {
            valid = parseUserId(recipient) != null;
        }

        // The error text matches the current mode, and the authorize button is enabled exactly
        // when the input is valid.
        binding.etMobile.setError(valid ? null : getString(mode == TRANSFER_MODE_PHONE ? R.string.invalid_mobile : R.string.invalid_user_id));
        binding.btAuthorize.setEnabled(valid);
    }

    /**
     * Returns a positive long or null: empty text, non-numeric text, zero, negative numbers and
     * values beyond the long range all give null. For example, "0" gives null, " 15 " gives 15,
     * and "9223372036854775808" throws NumberFormatException and gives null.
     */
    private Long parseUserId(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            long userId = Long.parseLong(value.trim());
            return userId > 0 ? userId : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
