/*
 * Runs the login screen with two modes that share one account field: password login and SMS-code
 * login, switched by the isSmsLogin flag. Edits to the account and password fields feed
 * LoginViewModel.loginDataChanged, and the form state it publishes enables or disables the
 * buttons. Button clicks validate locally and then call login or login2RegisterBySms on the view
 * model. Observers registered in initViewModel handle the replies. A successful login stores the
 * user fields and token, opens MainActivity and finishes. A tenant reply either uses the only
 * tenant, lets the user choose among several, or reports that none exist, then calls login again.
 */
package com.beltetec.cloud.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.component.LoadingDialog;
import com.beltetec.cloud.data.model.LoggedInUser;
import com.beltetec.cloud.data.model.LoginFormState;
import com.beltetec.cloud.data.model.Tenant;
import com.beltetec.cloud.data.result.LoginResult;
import com.beltetec.cloud.data.result.TenantResult;
import com.beltetec.cloud.databinding.ActivityLoginBinding;
import com.beltetec.cloud.ui.dialog.SelectTenantFragment;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.common.RegexUtils;

import java.util.List;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Progress dialog shown before each request and dismissed by the result observers. Every use
     * checks it for null first, so the screen still works when no dialog is set.
     */
    private LoadingDialog loading;
    /**
     * false selects password login and true selects SMS-code login. The text watcher and the login
     * button read it, and only the mode switch flips it.
     */
    private boolean isSmsLogin = false;
    /**
     * Non-null exactly while the 60-second resend countdown runs, because onFinish resets it to
     * null. The form-state observer uses this to keep the SMS button disabled during the
     * countdown.
     */
    private CountDownTimer countDownTimer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        Window window = getWindow();
        // This flag is needed for the status bar colour set on the next line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.bg_primary));

        // initViewModel runs first because it creates loginViewModel, which the listeners in
        // initView call. It also prefills the username before the text watcher is attached, so
        // that prefill does not start a validation pass.
        initViewModel();

        initView();
    }

    private void initView() {
        final EditText usernameEditText = binding.username;
        final EditText passwordEditText = binding.password;
        final Button loginButton = binding.login;
        final ImageView iv_hiden = binding.ivHiden;
        final ImageView iv_show = binding.ivShow;
        final TextView tvChangeMode = binding.tvChangeMode;
        // etMobile is the same field as usernameEditText, so both modes share one account input
        // whose hint changes with the mode.
        final EditText etMobile = binding.username;
        final EditText smsCodeEditText = binding.smsCode;
        final RelativeLayout lt_sms_code = binding.ltSmsCode;
        final RelativeLayout lt_password = binding.ltPassword;



        // One watcher on the account and password fields re-validates the form after every edit
        // and passes the current mode along. The SMS code field has no watcher, so typing there
        // does not re-validate.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.loginDataChanged(usernameEditText.getText().toString(),
                        passwordEditText.getText().toString(), isSmsLogin);
            }
        };
        etMobile.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // In password mode a password shorter than 6 characters is rejected, e.g. "abc12"
                // (length 5). The error is marked on the field and no request is sent.
                if (!isSmsLogin) {
                    if (TextUtils.isEmpty(passwordEditText.getText().toString())
                            || passwordEditText.getText().toString().length() < 6) {
                        passwordEditText
                                .setError(getString(R.string.invalid_password));
                        return;
                    }

                    // 检查用户是否同意协议
                    if (!binding.cbAgree.isChecked()) {
                        KeyboardUtils.hideSoftInput(view);
                        XToastUtils.toast(getString(R.string.login_toast_agree_protocol), Toast.LENGTH_LONG);
                        return;
                    }

                    // The login-result observer dismisses this dialog when the answer arrives.
                    if (loading != null) loading.show();
                    loginViewModel.login(usernameEditText.getText().toString(),
                            passwordEditText.getText().toString());
                } else {
                    // Here only emptiness is checked. The number pattern is checked only by the
                    // send-code button.
                    if (TextUtils.isEmpty(etMobile.getText().toString())) {
                        etMobile.setError(getString(R.string.prompt_mobile));
                        return;
                    }
                    if (TextUtils.isEmpty(smsCodeEditText.getText().toString())) {
                        smsCodeEditText.setError(getString(R.string.prompt_sms_code));
                        return;
                    }

                    // 检查用户是否同意协议
                    if (!binding.cbAgree.isChecked()) {
                        KeyboardUtils.hideSoftInput(view);
                        XToastUtils.toast(getString(R.string.login_toast_agree_protocol), Toast.LENGTH_LONG);
                        return;
                    }

                    if (loading != null) loading.show();
                    loginViewModel.login2RegisterBySms(etMobile.getText().toString(),
                            smsCodeEditText.getText().toString());
                }
            }
        });

        iv_hiden.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The class and variation flags are combined so the text is shown. Resetting the
                // input type moves the cursor, so it is put back at the end below.
                passwordEditText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                CharSequence text = passwordEditText.getText();
                if (text != null && text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                iv_show.setVisibility(View.VISIBLE);
                iv_hiden.setVisibility(View.GONE);
            }
        });

        // Reverse of the handler above: it masks the text again, moves the cursor back to the end
        // and swaps the icons back.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                passwordEditText.setInputType(
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                CharSequence text = passwordEditText.getText();
                if (text != null && text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                iv_hiden.setVisibility(View.VISIBLE);
                iv_show.setVisibility(View.GONE);
            }
        });

        tvChangeMode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The flag flips before any setText below, so the text watcher that setText fires
                // already validates in the new mode.
                isSmsLogin = !isSmsLogin;
                if (isSmsLogin) {
                    // 切换到短信登录模式
                    tvChangeMode.setText(getText(R.string.login_title2));
                    etMobile.setHint(getText(R.string.prompt_mobile));
                    binding.tvLoginTitleTip.setText(getText(R.string.login_title_tip2));
                    lt_sms_code.setVisibility(View.VISIBLE);
                    lt_password.setVisibility(View.GONE);
                    
                    // 清除手机号输入框内容和错误提示
                    etMobile.setText(null);
                    etMobile.setError(null);

                    // 从缓存中获取用户名并填充到手机号输入框
                    String savedUserName = SpUtils.getString(LoginActivity.this, "userName", "");
                    // Accepts exactly 11 digits: 1, then 3 to 9, then nine more digits, e.g.
                    // 13900000000. A saved name that is not such a number fails the match, and the
                    // field stays empty.
                    String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                    if (RegexUtils.isMatch(regex, savedUserName)) {
                        etMobile.setText(savedUserName);
                    }
                } else {
                    // 切换到密码登录模式
                    tvChangeMode.setText(getText(R.string.login_title3));
                    etMobile.setHint(getText(R.string.prompt_email));
                    binding.tvLoginTitleTip.setText(getText(R.string.login_title_tip));
                    lt_password.setVisibility(View.VISIBLE);
                    lt_sms_code.setVisibility(View.GONE);
                    
                    // 从缓存中获取用户名并填充到用户名输入框
                    String savedUserName = SpUtils.getString(LoginActivity.this, "userName", "");
                    // An empty saved name leaves the field unchanged, so a number typed in SMS
                    // mode carries over.
                    if (!TextUtils.isEmpty(savedUserName)) {
                        etMobile.setText(savedUserName);
                        etMobile.setError(null);
                    }
                }
            }
        });

        binding.btSmsCode.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                // The checks run in order: empty field first, then the 11-digit pattern. Either
                // failure toasts and returns before the button is disabled or any request is sent.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    showLoginFailed(getString(R.string.prompt_mobile));
                    return;
                }
                String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                if (!RegexUtils.isMatch(regex, etMobile.getText().toString())) {
                    showLoginFailed(getString(R.string.invalid_mobile));
                    return;
                }

                // Disabled at once. The form-state observer also keeps it off while countDownTimer
                // is set, until onFinish re-enables it.
                binding.btSmsCode.setEnabled(false);
                // 启动计时器，每秒更新一次，发送倒计时
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        XLog.e("CountDownTimer onTick: " + millisUntilFinished);
                        binding.btSmsCode.setText(millisUntilFinished / 1000 + getString(R.string.login_retry));
                    }

                    @Override
                    public void onFinish() {
                        XLog.e("CountDownTimer onFinish: ");
                        // Cleared before the button is re-enabled, so later form-state updates are
                        // allowed to enable it again.
                        countDownTimer = null;
                        binding.btSmsCode.setEnabled(true);
                        binding.btSmsCode.setText(getString(R.string.login_get_sms_code));
                    }
                }.start();

                // 发送短信验证码
                if (loading != null) loading.show();
                // The countdown was started above, before this request, so it runs whether or not
                // sending succeeds.
                loginViewModel.sendLoginRegisterSmsCode(etMobile.getText().toString(), "1", true);
            }
        });

        // 忘记密码按钮点击事件
        binding.tvForgotPassword.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, MobileVerifyActivity.class);
            intent.putExtra("action", "forgot");
            startActivity(intent);
        });

        // 同意协议按钮点击事件
        binding.tvAgreeProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yhxy");
            startActivity(intent);
        });

        // 同意隐私按钮点击事件
        binding.tvAgreePrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yszc");
            startActivity(intent);
        });

        binding.tvLoginTitle.setOnClickListener(this::onLoginTitleClick);
    }

    /**
     * Toasts the dialog's input text. The dialog argument is not used.
     */
    private static void showInputToast(MaterialDialog dialog, CharSequence input) {
        XToastUtils.toast(input.toString());
    }

    /**
     * Stores the dialog input's current text under "tenantId". Its signature fits a dialog button
     * callback.
     */
    private void saveTenantId(MaterialDialog dialog, DialogAction which) {
        // 保存租户id
        SpUtils.putString(LoginActivity.this, "tenantId", dialog.getInputEditText().getText().toString());
    }

    private void onLoginTitleClick(View view) {
    }

    private void initViewModel() {
        ViewModelProvider.Factory factory = new LoginViewModelFactory();

        // The view model is scoped to this activity, so it survives configuration changes such as
        // rotation. The observers below are registered again on each onCreate.
        loginViewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);
        loginViewModel.addContext(LoginActivity.this);

        // 设置缓存的用户名
        String savedUserName = SpUtils.getString(LoginActivity.this, "userName", "");
        // A stored name is shown on the next visit. It is written after a successful login or a
        // tenant choice.
        if (!TextUtils.isEmpty(savedUserName)) {
            binding.username.setText(savedUserName);
        }

        loginViewModel.getLoginFormState().observe(this, new Observer<LoginFormState>() {
            @Override
            public void onChanged(@Nullable LoginFormState loginFormState) {
                if (loginFormState == null) {
                    return;
                }
                XLog.e("loginFormState:" + loginFormState.toString());
                // isDataValid drives both the login button and the SMS button.
                binding.login.setEnabled(loginFormState.isDataValid());
                // The SMS button stays off while a countdown is running.
                binding.btSmsCode.setEnabled(loginFormState.isDataValid() && countDownTimer == null);
                if (loginFormState.getUsernameError() != null) {
                    binding.username.setError(getString(loginFormState.getUsernameError()));
                }
                if (loginFormState.getPasswordError() != null) {
                    binding.password.setError(getString(loginFormState.getPasswordError()));
                }
            }
        });

        loginViewModel.getLoginResult().observe(this, new Observer<LoginResult>() {
            @Override
            public void onChanged(@Nullable LoginResult loginResult) {
                // Dismissed before the null check, so the dialog also closes for a null result.
                if (loading != null)
                    loading.dismiss();

                if (loginResult == null) {
                    return;
                }
                if (loginResult.getError() != null) {
                    showLoginFailed(loginResult.getError());
                }
                if (loginResult.getSuccess() != null) {
                    LoggedInUser user = loginResult.getSuccess().getUser();

                    SpUtils.putString(LoginActivity.this, "userId", user.getUserId());
                    SpUtils.putString(LoginActivity.this, "refreshToken", user.getRefreshToken());
                    SpUtils.putLong(LoginActivity.this, "expiresTime", user.getExpiresTime());
                    SpUtils.putString(LoginActivity.this, "avatar", user.getAvatar());
                    SpUtils.putString(LoginActivity.this, "nickName", user.getNickName());
                    SpUtils.putString(LoginActivity.this, "phone", user.getPhone());
                    // A missing flag is stored as false, so the key always gets a boolean value.
                    if (user.getHasPayChannel() == null) {
                        user.setHasPayChannel(false);
                    }
                    SpUtils.putBoolean(LoginActivity.this, "hasPayChannel", user.getHasPayChannel());
                    // Written only when the server sent it. Otherwise any value saved earlier
                    // stays.
                    if (user.getUseBeginners() != null) {
                        SpUtils.putBoolean(LoginActivity.this, "useBeginners", user.getUseBeginners());
                        if (user.getUseBeginners()) {
                        }
                    }

                    TokenUtils.setToken(user.getAccessToken());
                    // RESULT_OK goes back to a caller that started this screen for a result.
                    setResult(Activity.RESULT_OK);

                    // 将用户名信息缓存下来
                    SpUtils.putString(LoginActivity.this, "userName", binding.username.getText().toString());

                    // MainActivity is started before finish, so the login screen leaves the back
                    // stack.
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));

                    //Complete and destroy login activity once successful
                    finish();
                }
            }
        });
        loginViewModel.getTenantResult().observe(this, new Observer<TenantResult>() {
            @Override
            public void onChanged(TenantResult tenantResult) {
                if (tenantResult == null) {
                    return;
                }
                if (loading != null)
                    loading.dismiss();
                if (tenantResult.getError() != null) {
                    showLoginFailed(tenantResult.getError());
                }
                if (tenantResult.getSuccess() != null) {

                    Log.i("LoginActivity", "onChanged: " + tenantResult.getSuccess());
                    List<Tenant> tenants = tenantResult.getSuccess().getTenants();

                    // The tenant count decides the path. More than one opens a chooser, exactly
                    // one is used directly, and an empty or null list reports that the user does
                    // not exist.
                    if (tenants != null && tenants.size() > 1) {
                        SelectTenantFragment selectTenantFragment = new SelectTenantFragment();
                        selectTenantFragment.setGroups(tenants);
                        //设置dialog按钮的点击事件
                        selectTenantFragment.setDialogButtonListener(new SelectTenantFragment.DialogButtonClickListener() {
                            @Override
                            public void leftOnClick(SelectTenantFragment dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void rightOnClick(SelectTenantFragment dialog, Tenant tenant) {
                                dialog.dismiss();
                                // 保存租户id和名称
                                SpUtils.putString(LoginActivity.this, "tenantId", "" + tenant.getId());
                                SpUtils.putString(LoginActivity.this, "tenantName", tenant.getName());

                                // 将用户名信息缓存下来
                                SpUtils.putString(LoginActivity.this, "userName", binding.username.getText().toString());

                                // 执行登录
                                loginViewModel.login(binding.username.getText().toString(),
                                        binding.password.getText().toString());
                            }
                        });
                        selectTenantFragment.show(getSupportFragmentManager(), "selectTenantFragment");
                    } else if (tenants != null && tenants.size() == 1) {
                        // With one tenant the choice is made without asking: it is saved the same
                        // way as a pick from the chooser, and login follows at once.
                        Tenant tenant = tenants.get(0);
                        // 保存租户id和名称
                        SpUtils.putString(LoginActivity.this, "tenantId", "" + tenant.getId());
                        SpUtils.putString(LoginActivity.this, "tenantName", tenant.getName());

                        // 将用户名信息缓存下来
                        SpUtils.putString(LoginActivity.this, "userName", binding.username.getText().toString());

                        // 执行登录
                        loginViewModel.login(binding.username.getText().toString(),
                                binding.password.getText().toString());
                    } else {
                        showLoginFailed(getString(R.string.login_toast_user_not_exist));
                    }
                }
            }
        });

        // Every common-operation result dismisses the dialog first. An error is toasted and
        // returns early, so only one toast appears.
        loginViewModel.getComOperationResult().observe(this, comOperationResult -> {
            Log.i("LoginActivity", "onChanged: " + comOperationResult);
            if (loading != null)
                loading.dismiss();
            if (comOperationResult == null) {
                return;
            }
            if (comOperationResult.getError() != null) {
                showLoginFailed(comOperationResult.getError());
                return;
            }
            if (comOperationResult.getSuccess() != null) {
                // The success payload's toString text is what the user sees, shown through the
                // same toast helper as failures.
                showLoginFailed(comOperationResult.getSuccess().getObject().toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the forgot-password or agreement screens.
        CommonUtil.cacheDefaultTenantId(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the binding after the screen is
        // destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Used for failures and also for plain notices. Both appear as a short toast.
     */
    private void showLoginFailed(String errorString) {
        XToastUtils.toast(errorString, Toast.LENGTH_SHORT);
    }
}
