/*
 * Each row of the settings screen opens another screen, the display switches write straight to
 * SpUtils on every change, and the account actions end the session. Logout and unregister both
 * finish in toLogin, which clears the stored token and reopens login on a new task. Logout reaches
 * it on any server answer, unregister only on success through the view model's observer. Clearing
 * the cache empties the internal and external cache folders on the main thread.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.databinding.ActivitySettingBinding;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.ui.dialog.UnRegisterDialogFragment;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.LoginViewModel;
import com.beltetec.cloud.viewModel.LoginViewModelFactory;
import com.elvishew.xlog.XLog;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

/**
 * 设置：账号与安全，云手机的显示开关（存在播放页与首页读取的 SpUtils 键里），画面参数，语言，清除缓存，
 * 故障报修，关于，退出登录与注销账号。
 */
public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    private LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        loginViewModel = new ViewModelProvider(this, new LoginViewModelFactory()).get(LoginViewModel.class);
        loginViewModel.addContext(this);
        // only the unregister request posts here on this screen
        loginViewModel.getComOperationResult().observe(this, result -> {
            // The dialog is dismissed before the null check, so even a null result ends the
            // loading state.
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
                // Success goes through toLogin, which clears the local session just as logout
                // does.
                toLogin();
            }
        });

        // the defaults are those of the readers: PlayActivity, MenuDialogFragment, HomeFragment
        bindSwitch(binding.scFullScreen, "cloud_full_screen", false);
        bindSwitch(binding.scMute, "cloud_mute", false);
        bindSwitch(binding.scLevitatedSphere, "cloud_levitated_sphere", true);
        bindSwitch(binding.scRealMonitor, "cloud_real_monitor", true);
        // Bound by hand rather than through bindSwitch because its change also sets the
        // floating-ball switch.
        binding.scVirtualKey.setChecked(SpUtils.getBoolean(this, "cloud_virtual_key", true));
        binding.scVirtualKey.setOnCheckedChangeListener((button, checked) -> {
            SpUtils.putBoolean(this, "cloud_virtual_key", checked);
            // as in the play screen's menu: without the keys the floating ball has to stay
            if (!checked) {
                // The sphere switch was bound earlier by bindSwitch, so its listener is already in
                // place when this changes it.
                binding.scLevitatedSphere.setChecked(true);
            }
        });

        binding.rlAccountSecurity.setOnClickListener(v -> open(AccountSecurityActivity.class));
        binding.rlMediaConfigSetting.setOnClickListener(v -> open(MediaConfigSettingActivity.class));
        binding.rlReboot.setOnClickListener(v -> {
            // Reboot has no screen of its own here: it opens the phone chooser with type reboot.
            Intent intent = new Intent(this, ChooseInstanceActivity.class);
            intent.putExtra("type", "reboot");
            startActivity(intent);
        });
        binding.rlLanguage.setOnClickListener(v -> open(LanguageSettingActivity.class));
        binding.rlClearCache.setOnClickListener(v -> clearCache());
        binding.rlFault.setOnClickListener(v -> open(FaultReportActivity.class));
        binding.rlAbout.setOnClickListener(v -> open(AboutActivity.class));
        binding.logout.setOnClickListener(v -> confirmLogout());
        binding.logoff.setOnClickListener(v -> {
            UnRegisterDialogFragment dialog = new UnRegisterDialogFragment();
            dialog.setDialogButtonListener(new UnRegisterDialogFragment.DialogButtonClickListener() {
                @Override
                public void rightOnClick(UnRegisterDialogFragment fragment) {
                    fragment.dismiss();
                    if (loading != null) {
                        loading.show();
                    }
                    // The phone number saved under phone names the account; an empty string is
                    // sent when none is stored.
                    loginViewModel.unregisterUser(SpUtils.getString(SettingActivity.this, "phone", ""));
                }
            });
            dialog.show(getSupportFragmentManager());
        });
    }

    /**
     * Reads the stored value with the same default its readers use and writes every later change
     * at once, with no separate save step.
     */
    private void bindSwitch(SwitchButton button, String key, boolean def) {
        button.setChecked(SpUtils.getBoolean(this, key, def));
        button.setOnCheckedChangeListener((CompoundButton view, boolean checked) -> SpUtils.putBoolean(this, key, checked));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Deletes what the app keeps in its cache folders (downloads, cropped avatars, shared screenshots).
     */
    private void clearCache() {
        // Only the contents are deleted; the cache folders themselves stay.
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
        XToastUtils.toast(getString(R.string.setting_cleaning_completed));
    }

    /**
     * Recursion empties a folder before deleting it, since a directory that is not empty cannot be
     * deleted; a null folder, such as a missing external cache, or one that cannot be listed gives
     * a null list and is skipped.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            // A failure is logged and the loop goes on, so one file that cannot be deleted does
            // not stop the rest.
            if (!file.delete()) {
                XLog.w("clear cache: cannot delete " + file);
            }
        }
    }

    private void confirmLogout() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.common_tips))
                .setMessage(getString(R.string.common_logout_tip))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        logout();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Tells the server, then goes to login whatever it answers: the local session ends either way.
     */
    private void logout() {
        if (loading != null) {
            loading.show();
        }
        // The current token goes with the request; each of the three callbacks ends in toLogin, so
        // no answer leaves the user signed in.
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
        if (loading != null) {
            loading.dismiss();
        }
        // The local session is cleared before login opens; NEW_TASK with CLEAR_TASK removes this
        // screen and all others from the back stack, so back cannot return to a signed-in screen.
        TokenUtils.handleLogoutSuccess();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
