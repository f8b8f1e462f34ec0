package com.beltetec.cloud.ui.setting;

import android.os.Build;
import android.os.Bundle;

import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityLoginDeviceManagerBinding;

/**
 * 登录设备管理. The server offers no list of the account's signed-in devices, so this shows the
 * device the app runs on now.
 */
public class LoginDeviceManagerActivity extends BaseActivity {

    private ActivityLoginDeviceManagerBinding binding;

    /**
     * This screen reads only the local Build fields and fetches nothing, so the text needs no
     * network.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginDeviceManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // e.g. "Xiaomi 23127PN0CC · Android 14"
        binding.tvTitleTip.setText(Build.MANUFACTURER + " " + Build.MODEL + " · Android " + Build.VERSION.RELEASE);
    }
}
