/*
 * Lets the user choose between following the system, simplified Chinese and English, stores the
 * choice through MultiLanguageUtil and, when it changed, restarts from MainActivity on a fresh
 * task so every screen is rebuilt in the new language.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.os.Bundle;

import com.beltetec.cloud.MainActivity;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityLanguageSettingBinding;
import com.beltetec.cloud.util.language.LanguageType;
import com.beltetec.cloud.util.language.MultiLanguageUtil;

/**
 * 语言设置：跟随系统、简体中文或英文。选择保存在 MultiLanguageUtil 里，每次启动都会应用；确认后从主页重新打开，
 * 让所有页面用新的语言。
 */
public class LanguageSettingActivity extends BaseActivity {

    private ActivityLanguageSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLanguageSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // Any stored type other than English or simplified Chinese checks the follow-system
        // button.
        int current = MultiLanguageUtil.getInstance().getLanguageType(this);
        if (current == LanguageType.LANGUAGE_EN) {
            binding.rbEnglish.setChecked(true);
        } else if (current == LanguageType.LANGUAGE_CHINESE_SIMPLIFIED) {
            binding.rbChinese.setChecked(true);
        } else {
            binding.rbAuto.setChecked(true);
        }

        binding.btnConfirm.setOnClickListener(v -> {
            int chosen = selectedType();
            // Confirming the language already in use only closes the screen, with no restart.
            if (chosen == MultiLanguageUtil.getInstance().getLanguageType(this)) {
                finish();
                return;
            }
            MultiLanguageUtil.getInstance().updateLanguage(this, chosen);
            MultiLanguageUtil.getInstance().setConfiguration(getApplicationContext());
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK drops every open screen, this one included, so none keeps the old
            // language.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    private int selectedType() {
        int checked = binding.rgLanguage.getCheckedRadioButtonId();
        if (checked == binding.rbEnglish.getId()) {
            return LanguageType.LANGUAGE_EN;
        }
        if (checked == binding.rbChinese.getId()) {
            return LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
        }
        // Also the result when no button is checked.
        return LanguageType.LANGUAGE_FOLLOW_SYSTEM;
    }
}
