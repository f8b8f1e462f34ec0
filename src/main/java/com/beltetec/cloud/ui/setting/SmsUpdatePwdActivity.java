/*
 * Lets a signed-in user set a new login password by proving control of the stored mobile number
 * with an SMS code. One button requests a code and starts a one-minute resend lockout. The submit
 * button checks the form before asking LoginViewModel for the reset. Both requests answer through
 * the same LiveData result, whose observer hides the loading dialog. Only the reset reply leads to
 * a server logout and a fresh start at the login screen with the saved password cleared.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivitySmsUpdatePwdBinding;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Changes the login password with an SMS code sent to the account's bound mobile. Like
 * UpdatePwdActivity, a successful change ends the session and returns to login.
 */
public class SmsUpdatePwdActivity extends BaseActivity {

    private ActivitySmsUpdatePwdBinding binding;

    private LoginViewModel loginViewModel;

    /**
     * Held so onDestroy can cancel it; replaced by a new timer each time a code is requested.
     */
    private CountDownTimer countDownTimer;

    /**
     * Read once in onCreate; the same number receives the code and identifies the account in the
     * reset request.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmsUpdatePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory())
                .get(LoginViewModel.class);
        loginViewModel.addContext(this);

        // The empty default means no stored number, which the code button refuses with
        // invalid_mobile; masking needs at least 11 characters, so a shorter number is shown as
        // is.
        mobile = SpUtils.getString(this, "phone", "");
        // 13812345678 is shown as 138****5678
        binding.tvActionTitleTip.setText(mobile.length() >= 11
                ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);

        //验证码点击事件
        binding.btRgSmsCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mobile)) {
                    XToastUtils.toast(getString(R.string.invalid_mobile));
                    return;
                }
                // The button stays disabled for the whole minute whether or not the send succeeds,
                // because the result observer never touches the timer; only onFinish enables it
                // again.
                binding.btRgSmsCode.setEnabled(false);
                countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left, rounded down: with 42500 ms remaining the button
                        // shows 42 followed by the login_retry text.
                        binding.btRgSmsCode.setText((millisUntilFinished / 1000) + getString(R.string.login_retry));
                    }

                    @Override
                    public void onFinish() {
                        binding.btRgSmsCode.setEnabled(true);
                        binding.btRgSmsCode.setText(getString(R.string.login_get_sms_code));
                    }
                };
                countDownTimer.start();
                // loading comes from BaseActivity and may be null, hence the check here and in the
                // observer.
                if (loading != null) {
                    loading.show();
                }
                // 4: the scene whose code reset-password checks
                loginViewModel.sendSmsCode(mobile, "4", true);
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                String pwd = binding.password.getText().toString();
                // The checks stop at the first failure, so only one error shows at a time: missing
                // code, then short password, then confirmation mismatch.
                if (TextUtils.isEmpty(binding.smsCode.getText())) {
                    XToastUtils.toast(getString(R.string.prompt_sms_code));
                    return;
                }
                // the same rule as the login screen's password
                if (pwd.length() < 6) {
                    binding.password.setError(getString(R.string.invalid_password));
                    return;
                }
                if (!pwd.equals(binding.confirmPassword.getText().toString())) {
                    binding.confirmPassword.setError(getString(R.string.update_password_invalid_confirm_password));
                    return;
                }
                if (loading != null) {
                    loading.show();
                }
                loginViewModel.resetPassword(mobile, pwd, binding.smsCode.getText().toString());
            }
        });

        togglePassword(binding.password, binding.ivHiden, binding.ivShow);
        togglePassword(binding.confirmPassword, binding.ivConfirmHiden, binding.ivConfirmShow);

        // Every result dismisses the loading dialog first, whichever request it answers; if both
        // error and success are set, both are toasted.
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
                // the code's sending and the reset both answer here: only the reset ends the session
                if (getString(R.string.common_reset_password_success).equals(result.getSuccess().getObject())) {
                    logout();
                }
            }
        });
    }

    /**
     * The hidden icon shows the text, the shown icon hides it again; one of the two is visible.
     */
    private void togglePassword(EditText field, ImageView ivHiden, ImageView ivShow) {
        // Changing the input type moves the caret, so setSelection puts it back at the end of the
        // typed text.
        ivHiden.setOnClickListener(v -> {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            field.setSelection(field.getText().length());
            ivShow.setVisibility(View.VISIBLE);
            ivHiden.setVisibility(View.GONE);
        });
        ivShow.setOnClickListener(v -> {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            field.setSelection(field.getText().length());
            ivHiden.setVisibility(View.VISIBLE);
            ivShow.setVisibility(View.GONE);
        });
    }

    /**
     * Tells the server, then goes to login whatever it answers.
     */
    private void logout() {
        // Sent with the current token; all three outcomes lead to toLogin, so even a network
        // failure does not keep the user on this screen.
        BaseOkHttpClient.newBuilder().token(TokenUtils.getToken()).post().url("/system/auth/logout").build().enqueue(new BaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                toLogin();
            }

            @Override
            public void onError(int code) {
                XLog.e("logout code:" + code);
                toLogin();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                XLog.e("logout: " + e);
                toLogin();
            }
        });
    }

    private void toLogin() {
        TokenUtils.handleLogoutSuccess();
        SpUtils.putString(this, "password", "");
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of the back stack, so Back
        // from login cannot return to the settings screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps pending ticks from writing to the binding after the activity is gone; the timer is
        // null if no code was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
