/*
 * Lets the user pick a phone brand and model for the selected cloud phones, then submit them after
 * a confirm dialog that warns of a reboot. Tapping a row asks the server for its list, and the
 * matching observer shows that list in a dialog only if the tap's pending flag is set. The checked
 * entries are stored, one of them is drawn at random into brandName or mobileCategory, and the
 * label is redrawn. A new brand choice clears the model choice, because the model list depends on
 * the brand. The selected phones come from the intent and are replaced when a new intent arrives.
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
import com.beltetec.cloud.data.model.MobileBrand;
import com.beltetec.cloud.data.model.MobileCategory;
import com.beltetec.cloud.databinding.ActivityRenewBinding;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.ui.dialog.MobileBrandDialogFragment;
import com.beltetec.cloud.ui.dialog.MobileCategoryDialogFragment;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * 型号设置（一键新机）：为选中的云手机选择品牌和机型后提交 /user/instance/renew。
 * In each dialog the user checks one or more entries; one of the checked entries is picked at
 * random, and the dice icon picks again. Nothing chosen means any brand / any model.
 * Extra: "chooseInstants" (List of Instants.Instant).
 */
public class RenewActivity extends BaseActivity {

    private ActivityRenewBinding binding;

    private InstanceViewModel instanceViewModel;

    /**
     * Null or empty until devices are chosen. Every action first checks this through hasDevices().
     */
    private List<Instants.Instant> chooseInstants;

    private final Random random = new Random();

    /**
     * Entries checked in the last brand dialog. brandName is one of their names, or null when the
     * list is empty.
     */
    private List<MobileBrand> checkedBrands = new ArrayList<>();
    private String brandName;

    /**
     * Same rule for models: mobileCategory is the modelName of one of these entries, or null.
     */
    private List<MobileCategory> checkedCategories = new ArrayList<>();
    private String mobileCategory;

    /**
     * Set when the user taps a row; the list that arrives then is shown in its dialog.
     */
    private boolean brandDialogPending = false;
    private boolean categoryDialogPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        initViewModel();
        initExtra();

        binding.tvChange.setOnClickListener(v -> chooseDevices());
        binding.tvDetail.setOnClickListener(v -> {
            DeviceDetailDialogFragment deviceDetailDialogFragment = new DeviceDetailDialogFragment();
            deviceDetailDialogFragment.setInstantList(chooseInstants);
            deviceDetailDialogFragment.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });

        binding.rlMobileBrand.setOnClickListener(v -> {
            if (!hasDevices()) return;
            brandDialogPending = true;
            if (loading != null) loading.show();
            instanceViewModel.getMobileBrand(instanceCodes());
        });
        binding.rlMobileCategory.setOnClickListener(v -> {
            if (!hasDevices()) return;
            categoryDialogPending = true;
            if (loading != null) loading.show();
            // With a brand chosen, only that brand's models are requested.
            if (TextUtils.isEmpty(brandName)) {
                instanceViewModel.getMobileCategory(instanceCodes());
            } else {
                instanceViewModel.getMobileCategoryByBrand(instanceCodes(), brandName);
            }
        });
        binding.ivBrandRandom.setOnClickListener(v -> {
            // The draw can give the same brand again, one time in two with two brands checked. In
            // that case the model choice is kept.
            String previousBrand = brandName;
            pickBrand();
            // the models depend on the brand, so the old model choice no longer holds
            if (!TextUtils.equals(previousBrand, brandName)) {
                checkedCategories = new ArrayList<>();
                mobileCategory = null;
                showCategory();
            }
        });
        binding.ivRandom.setOnClickListener(v -> pickCategory());

