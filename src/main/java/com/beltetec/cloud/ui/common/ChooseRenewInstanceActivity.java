/*
 * Lets the user choose devices for one of three flows named by the "type" extra: "renew-buy",
 * "renew-redeem" or "replace". Spec groups load first and become tabs, selecting a tab fetches
 * that group's specs into a tag strip, and the chosen spec's id drives a paged device query. Pages
 * fill a list that has pull-to-refresh and load-more, and devices passed in "selectedInstants" are
 * marked again whenever they reappear. The Next button collects the marked rows and opens the
 * screen for the type. initExtra must run before initView, which switches on type, and
 * initViewModel must run before initTabLayout, which uses the view model.
 */
package com.beltetec.cloud.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DeviceManagerViewAdapter;
import com.beltetec.cloud.adapter.SpecTagViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.custom.GalleryLayoutManager;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.SpecGroup;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.data.result.SpecGroupResult;
import com.beltetec.cloud.databinding.ActivityChooseRenewInstanceBinding;
import com.beltetec.cloud.ui.buy.RenewBuyActivity;
import com.beltetec.cloud.ui.setting.RedemptionRenewActivity;
import com.beltetec.cloud.viewModel.SpecViewModel;
import com.xuexiang.xui.utils.CollectionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 * 选择续费机器界面
 */
public class ChooseRenewInstanceActivity extends BaseActivity {

    private ActivityChooseRenewInstanceBinding binding;

    private SpecViewModel specViewModel;

    // 总数
    private Long total = 0L;
    //设置页数
    private Integer pageNo = 1;
    //设置页大小
    private Integer pageSize = 20;

    private List<SpecItem> specItems;
    /**
     * Spec groups in tab order; a tab's position indexes into this list.
     */
    private List<SpecGroup> groups;
    /**
     * Rows gathered across pages: page 1 replaces the list and later pages append to it.
     */
    private List<Instants.Instant> mInstants;
    /**
     * Devices passed in by the caller; rows are matched to them by instance code, not by object
     * identity.
     */
    private List<Instants.Instant> selectedInstants;
    private SpecTagViewAdapter specTagViewAdapter;
    private DeviceManagerViewAdapter myRecycleViewAdapter;

    /**
     * Spec name of the selected tab's group, sent with every device query.
     */
    private String specName;
    /**
     * Null until a spec list arrives, so onResume skips the query on first launch.
     */
    private Long specId;
    private String type;

