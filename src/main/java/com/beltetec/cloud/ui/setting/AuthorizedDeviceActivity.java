/*
 * Authorizes a mobile number on one or more chosen instances, with a count of authorizations. The
 * selected instances arrive as a serialized list extra, both at creation and through onNewIntent,
 * and initExtra redraws the selection label each time. The mobile number is checked against an
 * 11-digit pattern on every edit and again on submit. The minus and plus buttons step the count
 * between 1 and 30000000. Submitting calls AuthorizedViewModel.instanceAccredit, and the observer
 * closes the screen when it succeeds.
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

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.ActivityAuthorizedDeviceBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.viewModel.AuthorizedViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xutil.common.RegexUtils;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class AuthorizedDeviceActivity extends BaseActivity {

    private ActivityAuthorizedDeviceBinding binding;

    private AuthorizedViewModel authorizedViewModel;

    /**
     * Current selection, replaced whole by initExtra. It is passed to the chooser as
     * selectedInstants and to the detail dialog.
     */
    private List<Instants.Instant> chooseInstants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthorizedDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar
                .setLeftClickListener(view -> finish())
                .addAction(new TitleBar.TextAction(getString(R.string.title_authorization_record)) {

                    // @SingleClick from XAOP drops repeated taps that come in quick succession, so
                    // the history screen is not opened twice.
                    @Override
                    @SingleClick
                    public void performAction(View view) {
                        Intent intent = new Intent(AuthorizedDeviceActivity.this, AuthorizedHistoryActivity.class);
                        startActivity(intent);
                    }

                });

        // initExtra writes to binding views, so it has to run after setContentView.
        initExtra();
        initViewModel();

        binding.etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The pattern needs 1, then a digit from 3 to 9, then 8 more digits. For example,
                // 13812345678 matches, while 12812345678 and 1381234567 fail. A failure sets the
                // field error and disables the authorize button.
                if (!RegexUtils.isMatch("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", s.toString())) {
                    binding.etMobile.setError(getString(R.string.invalid_mobile));
                    binding.btAuthorize.setEnabled(false);
                } else {
                    binding.btAuthorize.setEnabled(true);
                }
            }
        });

        //手机号获得焦点时将授权次数的光标置于最右方
        binding.etMobile.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.etAuthorizeTimer.setSelection(binding.etAuthorizeTimer.getText().toString().length());
            }
        });

        binding.etAuthorizeTimer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text and "0" are skipped, which leaves the minus button as it was. For
                // other values the button is disabled at 1 or below and enabled above, so 2
                // enables it and 1 disables it.
                if (!TextUtils.isEmpty(s) && !"0".equals(s.toString())) {
                    if (Integer.parseInt(s.toString()) <= 1) {
                        binding.ivLeft.setEnabled(false);
                        binding.ivLeft.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_disable));
                    } else {
                        binding.ivLeft.setEnabled(true);
                        binding.ivLeft.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_enable));
                    }
                    //编辑授权次数的时候要将光标置于最右方
                    binding.etAuthorizeTimer.setSelection(s.toString().length());
                }
            }
        });

        binding.ivLeft.setOnClickListener(view -> {
            String etAuthorizeTimerStr = binding.etAuthorizeTimer.getText().toString();
            // An empty field counts as 1, and since 1 is not above 1, minus does nothing.
            if (TextUtils.isEmpty(etAuthorizeTimerStr)) {
                etAuthorizeTimerStr = "1";
            }
            if (Integer.parseInt(etAuthorizeTimerStr) > 1) {
                // Writing the text fires the count watcher, which updates the minus button's
                // enabled state and icon.
                binding.etAuthorizeTimer.setText("" + (Integer.parseInt(etAuthorizeTimerStr) - 1));
            }
        });

        binding.ivRight.setOnClickListener(view -> {
            String etAuthorizeTimerStr1 = binding.etAuthorizeTimer.getText().toString();
            // An empty field also counts as 1 here, so the first plus tap writes 2. At 30000000
            // the tap is ignored.
            if (TextUtils.isEmpty(etAuthorizeTimerStr1)) {
                etAuthorizeTimerStr1 = "1";
            }
            if (Integer.parseInt(etAuthorizeTimerStr1) < 30000000) {
                binding.etAuthorizeTimer.setText("" + (Integer.parseInt(etAuthorizeTimerStr1) + 1));
            }
        });

        //点击切换设备
        binding.tvChange.setOnClickListener(view -> {
            // A selection delivered back to this activity as a new intent is read by onNewIntent
            // through initExtra.
            Intent intent = new Intent(this, ChooseInstanceActivity.class);
            intent.putExtra("type", "authorize");
            intent.putExtra("selectedInstants", (Serializable) chooseInstants);
            startActivity(intent);
        });

        binding.tvDetail.setOnClickListener(view -> {
            // initExtra makes this detail link visible only when more than one instance is
            // selected.
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });

        binding.btAuthorize.setOnClickListener(view -> {
            // The same pattern is checked again at submit time. On a mismatch only a toast appears
            // and nothing is sent.
            if (!RegexUtils.isMatch("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$", binding.etMobile.getText())) {
                XToastUtils.toast(getString(R.string.invalid_mobile));
                return;
            }
            // Only instance codes are sent. chooseInstants is set only when the chooseInstants
            // extra was present, so this line relies on that extra having arrived.
            List<String> instanceCodes = chooseInstants.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
            // The loading dialog shown here is dismissed by the accredit observer whatever the
            // result.
            if (null != loading) {
                loading.show();
            }
            String authorizeTimerStr = binding.etAuthorizeTimer.getText().toString();
            // An empty count is sent as 1, which matches the button handlers.
            if (TextUtils.isEmpty(authorizeTimerStr)) {
                authorizeTimerStr = "1";
            }
            authorizedViewModel.instanceAccredit(binding.etMobile.getText().toString(), instanceCodes, Integer.parseInt(authorizeTimerStr));
        });
    }

    private void initViewModel() {
        authorizedViewModel = new ViewModelProvider(this).get(AuthorizedViewModel.class);
        authorizedViewModel.addContext(this);
        // Errors only toast and keep the screen open for another try. A success toasts the
        // returned message and finishes the activity.
        authorizedViewModel.getAccreditResult().observe(this, accreditResult -> {
            if (null != loading) {
                loading.dismiss();
            }
            if (accreditResult == null) {
                return;
            }
            if (accreditResult.getError() != null) {
                XToastUtils.toast(accreditResult.getError(), Toast.LENGTH_SHORT);
            }
            if (accreditResult.getSuccess() != null) {
                XToastUtils.toast(accreditResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent that initExtra reads; without it, the
        // original extras would be parsed again.
        setIntent(intent);
        initExtra();
    }

    private void initExtra() {
        Intent intent = getIntent();
        // Without the extra nothing changes. An empty or null list is stored, but the label and
        // detail link keep their previous state.
        if (intent != null && intent.hasExtra("chooseInstants")) {
            chooseInstants = (List<Instants.Instant>) intent.getSerializableExtra("chooseInstants");
            if (chooseInstants != null && !chooseInstants.isEmpty()) {
                // For one instance, the label shows its user-given name, or else the code after
                // the last hyphen. For example, ab-cd-123 shows 123, and a code with no hyphen is
                // shown whole because lastIndexOf returns -1.
                if (chooseInstants.size() == 1) {
                    Instants.Instant instant = chooseInstants.get(0);
                    if (!TextUtils.isEmpty(instant.getUserInstanceName())) {
                        binding.tvAuthSelect.setText(instant.getUserInstanceName());
                    } else {
                        binding.tvAuthSelect.setText(instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                    }
                    binding.tvDetail.setVisibility(View.GONE);
                } else if (chooseInstants.size() > 1) {
                    // For several instances, the label joins the "selected" string, the count and
                    // the unit string, and the detail link is shown.
                    binding.tvAuthSelect.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
                    binding.tvDetail.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
