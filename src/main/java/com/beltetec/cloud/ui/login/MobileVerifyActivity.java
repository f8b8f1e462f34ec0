/*
 * Collects a mobile number for the forgot-password or registration flow and passes it, with the
 * flow name, to SmsCodeVerifyActivity. The flow comes from the "action" extra, read in onStart,
 * which picks the title texts and decides whether the agreement checkbox is shown and required. A
 * text watcher enables the next button only for a number that matches the 11-digit pattern. The
 * click handler checks the pattern again before moving on.
 */
package com.beltetec.cloud.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.databinding.ActivityMobileVerifyBinding;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xutil.common.RegexUtils;

public class MobileVerifyActivity extends BaseActivity {

    private ActivityMobileVerifyBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Set in onStart from the launching intent and null when the extra is absent. In that case the
     * default titles stay, and the agreement row is neither hidden nor required.
     */
    private String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMobileVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar's left button only closes this screen.
        binding.toolbar.setLeftClickListener(view -> finish());

        ViewModelProvider.Factory factory = new LoginViewModelFactory();

        loginViewModel = new ViewModelProvider(this, factory).get(LoginViewModel.class);
        loginViewModel.addContext(MobileVerifyActivity.this);
        binding.username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 11-digit pattern as the login screen. Any mismatch, including an empty
                // field, marks the field and disables next.
                String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
                if (!RegexUtils.isMatch(regex, s.toString())) {
                    binding.username.setError(getString(R.string.invalid_mobile));
                    binding.next.setEnabled(false);
                }else {
                    binding.next.setEnabled(true);
                }
            }
        });
        binding.next.setOnClickListener(view -> {
            String regex = "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$";
            // Checked again on click because the watcher runs only after an edit. Before any
            // typing, the button's state comes from the layout.
            if (!RegexUtils.isMatch(regex, binding.username.getText())) {
                XToastUtils.toast(getString(R.string.invalid_mobile));
                return;
            }
            // Only registration requires the checkbox. In the forgot flow the agreement row is
            // hidden in onStart.
            if (!binding.cbAgree.isChecked() && "register".equals(action)) {
                KeyboardUtils.hideSoftInput(view);
                XToastUtils.toast(getString(R.string.login_toast_agree_protocol), Toast.LENGTH_LONG);
                return;
            }
            next();
        });

        // 同意协议按钮点击事件
        binding.tvAgreeProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(MobileVerifyActivity.this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yhxy");
            startActivity(intent);
        });

        // 同意隐私按钮点击事件
        binding.tvAgreePrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(MobileVerifyActivity.this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yszc");
            startActivity(intent);
        });
    }

    private void next() {
        // Forwards action unchanged, so the next screen knows which flow it serves.
        Intent intent = new Intent(MobileVerifyActivity.this, SmsCodeVerifyActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("mobile", binding.username.getText().toString());
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        // Read in onStart rather than onCreate, so it is read again each time the screen comes
        // back into view.
        action = intent.getStringExtra("action");
        if ("forgot".equals(action)) {
            binding.tvActionTitle.setText(getString(R.string.forgot_title_tip));
            binding.tvActionTitleTip.setText(getString(R.string.forgot_title_tip_2));
            binding.ltAgree.setVisibility(View.GONE);
        }else if ("register".equals(action)) {
            binding.tvActionTitle.setText(getString(R.string.register_title_tip));
            binding.tvActionTitleTip.setText(getString(R.string.register_title_tip_2));
        }
    }
}