    /**
     * The spec the shown devices belong to; it is forwarded to the renew-buy and replace screens.
     */
    private SpecItem selectSpecItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseRenewInstanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initExtra();
        initViewModel();
        initTabLayout();
        initView();
    }

    private void initViewModel() {
        this.specViewModel = new ViewModelProvider(this).get(SpecViewModel.class);
        specViewModel.addContext(this);

        // Loading is dismissed before the null check, so even an empty emission hides it.
        specViewModel.getRenewInstanceListResult().observe(this, result -> {
            if (loading != null) {
                loading.dismiss();
            }

            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                // A failed page is rolled back so that the next load-more asks for it again: page
                // 3 fails, pageNo returns to 2, and the next loadMore requests 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
            if (result.getSuccess() != null) {
                Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                Instants instants = result.getSuccess().getInstances();
                List<Instants.Instant> instantsList = instants.getList();
                // An empty page, including a later page, shows the empty state and turns off load
                // more; an empty first page also clears earlier rows and selections.
                if (CollectionUtils.isEmpty(instantsList)) {
                    if (pageNo == 1) {
                        mInstants = new ArrayList<>();
                        myRecycleViewAdapter.setItems(mInstants);
                        binding.btNext.setEnabled(false);
                    }
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());
                    binding.refreshLayout.setEnableLoadMore(false);
                } else {
                    // total changes only on non-empty pages.
                    total = instants.getTotal();
                    if (pageNo == 1) {
                        mInstants = instantsList;
                    } else {
                        mInstants.addAll(instantsList);
                    }

                    // Every loaded row is compared with every earlier selection, so pages loaded
                    // later are re-marked as well; Next is only switched on here, never switched
                    // off.
                    if (!CollectionUtils.isEmpty(selectedInstants)) {
                        // An AtomicBoolean is used because a lambda may only capture effectively
                        // final locals, so a plain boolean could not be set inside forEach.
                        AtomicBoolean anyMatched = new AtomicBoolean(false);
                        mInstants.forEach(loaded -> {
                            for (Instants.Instant instant : selectedInstants) {
                                if (loaded.getInstanceCode().equals(instant.getInstanceCode())) {
                                    loaded.setSelect(true);
                                    anyMatched.set(true);
                                }
                            }
                        });

                        if (anyMatched.get()) {
                            binding.btNext.setEnabled(true);
                        }
                    }

                    myRecycleViewAdapter.setItems(mInstants);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);
                    // With total 45 and page size 20, load-more stays on after 20 and 40 rows and
                    // turns off at 45.
                    if (total > mInstants.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        specViewModel.getSpecListResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                specItems = result.getSuccess();
                // A success carrying a null list is treated as an empty one.
                if (specItems == null) {
                    specItems = new ArrayList<>();
                }
                // Picking the first spec restarts the device query from page 1; when the list is
                // empty, specId keeps its previous value.
                if (!CollectionUtils.isEmpty(specItems)) {
                    specItems.get(0).setSelect(true);
                    selectSpecItem = specItems.get(0);

                    this.specId = selectSpecItem.getId();
                    initData();
                }
                // addItems replaces the tag adapter's specs, so each tab switch shows only its own
                // group's specs.
                specTagViewAdapter.addItems(specItems);
            }
        });
    }

    private void initView() {
        binding.rvSpecTag.setLayoutManager(new GalleryLayoutManager(this, 0, false));
        this.specItems = new ArrayList<>();
        this.specTagViewAdapter = new SpecTagViewAdapter(this, this.specItems);
        // A tag tap switches the spec inside the current tab group, so specName stays the same and
        // only specId changes before reloading page 1.
        specTagViewAdapter.setmListener(new SpecTagViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(SpecItem specItem) {
                specId = specItem.getId();
                selectSpecItem = specItem;
                initData();
            }
        });
        binding.rvSpecTag.setAdapter(this.specTagViewAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        // The 10 dp spacing values are converted to pixels for this screen's density.
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 10)));

        this.mInstants = new ArrayList<>();
        this.myRecycleViewAdapter = new DeviceManagerViewAdapter(this, mInstants);
        // The renew types pass false to setSingle and replace passes true; any other type leaves
        // the adapter's default.
        switch (type) {
            case "renew-buy":
            case "renew-redeem":
                this.myRecycleViewAdapter.setSingle(false);
                break;
            case "replace":
                this.myRecycleViewAdapter.setSingle(true);
                break;
        }
        // After every row tap the selection is recounted, and Next is enabled only while at least
        // one row is marked.
        this.myRecycleViewAdapter.setOnItemClickListener(new DeviceManagerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Instants.Instant instant) {
                List<Instants.Instant> chooseInstantList = myRecycleViewAdapter.getInstants().stream().filter(instant1 -> instant1.isSelect()).collect(Collectors.toList());
                if (chooseInstantList.isEmpty()) {
                    binding.btNext.setEnabled(false);
                } else {
                    binding.btNext.setEnabled(true);
                }
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        ViewUtils.setViewsFont(binding.refreshLayout);
        // After 400 ms page 1 is requested and the refresh indicator ends at once, without waiting
        // for the data to arrive.
        binding.refreshLayout.setOnRefreshListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            initData();
            refreshlayout.finishRefresh();
        }, 400));

        binding.refreshLayout.setOnLoadMoreListener(refreshlayout -> refreshlayout.getLayout().postDelayed(() -> {
            // Uses the adapter's item count: once it reaches total, load-more shows the all-loaded
            // toast and stops; otherwise it requests the next page.
            if (myRecycleViewAdapter.getItemCount() >= total) {
                XToastUtils.toast(getString(R.string.common_data_loaded));
                refreshlayout.finishLoadMoreWithNoMoreData();
            } else {
                try {
                    loadMore();
                    refreshlayout.finishLoadMore();
                } catch (Exception e) {
                    XToastUtils.error("加载更多失败：" + e.getMessage());
                }
            }
        }, 400));

        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);


        // A tab selection fetches specs by the group's spec name; the spec-list observer then
        // picks the first spec and reloads the devices.
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //根据tab选中的，获取tab对应的内容
                specName = groups.get(tab.getPosition()).getSpecName();
                specViewModel.getPhoneSpecList(specName);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        WidgetUtils.setTabLayoutTextFont(binding.tabGroup);

        binding.btNext.setOnClickListener(v -> {
            // The selection is read from the adapter's rows, which include the rows re-marked from
            // selectedInstants.
            List<Instants.Instant> chooseInstantList = myRecycleViewAdapter.getInstants().stream().filter(instant1 -> instant1.isSelect()).collect(Collectors.toList());
            if (chooseInstantList.isEmpty()) {
                XToastUtils.toast(getString(R.string.common_select_device_tip));
                return;
            }

            // Only redemption renewals are capped: 50 marked devices pass, 51 show the limit tip.
            if (type.equals("renew-redeem") && chooseInstantList.size() > 50) {
                XToastUtils.toast(getString(R.string.renew_redeem_max_tip));
                return;
            }

            switch (type) {
                case "renew-buy":
                    Intent intent = new Intent(this, RenewBuyActivity.class);
                    intent.putExtra("chooseInstants", (Serializable) chooseInstantList);
                    intent.putExtra("selectSpecItem", selectSpecItem);
                    // If the target activity is already at the top of the stack it is reused
                    // rather than started again.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                // Redemption receives only the device list, without the selected spec.
                case "renew-redeem":
                    Intent intent2 = new Intent(this, RedemptionRenewActivity.class);
                    intent2.putExtra("chooseInstants", (Serializable) chooseInstantList);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent2);
                    break;
                case "replace":
                    Intent intent3 = new Intent(this, ReplaceDeviceActivity.class);
                    intent3.putExtra("chooseInstants", (Serializable) chooseInstantList);
                    intent3.putExtra("selectSpecItem", selectSpecItem);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent3);
                    break;
            }
        });
    }

    private void initTabLayout() {
        // Adding the first tab to an empty TabLayout selects it, which fires the tab listener from
        // initView and starts the spec fetch for that group; an empty group list adds no tabs and
        // so queries nothing.
        specViewModel.getSpecGroupsResult().observe(this, new Observer<SpecGroupResult>() {
            @Override
            public void onChanged(@Nullable SpecGroupResult specGroupResult) {
                if (specGroupResult == null) {
                    return;
                }
                if (specGroupResult.getError() != null) {
                    XToastUtils.toast(specGroupResult.getError(), Toast.LENGTH_SHORT);
                }
                if (specGroupResult.getSuccess() != null) {
                    groups = specGroupResult.getSuccess();

                    // On the main thread this runs at once; removing the old tabs first keeps a
                    // repeated result from duplicating them.
                    runOnUiThread(() -> {
                        binding.tabGroup.removeAllTabs();
                        for (SpecGroup specGroup : groups) {
                            binding.tabGroup.addTab(binding.tabGroup.newTab().setText(specGroup.getSpecName()));
                        }
                    });
                }
            }
        });

        specViewModel.getSpecGroups();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen reloads page 1 once a spec with a positive id has been chosen.
        if (specId != null && specId > 0) {
            initData();
        }
    }

    private void initExtra() {
        Intent intent = getIntent();
        this.type = intent.getStringExtra("type");
        // Null when the caller passes no earlier selection.
        this.selectedInstants = (List<Instants.Instant>) intent.getSerializableExtra("selectedInstants");

        String actionText = getString(R.string.action_next);
        String title = getString(R.string.title_select_renewal_device);

        // Redeem and replace show a confirm label, replace also changes the title, and renew-buy
        // keeps the defaults.
        switch (type) {
            case "renew-redeem":
                actionText = getString(R.string.action_confirm);
                break;
            case "renew-buy":
                actionText = getString(R.string.action_next);
                break;
            case "replace":
                actionText = getString(R.string.action_confirm);
                title = getString(R.string.common_select_replacement_device);
                break;
        }

        binding.btNext.setText(actionText);
        binding.toolbar.setLeftClickListener(v -> finish()).setTitle(title);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Shared by the spec selection, a tag tap, pull-to-refresh and onResume, so each of them
        // starts again from the first page.
        pageNo = 1;
        queryData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // pageNo advances before the request; the observer moves it back if the request fails.
        pageNo++;
        queryData();
    }

    private void queryData() {
        // Sends the current page, page size, the tab group's spec name and the selected spec id;
        // the answer arrives through the device-list observer.
        specViewModel.getRenewInstanceList(pageNo, pageSize, specName, specId, true);
    }
}
