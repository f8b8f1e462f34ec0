/*
 * Shows one agreement text. onCreate picks the toolbar title from the intent's agreementType,
 * observes the view model's protocol result, shows the loading dialog and then asks the view model
 * for that agreement. Each result dismisses the dialog, toasts any error and passes the content of
 * a successful result to showContent.
 */
package com.beltetec.cloud.base;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Protocol;
import com.beltetec.cloud.databinding.ActivityProtocolPreviewBinding;
import com.beltetec.cloud.viewModel.ProtocolViewModel;
import com.xuexiang.xui.utils.XToastUtils;

/**
 * 协议预览：按 intent 的 agreementType（yhxy 用户协议、yszc 隐私政策、zyxy 转移协议、lxysjgmfwxy 购买服务协议）
 * 向服务端取协议内容并显示。
 */
public class ProtocolPreviewActivity extends BaseActivity {

    private ActivityProtocolPreviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProtocolPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String agreementType = getIntent().getStringExtra("agreementType");
        binding.toolbar.setLeftClickListener(v -> finish());
        binding.toolbar.setTitle(getString(getTitleRes(agreementType)));

        ProtocolViewModel protocolViewModel = new ViewModelProvider(this).get(ProtocolViewModel.class);
        protocolViewModel.addContext(this);
        // The observer is registered before the request is made, and the loading dialog comes from
        // BaseActivity's onCreate, which super.onCreate has already run.
        protocolViewModel.getProtocolResult().observe(this, protocolResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (protocolResult == null) {
                return;
            }
            if (protocolResult.getError() != null) {
                XToastUtils.toast(protocolResult.getError());
            }
            // Error and success are checked separately, so a result carrying both gets the toast
            // and the content.
            Protocol protocol = protocolResult.getSuccess();
            if (protocol != null) {
                showContent(protocol.getContent());
            }
        });
        if (loading != null) {
            loading.show();
        }
        protocolViewModel.getAgreementByType(agreementType);
    }

    private int getTitleRes(String agreementType) {
        if ("yhxy".equals(agreementType)) {
            return R.string.login_user_agreement;
        } else if ("yszc".equals(agreementType)) {
            return R.string.login_privacy_policy;
        } else if ("zyxy".equals(agreementType)) {
            return R.string.transfer_agreement;
        }
        // Any other value, including lxysjgmfwxy or a missing extra (null), gets the generic
        // title.
        return R.string.view_agreement;
    }

    /**
     * The agreement comes as HTML; plain text is shown as it is, so its line breaks stay.
     */
    private void showContent(String content) {
        if (TextUtils.isEmpty(content)) {
            binding.tvProtocolText.setText("");
        } else if (content.contains("<")) {
            binding.tvProtocolText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.tvProtocolText.setText(content);
        }
    }
}
