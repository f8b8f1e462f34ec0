/*
 * Account and security menu. It shows the stored phone number with its middle masked and the
 * stored nickname, both read from SpUtils preferences, and sends each row to its own screen or
 * toast. Nickname edits go from a dialog to UserViewModel. The observer then rereads the nickname
 * from preferences instead of using the typed text, so the label changes only if the new value was
 * written there. The phone label is rebuilt in onResume, so a number saved while another screen
 * was open appears on return.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityAccountSecurityBinding;
import com.beltetec.cloud.ui.dialog.UpdateNickNameDialogFragment;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.UserViewModel;
import com.xuexiang.xui.utils.XToastUtils;

public class AccountSecurityActivity extends BaseActivity {

    private ActivityAccountSecurityBinding binding;
    private UserViewModel userViewModel;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        userViewModel.addContext(this);
        // Dismisses the loading dialog from BaseActivity on any result. Error and success are
        // checked separately, so a result that carries both shows two toasts.
        userViewModel.getUpdateUserInfoResult().observe(this, updateUserInfoResult -> {
            if (null != loading) {
                loading.dismiss();
            }
            if (updateUserInfoResult == null) {
                return;
            }
            if (updateUserInfoResult.getError() != null) {
                XToastUtils.toast(updateUserInfoResult.getError(), Toast.LENGTH_SHORT);
            }
            if (updateUserInfoResult.getSuccess() != null) {
                // The success payload's object is shown as the message. The label is then
                // refreshed from preferences, not from the dialog input.
                XToastUtils.toast(updateUserInfoResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                nickName = SpUtils.getString(this, "nickName", "");
                binding.tvNickName.setText(nickName);
            }
        });

        String phoneNumber = SpUtils.getString(this, "phone", "");
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Keeps characters 0-2 and 7-10 around four stars, e.g. 13812345678 becomes
            // 138****5678.
            binding.tvBindPhone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
        }
        nickName = SpUtils.getString(this, "nickName", "");
        if (!TextUtils.isEmpty(nickName)) {
            binding.tvNickName.setText(nickName);
        }

        //点击绑定手机号
        binding.rlBindPhone.setOnClickListener(view -> startActivity(new Intent(this, ChangeBindingActivity.class)));

        //点击更改昵称
        binding.rlNickName.setOnClickListener(view -> {
            // Reads the nickname again at click time, so the dialog is prefilled with the latest
            // stored value even after an update in this session.
            nickName = SpUtils.getString(this, "nickName", "");
            UpdateNickNameDialogFragment updateNickNameDialogFragment = new UpdateNickNameDialogFragment();
            updateNickNameDialogFragment.setInstantInfo(nickName);
            updateNickNameDialogFragment.setDialogButtonListener(new UpdateNickNameDialogFragment.DialogButtonClickListener() {
                @Override
                public void leftOnClick(UpdateNickNameDialogFragment fragment) {
                    fragment.dismiss();
                }

                @Override
                public void rightOnClick(UpdateNickNameDialogFragment fragment, String nickName) {
                    // The first argument is left null. The outcome arrives through the
                    // updateUserInfo observer registered above, not through this call.
                    userViewModel.updateUserInfo(null, nickName);
                    fragment.dismiss();
                }
            });
            updateNickNameDialogFragment.show(getSupportFragmentManager(), "updateNickNameDialogFragment");
        });

        //点击修改安全密码
        binding.rlSecurityPassword.setOnClickListener(view -> {
            Intent intent = new Intent(this, SecurityPasswordActivity.class);
            intent.putExtra("type", "edit");
            startActivity(intent);
        });

        //点击修改登录密码
        binding.rlUpdatePassword.setOnClickListener(view -> startActivity(new Intent(this, UpdatePwdOptionActivity.class)));

        //点击登录设备管理
        binding.rlLoginDevice.setOnClickListener(view -> startActivity(new Intent(this, LoginDeviceManagerActivity.class)));

        //点击绑定微信
        binding.rlBindWx.setOnClickListener(view -> XToastUtils.info("暂未开放"));

        //点击绑定QQ
        binding.rlBindQq.setOnClickListener(view -> XToastUtils.info("暂未开放"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Same masking as in onCreate, repeated here so the label picks up a phone number stored
        // while this screen was in the background.
        String phoneNumber = SpUtils.getString(this, "phone", "");
        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.tvBindPhone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
        }
    }
}
