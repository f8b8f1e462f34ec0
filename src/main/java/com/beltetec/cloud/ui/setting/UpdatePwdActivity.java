/*
 * Lets a signed-in user change their password by entering the old one and the new one twice.
 * onCreate wires the screen: the submit button checks the three fields and hands the old and new
 * passwords to UpdatePwdViewModel, whose result LiveData is observed here to hide the loading
 * dialog and show a toast. After a success, logout posts to the server's logout endpoint, and
 * whatever the outcome, toLogin wipes the stored session values and restarts at LoginActivity. Eye
 * icons switch each field between masked and plain text.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityUpdatePwdBinding;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.UpdatePwdViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.IOException;

import okhttp3.Call;

public class UpdatePwdActivity extends BaseActivity {

    private ActivityUpdatePwdBinding binding;

    private UpdatePwdViewModel updatePwdViewModel;

    private final static Gson GSON = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(v -> finish());
        // Obtaining the ViewModel through the provider keeps it across configuration changes;
        // addContext is called here, before any submit click can reach updatePwd.
        updatePwdViewModel = new ViewModelProvider(
                this).get(UpdatePwdViewModel.class);
        updatePwdViewModel.addContext(this);

        // The inherited loading dialog, shown on submit, is dismissed before anything else so it
        // never stays up. Error and success are checked independently, so a result carrying both
        // shows two toasts and still logs out.
        updatePwdViewModel.getUpdatePwdResult().observe(this, updatePwdResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (updatePwdResult == null) {
                return;
            }
            if (updatePwdResult.getError() != null) {
                XToastUtils.toast(updatePwdResult.getError(),Toast.LENGTH_SHORT);
            }
            if (updatePwdResult.getSuccess() != null) {

                XToastUtils.toast(updatePwdResult.getSuccess().getObject().toString(),Toast.LENGTH_SHORT);
                // password changed, the session has to be renewed
                logout();
            }

        });


        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in screen order and only the first problem is flagged: with
                // old and new both empty, only the old-password field gets an error.
                String oldPwd=binding.oldPassword.getText().toString();
                String pwd = binding.password.getText().toString();
                String confirmPwd = binding.confirmPassword.getText().toString();
                if (oldPwd.isEmpty()) {
                    binding.oldPassword.setError(getString(R.string.update_password_please_enter_old_pwd));
                    return;
                }
                if (pwd.isEmpty()) {
                    binding.password.setError(getString(R.string.update_password_please_enter_new_pwd));
                    return;
                }
                if (confirmPwd.isEmpty()) {
                    binding.confirmPassword.setError(getString(R.string.update_password_please_enter_confirm_pwd));
                    return;
                }
                // String.equals is exact and case-sensitive, so "abc" against "abc " fails and
                // blocks the request.
                if (!binding.password.getText().toString().equals(binding.confirmPassword.getText().toString())) {
                    binding.confirmPassword.setError(getString(R.string.update_password_invalid_confirm_password));
                    return;
                }

                // The dialog is shown only after validation passes, so a rejected form never
                // leaves it up; the result observer dismisses it.
                if (loading != null) {
                    loading.show();
                }
                // send the password change request
                updatePwdViewModel.updatePwd(oldPwd,pwd);
            }


        });


        // This watcher is attached only to the confirm field, so the submit button's enabled state
        // follows that field alone. Clearing the confirm text disables submit even when the other
        // two fields are filled, and typing one character enables it again.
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

                if (TextUtils.isEmpty(s.toString())) {
                    binding.submit.setEnabled(false);
                } else {
                    binding.submit.setEnabled(true);
                }
                // Sets the mismatch error again on each edit while the two texts differ; with new
                // "abcd", typing "ab" into confirm flags it.
                if (!binding.password.getText().toString().equals(binding.confirmPassword.getText().toString())) {
                    binding.confirmPassword.setError(getString(R.string.update_password_invalid_confirm_password));
                }
            }
        };

        binding.confirmPassword.addTextChangedListener(afterTextChangedListener);

        // Switches the old-password field to plain text. Changing the input type can move the
        // cursor, so the selection is put back at the end of the text. The two eye icons are
        // swapped so exactly one of the pair is visible.
        binding.ivOldHiden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.oldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable editable = binding.oldPassword.getText();
                if (editable != null) {
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
                binding.ivOldShow.setVisibility(View.VISIBLE);
                binding.ivOldHiden.setVisibility(View.GONE);
            }
        });

        binding.ivOldShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores masked entry; the text class is combined with the password variation,
                // since a variation only takes effect together with a class.
                binding.oldPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                Editable editable = binding.oldPassword.getText();
                if (editable != null) {
                    if (editable instanceof Spannable) {
                        Selection.setSelection(editable, editable.length());
                    }
                }
                binding.ivOldHiden.setVisibility(View.VISIBLE);
                binding.ivOldShow.setVisibility(View.GONE);
            }
        });

        // Same plain-text switch as for the old password, applied to the new-password field and
        // its icon pair.
        binding.ivHiden.setOnClickListener(v -> {
            binding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = binding.password.getText();
            if (editable != null) {
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
            }
            binding.ivHiden.setVisibility(View.GONE);
            binding.ivShow.setVisibility(View.VISIBLE);
        });

        // Masks the new-password field again and swaps its icons back.
        binding.ivShow.setOnClickListener(v -> {
            binding.password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Editable editable = binding.password.getText();
            if (editable != null) {
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
            }
            binding.ivHiden.setVisibility(View.VISIBLE);
            binding.ivShow.setVisibility(View.GONE);
        });

        // Plain-text switch for the confirm field and its icon pair.
        binding.ivConfirmHiden.setOnClickListener(v -> {
            binding.confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable editable = binding.confirmPassword.getText();
            if (editable != null) {
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
            }
            binding.ivConfirmHiden.setVisibility(View.GONE);
            binding.ivConfirmShow.setVisibility(View.VISIBLE);
        });

        // Masks the confirm field again and swaps its icons back.
        binding.ivConfirmShow.setOnClickListener(v -> {
            binding.confirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            Editable editable = binding.confirmPassword.getText();
            if (editable != null) {
                if (editable instanceof Spannable) {
                    Selection.setSelection(editable, editable.length());
                }
            }
            binding.ivConfirmHiden.setVisibility(View.VISIBLE);
            binding.ivConfirmShow.setVisibility(View.GONE);
        });

    }

    /**
     * Posts the current token to the logout endpoint. toLogin runs in all three callbacks, so a
     * rejected or failed logout still ends the local session.
     */
    private void logout() {
        String token= TokenUtils.getToken();
        BaseOkHttpClient.newBuilder().token(token).post().url("/system/auth/logout").build().enqueue(new BaseCallBack() {
            @Override
            public void onSuccess(Object obj) {
                Log.i("checkToken请求", "postSync:" + obj);
                toLogin();
            }

            @Override
            public void onError(int code) {
                Log.e("checkToken请求", "code:" + code);
                toLogin();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("checkToken请求", "postSync:" + e);
                toLogin();
            }
        });
    }

    private void toLogin(){
        // Overwrites the stored refresh token, user id and saved password with empty strings and
        // the expiry with -1, then clears the token through TokenUtils.
        SpUtils.putString(this,"refreshToken","");
        SpUtils.putString(this,"userId","");
        SpUtils.putLong(this,"expiresTime",-1);
        SpUtils.putString(this,"password","");
        TokenUtils.clearToken();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back from the
        // login screen cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

}
