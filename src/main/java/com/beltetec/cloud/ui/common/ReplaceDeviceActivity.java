/*
 * Lets the user move the chosen cloud phones to other machines. initExtra fills the card from the
 * "chooseInstants" extra, and the content row opens ChooseInstanceActivity to change the choice.
 * The replace button asks for confirmation, then sends one replaceInstance call per phone. The
 * shared result observer counts answers down through pendingRequests and requestSucceeded, which
 * the confirm handler sets before sending. Once every answer is in, it closes the loading dialog,
 * and it leaves the screen if at least one replace worked.
 */
package com.beltetec.cloud.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.ActivityReplaceDeviceBinding;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.io.Serializable;
import java.util.List;

/**
 * 换绑设备：把选中的云手机换到另一台机器上（/user/instance/replaceInstance，每台一次）。
 * Extra: "chooseInstants" (List of Instants.Instant).
 */
public class ReplaceDeviceActivity extends BaseActivity {

    private ActivityReplaceDeviceBinding binding;

    private InstanceViewModel instanceViewModel;

    private List<Instants.Instant> chooseInstants;

    /**
     * Replace requests still unanswered.
     */
    private int pendingRequests = 0;
    /**
     * Set by any success in the current round. It is reset on each confirm, so a success from an
     * earlier round cannot finish the screen.
     */
    private boolean requestSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReplaceDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        instanceViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        instanceViewModel.addContext(this);
        // Each result is one answer to a replaceInstance call. Example: with three phones, the
        // first fails and two succeed. Each answer shows a toast, pendingRequests goes from 3 to
        // 2, 1, 0, and at 0 the loading closes and the screen finishes because a success was seen.
        instanceViewModel.getComOperationResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                requestSucceeded = true;
                XToastUtils.toast(result.getSuccess().getObject().toString());
            }
            pendingRequests--;
            // Any count at or below zero ends the round. If every call failed, the screen stays
            // open for another try.
            if (pendingRequests <= 0) {
                if (loading != null) loading.dismiss();
                if (requestSucceeded) finish();
            }
        });

        initExtra();

        // pick another phone
        binding.llSlContent.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChooseInstanceActivity.class);
            intent.putExtra("type", "replace");
            // The current choice is sent as "selectedInstants" (null when nothing is chosen), with
            // type "replace".
            intent.putExtra("selectedInstants", (Serializable) chooseInstants);
            startActivity(intent);
        });

        binding.btnReplace.setOnClickListener(v -> {
            if (chooseInstants == null || chooseInstants.isEmpty()) {
                XToastUtils.toast(getString(R.string.empty_choose_device));
                return;
            }
            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage(getString(R.string.replace_confirm_content))
                    .setTitle(getString(R.string.replace_confirm_tip))
                    .setNegtive(getString(R.string.common_cancel))
                    .setPositive(getString(R.string.action_confirm))
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            if (loading != null) loading.show();
                            // Set before any call is sent, so the answers count down from the
                            // number of phones. All calls go out at once, without waiting for
                            // earlier answers.
                            pendingRequests = chooseInstants.size();
                            requestSucceeded = false;
                            for (Instants.Instant instant : chooseInstants) {
                                instanceViewModel.replaceInstance(instant.getInstanceCode());
                            }
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, and so initExtra, read the new extra instead of the one the
        // activity started with.
        setIntent(intent);
        initExtra();
    }

    /**
     * Shows the chosen phone on the card: name, id, spec icon (or spec name) and the time left.
     * With several phones the name line says how many are chosen.
     */
    private void initExtra() {
        // The extra must be a Serializable List of Instants.Instant; the cast is unchecked.
        chooseInstants = (List<Instants.Instant>) getIntent().getSerializableExtra("chooseInstants");
        if (chooseInstants == null || chooseInstants.isEmpty()) {
            binding.tvSlName.setText(getString(R.string.common_select_device_tip));
            binding.tvSlId.setText("");
            binding.tvSlExpire.setText("");
            // With nothing chosen, the replace button is turned off, so the confirm flow needs a
            // choice first.
            binding.btnReplace.setEnabled(false);
            return;
        }
        binding.btnReplace.setEnabled(true);
        // Only the first phone's details fill the card, whatever the count.
        Instants.Instant instant = chooseInstants.get(0);
        // The id shown is the part after the last '-', so "abc-12-345" gives "345". A code with no
        // '-' is shown whole, since lastIndexOf returns -1 and substring then starts at 0.
        String instanceId = instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1);
        if (chooseInstants.size() > 1) {
            binding.tvSlName.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
        } else {
            binding.tvSlName.setText(TextUtils.isEmpty(instant.getUserInstanceName()) ? instanceId : instant.getUserInstanceName());
        }
        binding.tvSlId.setText(instanceId);
        // A spec icon URL shows the image and hides the text placeholder. Without one, the spec
        // name, or nothing, stands in its place.
        if (!TextUtils.isEmpty(instant.getSpecIcon())) {
            binding.svSlImage.setVisibility(View.VISIBLE);
            binding.tvSlSpecPlaceholder.setVisibility(View.GONE);
            ImageLoader.get().loadImage(binding.svSlImage, instant.getSpecIcon(), ResUtils.getDrawable(this, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        } else {
            binding.svSlImage.setVisibility(View.GONE);
            binding.tvSlSpecPlaceholder.setVisibility(View.VISIBLE);
            binding.tvSlSpecPlaceholder.setText(TextUtils.isEmpty(instant.getSpecName()) ? "" : instant.getSpecName());
        }
        if (instant.getExpireTime() != null) {
            // 86400000 ms = one day: days while more than one is left, hours below that
            binding.tvSlExpire.setText(DateUtils.getTimeSpanByNow(instant.getExpireTime(), 86400000) > 1
                    ? DateUtils.getFitTimeSpanByNow(instant.getExpireTime(), 2)
                    : DateUtils.getFitTimeSpanByNow(instant.getExpireTime(), 3));
        } else {
            binding.tvSlExpire.setText("");
        }
    }
}
