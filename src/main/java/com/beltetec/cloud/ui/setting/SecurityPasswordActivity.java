/*
 * Lets the user set a six-digit security password after confirming with an SMS code sent to the
 * phone number stored in preferences. LoginViewModel sends the SMS code, and the same button
 * starts a 60-second countdown that keeps it disabled. SecurityPwdViewModel submits the code and
 * the new password. The submit handler checks the SMS code, the password and its confirmation
 * before showing the shared loading dialog. On success, "hasSecurityPwd" is saved as true and the
 * screen closes. Eye icons switch each password field between masked and plain digits, and
 * onDestroy cancels any running countdown.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.databinding.ActivitySecurityPasswordBinding;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.beltetec.cloud.viewModel.SecurityPwdViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;

public class SecurityPasswordActivity extends BaseActivity {

    private ActivitySecurityPasswordBinding binding;
    /**
     * An empty string means no stored number; the SMS button refuses to send in that case and the
     * masked label is not set.
     */
    private String phone = "";

    private LoginViewModel loginViewModel;
    private SecurityPwdViewModel securityPwdViewModel;

    /**
     * Kept in a field so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySecurityPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        securityPwdViewModel = new ViewModelProvider(this).get(SecurityPwdViewModel.class);
        securityPwdViewModel.addContext(this);

        // LoginViewModel is created through its factory, while SecurityPwdViewModel uses the
        // default provider.
        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory()).get(LoginViewModel.class);
        loginViewModel.addContext(this);

        binding.toolbar.setLeftClickListener(view -> {
            finish();
        });

        phone = SpUtils.getString(this, "phone", "");
        if (!TextUtils.isEmpty(phone)) {
            // Expects an 11-character number: "13812345678" shows as "138****5678". A shorter
            // stored value makes substring throw.
            String securityPhone = getString(R.string.binding_mobile) + phone.substring(0, 3) + "****" + phone.substring(7, 11);
            binding.tvSecurityPhone.setText(securityPhone);
        }

        binding.etSecurityPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only at exactly six characters. Any other length, including
                // the first five digits while typing, puts the error on the field.
                if (!TextUtils.isEmpty(s.toString()) && s.length() == 6) {
                    binding.submit.setEnabled(true);
                } else {
                    //设置错误信息
                    binding.etSecurityPassword.setError(getString(R.string.invalid_security_password));

                    //设置按钮不可点击
                    binding.submit.setEnabled(false);
                }
            }
        });

        binding.btRgSmsCode.setOnClickListener(new View.OnClickListener() {
            // SingleClick from XAOP suppresses rapid repeated clicks on the handler.
            @SingleClick
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    XToastUtils.toast(getString(R.string.binding_prompt_phone));
                    return;
                }

                // The button is disabled before sending, and the countdown re-enables it in
                // onFinish.
                binding.btRgSmsCode.setEnabled(false);

                // Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left,
                // so 42300 ms remaining displays 42 followed by the login_retry text.
                countDownTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        XLog.e("CountDownTimer onTick: " + millisUntilFinished);
                        binding.btRgSmsCode.setText(millisUntilFinished / 1000 + getString(R.string.login_retry));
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
                // "6" and true are passed unchanged to sendSmsCode. The countdown keeps running
                // even if sending fails; a failure only produces a toast from the login observer.
                loginViewModel.sendSmsCode(phone, "6", true);
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: SMS code, password,
                // confirmation, then equality. Length is not rechecked here, because the watcher
                // enables submit only at six characters.
                if (TextUtils.isEmpty(binding.smsCode.getText())) {
                    XToastUtils.toast(getString(R.string.prompt_sms_code));
                    return;
                }

                if (TextUtils.isEmpty(binding.etSecurityPassword.getText())) {
                    binding.etSecurityPassword.setError(getString(R.string.invalid_security_password));
                    return;
                }

                if (TextUtils.isEmpty(binding.etConfirmPassword.getText())) {
                    binding.etConfirmPassword.setError(getString(R.string.invalid_confirm_security_password));
                    return;
                }

                // Exact string comparison, so the two fields must match character for character.
                if (!binding.etSecurityPassword.getText().toString().equals(binding.etConfirmPassword.getText().toString())) {
                    binding.etConfirmPassword.setError(getString(R.string.invalid_inconsistent_security_password));
                    return;
                }

                if (loading != null) {
                    loading.show();
                }

                securityPwdViewModel.setSecurityPwd(binding.smsCode.getText().toString(), binding.etSecurityPassword.getText().toString());
            }
        });

        // Switching to plain numeric input changes only the display; the selection is then moved
        // to the end so the caret stays after the last digit.
        binding.ivHiden.setOnClickListener(view -> {
            // show the password in plain text
            binding.etSecurityPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            Editable text = binding.etSecurityPassword.getText();
            if (text != null && text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            binding.ivHiden.setVisibility(View.GONE);
            binding.ivShow.setVisibility(View.VISIBLE);
        });

        // Restores numeric password masking and again puts the caret at the end.
        binding.ivShow.setOnClickListener(view -> {
            // mask the password again
            binding.etSecurityPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            Editable text = binding.etSecurityPassword.getText();
            if (text != null && text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            binding.ivHiden.setVisibility(View.VISIBLE);
            binding.ivShow.setVisibility(View.GONE);
        });

        // Same plain-text toggle as above, applied to the confirmation field and its own icons.
        binding.ivConfirmHiden.setOnClickListener(view -> {
            // show the password in plain text
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
            Editable text = binding.etConfirmPassword.getText();
            if (text != null && text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            binding.ivConfirmHiden.setVisibility(View.GONE);
            binding.ivConfirmShow.setVisibility(View.VISIBLE);
        });

        // Masks the confirmation field again and keeps the caret at the end.
        binding.ivConfirmShow.setOnClickListener(view -> {
            // mask the password again
            binding.etConfirmPassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            Editable text = binding.etConfirmPassword.getText();
            if (text != null && text instanceof Spannable) {
                Spannable spanText = (Spannable) text;
                Selection.setSelection(spanText, text.length());
            }
            binding.ivConfirmHiden.setVisibility(View.VISIBLE);
            binding.ivConfirmShow.setVisibility(View.GONE);
        });

        // Both observers dismiss the shared loading dialog, because either request may have shown
        // it.
        securityPwdViewModel.getCommOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(@Nullable ComOperationResult comOperationResult) {
                if (loading != null) {
                    loading.dismiss();
                }

                if (comOperationResult == null) {
                    return;
                }

                if (comOperationResult.getError() != null) {
                    XToastUtils.toast(comOperationResult.getError());
                }

                if (comOperationResult.getSuccess() != null) {
                    XToastUtils.toast(comOperationResult.getSuccess().getObject().toString());
                    // The saved flag records that a security password now exists before the screen
                    // closes.
                    SpUtils.putBoolean(SecurityPasswordActivity.this, "hasSecurityPwd", true);
                    finish();
                }
            }
        });

        // Reports only the SMS send outcome; it neither stops nor resets the countdown.
        loginViewModel.getComOperationResult().observe(this, comComOperationResult -> {
            if (loading != null) {
                loading.dismiss();
            }

            if (comComOperationResult == null) {
                return;
            }

            if (comComOperationResult.getError() != null) {
                XToastUtils.toast(comComOperationResult.getError());
            }

            if (comComOperationResult.getSuccess() != null) {
                XToastUtils.toast(comComOperationResult.getSuccess().getObject().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the timer so its callbacks no longer touch views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
