/*
 * First step of changing the bound phone number: it shows the stored number masked, sends an SMS
 * code to it and checks the code the user enters. The number is read once from preferences and
 * used for both requests. One observer reports the SMS send outcome. A second one, on success of
 * the code check, opens ChangeBindingVerificationActivity and closes this screen. A one-minute
 * countdown disables the send button meanwhile, and onDestroy cancels it.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityChangeBindingBinding;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;

public class ChangeBindingActivity extends BaseActivity {

    private LoginViewModel loginViewModel;

    private ActivityChangeBindingBinding binding;

    /**
     * Stored bound phone, read once in onCreate and used for both the SMS request and the code
     * check.
     */
    private String phone;

    /**
     * Kept in a field so onDestroy can cancel a running countdown.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangeBindingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(v -> finish());

        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);
        loginViewModel.addContext(this);

        phone = SpUtils.getString(this, "phone", "");
        // Masking keeps the first three and last four characters of an 11-character number; index
        // 3 to 6 become asterisks.
        if(!TextUtils.isEmpty(phone)) {
            // 遮盖手机号中间 4 位
            binding.tvActionTitleTip.setText(getString(R.string.binding_mobile) + phone.substring(0, 3) + "****" + phone.substring(7, 11));
        }

        binding.btRgSmsCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    XToastUtils.toast(getString(R.string.binding_prompt_phone));
                    return;
                }

                // The button stays disabled until the countdown's onFinish re-enables it and
                // restores its label.
                binding.btRgSmsCode.setEnabled(false);

                //一分钟倒计时实现
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        XLog.e("CountDownTimer onTick: " + millisUntilFinished);
                        // Whole seconds remaining come from integer division, so 59400 ms shows as
                        // 59.
                        binding.btRgSmsCode.setText((millisUntilFinished / 1000) +  getString(R.string.login_retry));
                    }

                    @Override
                    public void onFinish() {
                        XLog.e("CountDownTimer onFinish: ");
                        binding.btRgSmsCode.setEnabled(true);
                        binding.btRgSmsCode.setText(getString(R.string.login_get_sms_code));
                    }
                }.start();

                if (loading != null) {
                    loading.show();
                }

                // The send outcome is delivered through getComOperationResult, whose observer
                // closes the spinner.
                loginViewModel.sendSmsCode(phone, "7", true);
            }
        });

        binding.next.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // An empty code is rejected locally; otherwise the stored phone and entered code
                // go to checkOriginalMobile, whose result arrives via getChangeBindingResult.
                if (TextUtils.isEmpty(binding.smsCode.getText())) {
                    XToastUtils.toast(getString(R.string.prompt_sms_code));
                    return;
                }
                // 校验原手机验证码
                loginViewModel.checkOriginalMobile(phone, binding.smsCode.getText().toString());
            }
        });

        // Reports the SMS send result only; the countdown keeps running whatever the outcome.
        loginViewModel.getComOperationResult().observe(this, loginResponse -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (loginResponse == null) {
                return;
            }
            if (loginResponse.getError() != null) {
                XToastUtils.toast(loginResponse.getError());
            }
            if (loginResponse.getSuccess() != null) {
                XToastUtils.toast(loginResponse.getSuccess().getObject().toString());
            }
        });

        loginViewModel.getChangeBindingResult().observe(this, loginResponse -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (loginResponse == null) {
                return;
            }
            if (loginResponse.getError() != null) {
                XToastUtils.toast(loginResponse.getError());
            }
            if (loginResponse.getSuccess() != null) {
                // On a successful check the next step opens and this screen finishes, so Back does
                // not return to it.
                Intent intent = new Intent(this, ChangeBindingVerificationActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
