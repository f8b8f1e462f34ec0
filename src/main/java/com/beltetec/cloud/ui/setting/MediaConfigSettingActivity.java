/*
 * Edits the stream settings that are saved as JSON under one SpUtils key, and offers load so the
 * stream screen can read them back as a MediaConfig. onCreate fills the fields from the saved
 * config, save builds a new config from the fields, and clear writes an empty string, which load
 * reads as no config. Numbers pass through number and show, which map an empty field to 0 and
 * back.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.databinding.ActivityMediaConfigSettingBinding;
import com.beltetec.cloud.util.SpUtils;
import com.dalviza.cstreamingsdk.api.MediaConfig;
import com.google.gson.Gson;
import com.xuexiang.xui.utils.XToastUtils;

/**
 * 画面参数：串流画面的编码、分辨率、帧率与码率。保存后，下次打开云手机时作为 InitializationParameters 的
 * MediaConfig 使用（见 {@link #load(Context)}）；空着的项（0）沿用服务端给的值。清除后全部沿用服务端的值。
 */
public class MediaConfigSettingActivity extends BaseActivity {

    private static final String KEY_MEDIA_CONFIG = "media_config";

    private static final Gson GSON = new Gson();

    private ActivityMediaConfigSettingBinding binding;

    /**
     * The saved config for the stream, or null when none is saved. Only its non-zero screen
     * fields (and the resolution flag) override the stream's own config: MediaConfig.assign rules.
     */
    public static MediaConfig load(Context context) {
        String json = SpUtils.getString(context, KEY_MEDIA_CONFIG, "");
        // An empty string, whether the default or the cleared value, gives null rather than a
        // config.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, MediaConfig.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMediaConfigSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        MediaConfig saved = load(this);
        if (saved != null) {
            // save always writes a screen, so a config saved here always has one to read.
            MediaConfig.Screen screen = saved.getScreen();
            binding.etCodecName.setText(screen.getCodecName());
            show(binding.etWidth, screen.getWidth());
            show(binding.etHeight, screen.getHeight());
            show(binding.etFrameRate, screen.getFrameRate());
            show(binding.etStartBitrate, screen.getStartBitrate());
            show(binding.etMinBitrate, screen.getMinBitrate());
            show(binding.etMaxBitrate, screen.getMaxBitrate());
            show(binding.etAdptTermResolutionFlag, screen.getAdptTermResolutionFlag());
        }

        binding.btnSave.setOnClickListener(v -> save());
        binding.btnClear.setOnClickListener(v -> {
            // The empty string, not a removed key, is what load treats as cleared.
            SpUtils.putString(this, KEY_MEDIA_CONFIG, "");
            for (EditText field : new EditText[]{binding.etCodecName, binding.etWidth, binding.etHeight, binding.etFrameRate,
                    binding.etStartBitrate, binding.etMinBitrate, binding.etMaxBitrate, binding.etAdptTermResolutionFlag}) {
                field.setText("");
            }
            XToastUtils.toast(getString(R.string.common_cleaning_success));
        });
    }

    private void save() {
        MediaConfig.Screen screen = new MediaConfig.Screen();
        String codec = binding.etCodecName.getText().toString().trim();
        // An empty codec is stored as null rather than as an empty name.
        screen.setCodecName(codec.isEmpty() ? null : codec);
        screen.setWidth(number(binding.etWidth));
        screen.setHeight(number(binding.etHeight));
        screen.setFrameRate(number(binding.etFrameRate));
        screen.setStartBitrate(number(binding.etStartBitrate));
        screen.setMinBitrate(number(binding.etMinBitrate));
        screen.setMaxBitrate(number(binding.etMaxBitrate));
        screen.setAdptTermResolutionFlag(number(binding.etAdptTermResolutionFlag));
        // 0 keeps the stream's own gear settings and audio
        screen.setMode(0);
        screen.setImageQuality(0);
        screen.setScale(0.0);
        // The audio part carries no codec and zero values, so only the screen part is set from
        // this form.
        MediaConfig config = new MediaConfig(new MediaConfig.Audio(null, 0, 0), screen);
        SpUtils.putString(this, KEY_MEDIA_CONFIG, GSON.toJson(config));
        XToastUtils.toast(getString(R.string.common_option_success));
        finish();
    }

    private static void show(EditText field, int value) {
        // 0 or less shows as an empty field, so a saved 0 reads back as the server's value.
        field.setText(value > 0 ? String.valueOf(value) : "");
    }

    /**
     * The field's number, 0 when empty (the fields take up to nine digits).
     */
    private static int number(EditText field) {
        String text = field.getText().toString().trim();
        // Nine digits at most stay within int, e.g. 999999999 is below 2147483647; an empty field
        // gives 0.
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }
}
