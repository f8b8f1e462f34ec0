/*
 * Lets the user change their bound mobile number by entering a new number, requesting an SMS code
 * for it and submitting the number together with the code. A text watcher validates the number and
 * enables submit only while it matches. The code button starts a one-minute countdown and asks the
 * view model to send the code. Submit calls updateMobile. Two LiveData observers close the shared
 * loading dialog and toast errors or messages. A successful binding change stores the number in
 * preferences under "phone" and closes the screen.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityChangeBindingVerificationBinding;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.common.RegexUtils;

public class ChangeBindingVerificationActivity extends BaseActivity {

    private ActivityChangeBindingVerificationBinding binding;

    private LoginViewModel loginViewModel;

    /**
     * Replaced with a new timer on each code request; only the latest timer is held here.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChangeBindingVerificationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model is scoped to this activity and built through its factory; it is handed
        // this activity right after creation.
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);
        loginViewModel.addContext(this);

        binding.toolbar.setLeftClickListener(v -> finish());

        binding.username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then 8 more digits.
                // For example, "13812345678" enables submit, while "12812345678" or a 10-digit
                // string disables it and shows the error. Submit therefore only has to check the
                // SMS code.
                if (!RegexUtils.isMatch("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", s.toString())) {
                    binding.username.setError(getString(R.string.invalid_mobile));
                    binding.submit.setEnabled(false);
                } else {
                    binding.submit.setEnabled(true);
                }
            }
        });

        //验证码点击事件
        binding.btRgSmsCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // Only emptiness is checked here, so a number that fails the watcher's pattern can
                // still be sent for a code.
                if (TextUtils.isEmpty(binding.username.getText().toString())) {
                    XToastUtils.toast(getString(R.string.binding_invalid_mobile));
                    return;
                }
                //发送验证码
                binding.btRgSmsCode.setEnabled(false);
                // 通过CountDownTimer 设置时间
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        XLog.e("CountDownTimer onTick: " + millisUntilFinished);
                        binding.btRgSmsCode.setText((millisUntilFinished / 1000) + getString(R.string.login_retry));
                    }

                    @Override
                    public void onFinish() {
                        XLog.e("CountDownTimer onFinish: ");
                        binding.btRgSmsCode.setEnabled(true);
                        binding.btRgSmsCode.setText(getString(R.string.login_get_sms_code));
                    }
                };

                countDownTimer.start();
                // loading comes from BaseActivity and may be null; the observers below dismiss it
                // when a result arrives.
                if (loading != null) {
                    loading.show();
                }

                //2 修改手机号
                loginViewModel.sendSmsCode(binding.username.getText().toString(), "2",false);
            }
        });

        //提交修改手机号
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(binding.smsCode.getText())) {
                    XToastUtils.toast(getString(R.string.prompt_sms_code));
                    return;
                }
                if (loading != null) {
                    loading.show();
                }

                // loading, shown above, is dismissed by whichever observer receives the result.
                loginViewModel.updateMobile(binding.username.getText().toString(), binding.smsCode.getText().toString());
            }
        });

        // Every emission dismisses the dialog first, so a null result still closes it. Error and
        // success are checked independently, and each one present is toasted.
        loginViewModel.getComOperationResult().observe(this, result -> {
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
            }
        });

        //修改绑定手机号
        loginViewModel.getChangeBindingResult().observe(this, result -> {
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

                // Stores the field's text at the moment the result arrives, which is the number
                // sent unless the user has edited the field since.
                SpUtils.putString(this, "phone", binding.username.getText().toString());

                //验证成功
                finish();
            }
        });
    }
}
