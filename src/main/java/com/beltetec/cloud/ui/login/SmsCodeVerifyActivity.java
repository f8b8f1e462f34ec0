/*
 * Second step of resetting a forgotten password: the user asks for an SMS code for the mobile from
 * the intent, enters it with a new password, and submits. Asking for a code disables its button
 * for a 60-second countdown. The code request and the reset both post to the same
 * comOperationResult observer, which tells them apart by the success text and returns to
 * LoginActivity only after a reset.
 */
package com.beltetec.cloud.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivitySmsCodeVerifyBinding;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;

/**
 * Forgot password, second step: the SMS code sent to the mobile of the first step, and the new password.
 */
public class SmsCodeVerifyActivity extends BaseActivity {

    private ActivitySmsCodeVerifyBinding binding;

    private LoginViewModel loginViewModel;

    /**
     * Kept so that onDestroy() can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySmsCodeVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mobile = getIntent().getStringExtra("mobile");
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);
        loginViewModel.addContext(this);

        binding.toolbar.setLeftClickListener(v -> finish());
        binding.tvActionTitle.setText(getString(R.string.forgot_title_tip));
        binding.tvActionTitleTip.setText(mobile);

        //验证码点击事件
        binding.btRgSmsCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Disabled for the whole countdown whatever the server answers. Only onFinish()
                // enables it again.
                binding.btRgSmsCode.setEnabled(false);
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, rounded down: 59400 ms left shows 59.
                        binding.btRgSmsCode.setText((millisUntilFinished / 1000) + getString(R.string.login_retry));
                    }

                    @Override
                    public void onFinish() {
                        binding.btRgSmsCode.setEnabled(true);
                        binding.btRgSmsCode.setText(getString(R.string.login_get_sms_code));
                    }
                };
                // The countdown starts before the request is sent, so it runs even if sending
                // fails.
                countDownTimer.start();
                if (loading != null) {
                    loading.show();
                }
                //4 忘记密码
                loginViewModel.sendSmsCode(mobile, "4", true);
            }
        });

        binding.ivHiden.setOnClickListener(v -> {
            binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // Moves the cursor back to the end, since changing the input type can reset it.
            binding.password.setSelection(binding.password.getText().length());
            binding.ivShow.setVisibility(View.VISIBLE);
            binding.ivHiden.setVisibility(View.GONE);
        });
        binding.ivShow.setOnClickListener(v -> {
            binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.password.setSelection(binding.password.getText().length());
            binding.ivHiden.setVisibility(View.VISIBLE);
            binding.ivShow.setVisibility(View.GONE);
        });

        //提交新密码
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the server judges the code itself.
                if (TextUtils.isEmpty(binding.smsCode.getText())) {
                    XToastUtils.toast(getString(R.string.prompt_sms_code));
                    return;
                }
                // The same rule as the login screen's password.
                if (binding.password.getText().length() < 6) {
                    // The error is shown on the field itself, and no request is sent.
                    binding.password.setError(getString(R.string.invalid_password));
                    return;
                }
                if (loading != null) {
                    loading.show();
                }
                loginViewModel.resetPassword(mobile, binding.password.getText().toString(), binding.smsCode.getText().toString());
            }
        });

        loginViewModel.getComOperationResult().observe(this, result -> {
            // Closes the loading dialog for both the code request and the reset.
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                XToastUtils.toast(result.getSuccess().getObject().toString());
                // the code's sending and the reset both answer here: only the reset leads on
                if (getString(R.string.common_reset_password_success).equals(result.getSuccess().getObject())) {
                    // back to the sign-in screen, where the new password now works
                    Intent intent = new Intent(this, LoginActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing LoginActivity in the task and
                    // closes the screens above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until a code has been requested. Cancelling stops onTick from touching the button
        // after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
