/*
 * Shows the app name and a fixed version string, opens the agreement preview screen for either of
 * two agreement types, and asks a server for a newer Android build when the check-version row is
 * tapped. The one VERSION constant feeds both the version label and the update request, so
 * changing it also changes what the server receives as the current version.
 */
package com.beltetec.cloud.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.custom.CustomUpdateParser;
import com.beltetec.cloud.databinding.ActivityAboutBinding;
import com.beltetec.cloud.util.TokenUtils;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.HashMap;
import java.util.Map;

public class AboutActivity extends AppCompatActivity {

    private ActivityAboutBinding binding;

    /**
     * 显示的版本名称
     */
    private static final String VERSION = "1.0.0.33";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());
        binding.tvAppName.setText(getString(R.string.app_name));
        binding.tvVersion.setText(getString(R.string.about_current_version) + VERSION);
        binding.tvCheckVersion.setOnClickListener(view -> checkUpdate());
        // Both agreement rows open the same preview activity; only the agreementType extra differs
        // between them.
        binding.tvAgreeProtocol.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yhxy");
            startActivity(intent);
        });
        binding.tvAgreePrivacy.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProtocolPreviewActivity.class);
            intent.putExtra("agreementType", "yszc");
            startActivity(intent);
        });
    }

    /**
     * Sends currVersion to the platform version endpoint through XUpdate. CustomUpdateParser is
     * given the response, and XUpdate shows its prompt full width, using the primary colour and
     * the top banner image.
     */
    private void checkUpdate() {
        String token = TokenUtils.getToken();
        // With no stored token, no request is made and the user gets no feedback, so the tap does
        // nothing.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("currVersion", VERSION);
        // isGet(false) makes XUpdate send the params map as a POST request instead of in a query
        // string.
        XUpdate.newBuild(this)
                .updateUrl(BuildConfig.BASE_URL + "/platform/get-android-version")
                .params(params)
                .isGet(false)
                .promptThemeColor(ResUtils.getColor(R.color.color_primary))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top_h)
                .promptWidthRatio(1f)
                .updateParser(new CustomUpdateParser())
                .update();
    }
}