        binding.renew.setOnClickListener(v -> {
            if (!hasDevices()) return;
            CommonDialog dialog = new CommonDialog(this);
            dialog.setMessage(getString(R.string.renew_tip_reboot))
                    .setTitle(getString(R.string.common_tips))
                    .setNegtive(getString(R.string.common_cancel))
                    .setPositive(getString(R.string.renew_confirm))
                    .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            dialog.dismiss();
                            submit();
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    }).show();
        });
        showBrand();
        showCategory();
    }

    private void initViewModel() {
        instanceViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        instanceViewModel.addContext(this);

        instanceViewModel.getMobileBrandResult().observe(this, result -> {
            // Dismissed before the checks, so every answer closes the loading dialog.
            if (loading != null) loading.dismiss();
            // A value delivered without a tap opens no dialog, such as LiveData replaying its last
            // value to this observer after the activity is recreated.
            if (result == null || !brandDialogPending) {
                return;
            }
            // Cleared before showing, so each tap opens at most one dialog.
            brandDialogPending = false;
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                List<MobileBrand> brands = result.getSuccess().getMobileBrands();
                // keep the earlier choice checked
                for (MobileBrand brand : brands) {
                    // Entries are matched by name, since the list holds new objects on every load.
                    brand.setSelect(checkedBrands.stream().anyMatch(b -> TextUtils.equals(b.getName(), brand.getName())));
                }
                MobileBrandDialogFragment dialog = new MobileBrandDialogFragment();
                dialog.setMobileBrands(brands);
                dialog.setDialogButtonListener((fragment, checked) -> {
                    checkedBrands = checked;
                    pickBrand();
                    // the models depend on the brand, so the old model choice no longer holds
                    checkedCategories = new ArrayList<>();
                    mobileCategory = null;
                    showCategory();
                    fragment.dismiss();
                });
                dialog.show(getSupportFragmentManager());
            }
        });

        instanceViewModel.getMobileCategoryResult().observe(this, result -> {
            if (loading != null) loading.dismiss();
            if (result == null || !categoryDialogPending) {
                return;
            }
            categoryDialogPending = false;
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                List<MobileCategory> categories = result.getSuccess().getMobileCategories();
                // A missing list still opens the dialog, just with nothing in it.
                if (categories == null) {
                    categories = new ArrayList<>();
                }
                for (MobileCategory category : categories) {
                    // Matched by modelName, as brands are matched by name.
                    category.setSelect(checkedCategories.stream().anyMatch(c -> TextUtils.equals(c.getModelName(), category.getModelName())));
                }
                MobileCategoryDialogFragment dialog = new MobileCategoryDialogFragment();
                dialog.setMobileCategories(categories);
                dialog.setDialogButtonListener((fragment, checked) -> {
                    checkedCategories = checked;
                    pickCategory();
                    fragment.dismiss();
                });
                dialog.show(getSupportFragmentManager());
            }
        });

        instanceViewModel.getComOperationResult().observe(this, result -> {
            if (loading != null) loading.dismiss();
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                // The screen closes only on success. An error leaves the choices in place for
                // another try.
                XToastUtils.toast(result.getSuccess().getObject().toString());
                finish();
            }
        });
    }

    private void submit() {
        // Reached only through the confirm dialog after hasDevices(), so chooseInstants has at
        // least one entry.
        if (loading != null) loading.show();
        // the system version of the chosen phones; the first one stands for all
        String systemVersion = chooseInstants.get(0).getSpecSystemVersion();
        // No brand means any brand, so the request without a brand is sent. mobileCategory may be
        // null here too, meaning any model.
        if (TextUtils.isEmpty(brandName)) {
            instanceViewModel.renewInstance(instanceCodes(), mobileCategory, systemVersion);
        } else {
            instanceViewModel.renewInstanceNew(instanceCodes(), brandName, mobileCategory, systemVersion);
        }
    }

    private void pickBrand() {
        // nextInt(size) gives an index from 0 to size - 1, so every checked brand is equally
        // likely. With none checked the result is null, which is shown as the all-brands label.
        brandName = checkedBrands.isEmpty() ? null
                : checkedBrands.get(random.nextInt(checkedBrands.size())).getName();
        showBrand();
    }

    private void pickCategory() {
        mobileCategory = checkedCategories.isEmpty() ? null
                : checkedCategories.get(random.nextInt(checkedCategories.size())).getModelName();
        showCategory();
    }

    private void showBrand() {
        binding.tvMobileBrand.setText(TextUtils.isEmpty(brandName) ? getString(R.string.home_mobile_brand_all) : brandName);
        // the dice only makes sense when there is more than one to pick from
        binding.ivBrandRandom.setVisibility(checkedBrands.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void showCategory() {
        binding.tvMobileCategory.setText(TextUtils.isEmpty(mobileCategory) ? getString(R.string.home_mobile_category_all) : mobileCategory);
        binding.ivRandom.setVisibility(checkedCategories.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first, because initExtra() reads getIntent(). The brand and model
        // choices are kept across the new selection.
        setIntent(intent);
        initExtra();
    }

    private void initExtra() {
        // Replaces the selection with the list from the intent, or with null when the extra is
        // missing.
        chooseInstants = (List<Instants.Instant>) getIntent().getSerializableExtra("chooseInstants");
        if (hasDevicesQuietly()) {
            binding.tvChange.setVisibility(View.VISIBLE);
            // One phone shows its name, or the part of its code after the last hyphen. Several
            // phones show a count and the detail link.
            if (chooseInstants.size() == 1) {
                Instants.Instant instant = chooseInstants.get(0);
                binding.tvAuthSelect.setText(!TextUtils.isEmpty(instant.getUserInstanceName()) ? instant.getUserInstanceName()
                        : instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                binding.tvDetail.setVisibility(View.GONE);
            } else {
                binding.tvAuthSelect.setText(getString(R.string.common_selected) + chooseInstants.size() + getString(R.string.common_equipment_cnt));
                binding.tvDetail.setVisibility(View.VISIBLE);
            }
        } else {
            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));
            binding.tvChange.setVisibility(View.GONE);
            binding.tvDetail.setVisibility(View.GONE);
            // With no devices, tapping the label also opens the device chooser.
            binding.tvAuthSelect.setOnClickListener(v -> chooseDevices());
        }
    }

    private void chooseDevices() {
        Intent intent = new Intent(this, ChooseInstanceActivity.class);
        intent.putExtra("type", "modelset");
        // The current selection, which may be null, goes along as selectedInstants.
        intent.putExtra("selectedInstants", (Serializable) chooseInstants);
        startActivity(intent);
    }

    private boolean hasDevicesQuietly() {
        return chooseInstants != null && !chooseInstants.isEmpty();
    }

    /**
     * Works like hasDevicesQuietly(), but also tells the user to choose devices when there are
     * none.
     */
    private boolean hasDevices() {
        if (!hasDevicesQuietly()) {
            XToastUtils.toast(getString(R.string.common_select_device_tip));
            return false;
        }
        return true;
    }

    private List<String> instanceCodes() {
        // Builds a new list in selection order on each call. chooseInstants must be non-null,
        // which every caller checks first through hasDevices().
        return chooseInstants.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
    }
}
