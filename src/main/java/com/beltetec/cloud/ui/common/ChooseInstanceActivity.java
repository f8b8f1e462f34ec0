/*
 * Lists the user's cloud instances page by page, filtered by group tabs, so the user can pick one
 * or more and apply the action named by the "type" extra. onCreate reads the extras first, then
 * requests the group tabs, builds the list and its listeners, and registers the result observers.
 * A tab change, a pull-to-refresh or a reboot/restore result calls initData, which resets to page
 * 1; queryData then picks the list request by type. Each list observer replaces or appends rows
 * based on pageNo, re-marks rows preselected by the caller, and switches between the list and the
 * empty view. The action button either sends a request (its observer toasts, then reloads or
 * closes) or hands the checked rows to another screen as "chooseInstants" and finishes.
 */
package com.beltetec.cloud.ui.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvishew.xlog.XLog;
import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DeviceManagerViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.databinding.ActivityChooseInstanceBinding;
import com.beltetec.cloud.ui.dialog.ComBottomDialogFragment;
import com.beltetec.cloud.ui.dialog.ExtensionFeatureBottomSheetFragment;
import com.beltetec.cloud.ui.setting.AuthorizedDeviceActivity;
import com.beltetec.cloud.ui.setting.FaultReportActivity;
import com.beltetec.cloud.ui.setting.TransferDeviceActivity;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.beltetec.cloud.viewModel.AuthorizedViewModel;
import com.beltetec.cloud.viewModel.GroupViewModel;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.beltetec.cloud.viewModel.TransferViewModel;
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
 * 实例选择列表
 */
public class ChooseInstanceActivity extends BaseActivity {

    /**
     * Instances passed in through the "selectedInstants" extra; null when the extra is absent.
     * After every list load, rows with the same instance code are marked selected again.
     */
    private List<Instants.Instant> selectedInstants;


    /**
     * Rows loaded so far across pages. A page-1 response replaces this reference with the response
     * list, and later pages are appended to it.
     */
    private List<Instants.Instant> mInstants;

    /**
     * Row count reported by the server with the latest non-empty page. It is compared with the
     * number of loaded rows to decide whether load-more stays enabled.
     */
    private Long total = 0L;
    /**
     * One-based page index. initData sets it to 1, loadMore adds 1 before querying, and a failed
     * list response takes 1 back off when it is above 1.
     */
    private Integer pageNo = 1;
    /**
     * Each list request asks for this many rows.
     */
    private Integer pageSize = 20;
    /**
     * Both flags are forwarded unchanged to getInstances; initExtra sets unBeAuthorized to true
     * only for the "authorize" type.
     */
    private boolean unBeAuthorized = false;
    private boolean beAuthorized = false;
    /**
     * Forwarded to every list query. initExtra starts it as false, the first tab sets it to true,
     * and any other tab sets it back to false.
     */
    private boolean needGroup;
    /**
     * Forwarded unchanged as the sort argument of getInstances.
     */
    private int orderby = 4;
    /**
     * Group passed in through the "group" extra. Its id becomes outsideGroupIds, and its name
     * appears in the add-to-group confirmation.
     */
    private Group group = null;
    /**
     * Id of the group on the selected tab, or an empty string for the first tab. Stays null until
     * a tab is selected.
     */
    private String groupIds;
    /**
     * Set only when the "group" extra has a non-empty id, and null otherwise. It filters
     * getInstances and is the target group for add-to-group.
     */
    private String outsideGroupIds;
    /**
     * Both search terms are cleared to empty strings by initData before every page-1 query.
     */
    private String instanceCode;
    private String userInstanceName;
    /**
     * Adapter that draws mInstants and keeps each row's select flag; it is created in initView and
     * reused for every page.
     */
    private DeviceManagerViewAdapter myRecycleViewAdapter;

    private ActivityChooseInstanceBinding binding;

    /**
     * Tabs are created from this list in order, so tab position N refers to groups.get(N).
     */
    private List<Group> groups; //用户所拥有的组
    private InstanceViewModel homeViewModel;
    private AuthorizedViewModel authorizedViewModel;
    private TransferViewModel transferViewModel;
    private AppViewModel appViewModel;
    private GroupViewModel groupViewModel;
    /**
     * Action key from the "type" extra. It picks the title, the list request, single-select mode
     * and what the action button does.
     */
    private String type;
    /**
     * App id from the "installAppId" extra, or -1 when absent; it is sent with the checked
     * instance codes for the "cloud" action.
     */
    private Integer installAppId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseInstanceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each view model is scoped to this activity and given the activity through addContext
        // before any request is made.
        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(this);
        authorizedViewModel = new ViewModelProvider(this).get(AuthorizedViewModel.class);
        authorizedViewModel.addContext(this);
        transferViewModel = new ViewModelProvider(this).get(TransferViewModel.class);
        transferViewModel.addContext(this);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        groupViewModel.addContext(this);
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);

        //1、初始化外部传递进来的参数
        initExtra();
        // initExtra must run before initView, because initView switches on type and initExtra
        // writes the toolbar. initView must run before initViewModel, because the observers use
        // myRecycleViewAdapter.
        initTabLayout();
        initView();
        initViewModel();
    }


    /**
     * Registers the observers: three for the instance lists (general, not yet authorized, not yet
     * transferred) and three for operation results (home, group, app install).
     */
    private void initViewModel() {
        homeViewModel.getInstanceResult().observe(this, new Observer<InstanceResult>() {
            @Override
            public void onChanged(InstanceResult result) {
                // A null result is ignored and leaves the list as it is.
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                    // Undoes the loadMore increment when the request failed. For example, loadMore
                    // moves pageNo from 2 to 3; a failure brings it back to 2, so the next
                    // load-more asks for page 3 again.
                    if (result.getSuccess() == null && pageNo > 1) pageNo -= 1;
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    Instants instances = result.getSuccess().getInstances();
                    List<Instants.Instant> list = instances.getList();
                    // An empty or missing page shows the empty view instead of the list. Tapping
                    // the empty view starts a refresh, and load-more is turned off. The early
                    // return leaves total and mInstants unchanged.
                    if (list == null || list.isEmpty()) {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                        binding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    total = instances.getTotal();
                    // Page 1 replaces the list, and later pages append to it, so mInstants always
                    // holds every loaded row in order.
                    if (pageNo == 1) {
                        mInstants = list;
                    } else {
                        mInstants.addAll(list);
                    }
                    // Marks each loaded row whose instance code matches a preselected one; this
                    // costs loaded rows × preselected entries comparisons. The action button is
                    // enabled only if there was a match, and select-all is ticked only when the
                    // counts are equal, e.g. 3 loaded rows and 3 preselected.
                    if (selectedInstants != null && !selectedInstants.isEmpty()) {
                        AtomicBoolean hasSelected = new AtomicBoolean(false);
                        mInstants.forEach(item -> {
                            for (Instants.Instant selectedInstant : selectedInstants) {
                                if (item.getInstanceCode().equals(selectedInstant.getInstanceCode())) {
                                    item.setSelect(true);
                                    hasSelected.set(true);
                                }
                            }
                        });
                        if (hasSelected.get()) {
                            binding.btnOption.setEnabled(true);
                            if (mInstants.size() == selectedInstants.size()) {
                                binding.cbCheckAll.setChecked(true);
                            }
                        }
                    }
                    // resetNoMoreData clears the "no more data" footer state that
                    // finishLoadMoreWithNoMoreData may have set on an earlier load.
                    myRecycleViewAdapter.setItems(mInstants);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);
                    // For example, total 45 with 40 rows loaded keeps load-more on; after the next
                    // page brings 45 rows, it turns off.
                    if (total > mInstants.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        // Same paging, preselection and empty-view handling as the general list, for the list
        // requested when type is "authorize".
        authorizedViewModel.getUnAccreditListResult().observe(this, new Observer<InstanceResult>() {
            @Override
            public void onChanged(InstanceResult result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                    if (result.getSuccess() == null && pageNo > 1) pageNo -= 1;
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    Instants instances = result.getSuccess().getInstances();
                    List<Instants.Instant> list = instances.getList();
                    if (list == null || list.isEmpty()) {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                        binding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    total = instances.getTotal();
                    if (pageNo == 1) {
                        mInstants = list;
                    } else {
                        mInstants.addAll(list);
                    }
                    if (selectedInstants != null && !selectedInstants.isEmpty()) {
                        AtomicBoolean hasSelected = new AtomicBoolean(false);
                        mInstants.forEach(item -> {
                            for (Instants.Instant selectedInstant : selectedInstants) {
                                if (item.getInstanceCode().equals(selectedInstant.getInstanceCode())) {
                                    item.setSelect(true);
                                    hasSelected.set(true);
                                }
                            }
                        });
                        if (hasSelected.get()) {
                            binding.btnOption.setEnabled(true);
                            if (mInstants.size() == selectedInstants.size()) {
                                binding.cbCheckAll.setChecked(true);
                            }
                        }
                    }
                    myRecycleViewAdapter.setItems(mInstants);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);
                    if (total > mInstants.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        // Same handling again, for the list requested when type is "transfer".
        transferViewModel.getUnTransferListResult().observe(this, new Observer<InstanceResult>() {
            @Override
            public void onChanged(InstanceResult result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                    if (result.getSuccess() == null && pageNo > 1) pageNo -= 1;
                }
                if (result.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + result.getSuccess());
                    Instants instances = result.getSuccess().getInstances();
                    List<Instants.Instant> list = instances.getList();
                    if (list == null || list.isEmpty()) {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                        binding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    total = instances.getTotal();
                    if (pageNo == 1) {
                        mInstants = list;
                    } else {
                        mInstants.addAll(list);
                    }
                    if (selectedInstants != null && !selectedInstants.isEmpty()) {
                        AtomicBoolean hasSelected = new AtomicBoolean(false);
                        mInstants.forEach(item -> {
                            for (Instants.Instant selectedInstant : selectedInstants) {
                                if (item.getInstanceCode().equals(selectedInstant.getInstanceCode())) {
                                    item.setSelect(true);
                                    hasSelected.set(true);
                                }
                            }
                        });
                        if (hasSelected.get()) {
                            binding.btnOption.setEnabled(true);
                            if (mInstants.size() == selectedInstants.size()) {
                                binding.cbCheckAll.setChecked(true);
                            }
                        }
                    }
                    myRecycleViewAdapter.setItems(mInstants);
                    binding.refreshLayout.resetNoMoreData();
                    binding.llStateful.setVisibility(View.GONE);
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    if (total > mInstants.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        // Result of reboot or restore. On success it toasts the returned object's text and reloads
        // from page 1, and the screen stays open.
        homeViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult result) {
                // The loading dialog is dismissed before the null check, so it closes even when
                // the result is null.
                if (loading != null) {
                    loading.dismiss();
                }
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    initData();
                }
            }
        });

        // Result of add-to-group. On success it toasts the returned text and closes the screen.
        groupViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(ComOperationResult result) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });



        // Result of the cloud app install started by the "cloud" action. On success it toasts and
        // closes the screen.
        appViewModel.getComOperationResult().observe(this, result -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                finish();
            }
        });

    }

    /**
     * 初始化数据视图
     */
    private void initView() {
        // A one-column grid with vertical orientation lays the rows out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // 设置自动测量实例子项的高度
        layoutManager.setAutoMeasureEnabled(true);
        // 设置此布局管理器的实例项的方向。
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(layoutManager);
        // 间隔线
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 10)));
        // 初始化选择实例适配
        mInstants = new ArrayList<>();
        myRecycleViewAdapter = new DeviceManagerViewAdapter(this, mInstants);
        // Only "replace" changes the defaults: it limits the adapter to one selected row and hides
        // select-all. Every other type keeps the adapter's default selection mode.
        switch (type){
            case "replace": // 换绑设备
                myRecycleViewAdapter.setSingle(true); // 单选
                binding.cbCheckAll.setVisibility(View.GONE); // 隐藏全选
                break;
        }

        // 选择响应事件
        myRecycleViewAdapter.setOnItemClickListener(new DeviceManagerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Instants.Instant instant) {
                List<Instants.Instant> instants = myRecycleViewAdapter.getInstants();
                List<Instants.Instant> checkInstant = instants.stream().filter(Instants.Instant::isSelect).collect(Collectors.toList());
                if (checkInstant.isEmpty()) {
                    binding.btnOption.setEnabled(false);
                    binding.cbCheckAll.setChecked(false);
                } else {
                    binding.btnOption.setEnabled(true);
                    binding.cbCheckAll.setChecked(checkInstant.size() == mInstants.size());
                }
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        ViewUtils.setViewsFont(binding.refreshLayout);
        // 刷新监听
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            initData();
            refreshLayout.finishRefresh();
        }, 400));
        // 加载更多监听
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // When the adapter already holds total rows or more, no request is made and the "no
            // more data" footer is shown. Otherwise the next page is requested.
            if (myRecycleViewAdapter.getItemCount() >= total) {
                XToastUtils.toast(getString(R.string.common_data_loaded));
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                try {
                    // loadMore increments pageNo before querying. pageNo is rolled back when the
                    // request returns an error.
                    loadMore();
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    XLog.e("加载更多数据失败：" + e);
                }
            }
        }, 400));
        // 全选记录
        binding.cbCheckAll.setOnClickListener(view -> {
            for (Instants.Instant instant : mInstants) {
                instant.setSelect(binding.cbCheckAll.isChecked());
            }
            if (!binding.cbCheckAll.isChecked()) {
                binding.btnOption.setEnabled(false);
            } else {
                binding.btnOption.setEnabled(true);
            }
            myRecycleViewAdapter.notifyDataSetChanged();
        });
        // table切换
        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Position 0 clears the group filter and sets needGroup. Any other position filters by the
        // group at the same index in groups. Select-all is then unticked and the list reloads from
        // page 1.
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    groupIds = "";
                    needGroup = true;
                } else {
                    Group selectedGroup = groups.get(tab.getPosition());
                    groupIds = selectedGroup.getId();
                    needGroup = false;
                }
                binding.cbCheckAll.setChecked(false);
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        WidgetUtils.setTabLayoutTextFont(binding.tabGroup);

        // The checked rows are taken from the adapter. With none checked, a hint is shown and
        // nothing else happens.
        binding.btnOption.setOnClickListener(view -> {
            List<Instants.Instant> instants = myRecycleViewAdapter.getInstants();
            List<Instants.Instant> checkInstant = instants.stream().filter(Instants.Instant::isSelect).collect(Collectors.toList());
            if (checkInstant.isEmpty()) {
                XToastUtils.toast(getString(R.string.common_select_device_tip));
                return;
            }
            ArrayList<Integer> bindIds = checkInstant.stream().map(Instants.Instant::getBindId).collect(Collectors.toCollection(ArrayList::new));
            // These instance codes are captured by the reboot and restore dialog listeners below.
            ArrayList<String> instanceCodes = checkInstant.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toCollection(ArrayList::new));
            String instanceName = instants.stream().filter(Instants.Instant::isSelect).map(instant -> {
                String androidCode = instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1);
                return !TextUtils.isEmpty(instant.getUserInstanceName()) ? instant.getUserInstanceName() : androidCode;
            }).collect(Collectors.joining(";"));

            // The "reboot", "restore", "extension", "cloud" and "add2group" actions stay on this
            // screen. "modelset", "fault", "replace", "transfer" and "authorize" pass the checked
            // rows onward and finish. Any other type shows a "not available" toast.
            switch (type) {
                case "add2group":
                    showInstanceAddGroupDialog();
                    break;
                case "reboot":
                    // Confirmation sheet for rebooting; nothing is sent until the user confirms.
                    ComBottomDialogFragment rebootInstance = new ComBottomDialogFragment();
                    rebootInstance.initDialog(type, getString(R.string.play_reboot_cloud_phone),
                        getString(R.string.play_reboot_cloud_phone_tip),
                        getString(R.string.play_reboot_cloud_phone));
                    rebootInstance.setDialogButtonListener(new ComBottomDialogFragment.DialogButtonClickListener() {
                        @Override
                        public void btnOnClick(ComBottomDialogFragment dialog, String tag) {
                            // Only the tag that matches this dialog's type sends a request. The
                            // screen stays open, so its observer shows the result.
                            switch (tag) {
                                case "restore": //清除
                                    break;
                                case "transfer": //转让
                                    break;
                                case "reboot": // 重启
                                    homeViewModel.rebootInstance(instanceCodes);
                                    break;
                                case "help":
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    // The tag names this sheet in the fragment manager.
                    rebootInstance.show(getSupportFragmentManager(),"ComBottomDialogFragment-reboot");
                    break;
                case "modelset":
                    // The checked rows are put in the intent as a Serializable list under
                    // "chooseInstants". With SINGLE_TOP, a target already at the top of the task
                    // is reused, and this screen finishes.
                    Intent modelSetIntent = new Intent(this, RenewActivity.class);
                    modelSetIntent.putExtra("chooseInstants", (Serializable) checkInstant);
                    modelSetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(modelSetIntent);
                    finish();
                    break;
                case "extension":
                    // Only the instance codes of the checked rows go to the extension sheet, and
                    // this screen stays open.
                    ArrayList<String> checkCodes = new ArrayList<>();
                    for (Instants.Instant instant: checkInstant){
                        checkCodes.add(instant.getInstanceCode());
                    }
                    ExtensionFeatureBottomSheetFragment.newInstance(checkCodes).show(getSupportFragmentManager());
                    break;
                case "cloud":
                    // The loading dialog shown here is dismissed by the appViewModel observer when
                    // the install result arrives.
                    if (loading != null) {
                        loading.show();
                    }
                    List<String> checkCodeList = checkInstant.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
                    appViewModel.installApp(installAppId, checkCodeList);
                    break;
                case "fault":
                    // Hands the checked rows to the fault report screen and finishes, like
                    // modelset.
                    Intent faultIntent = new Intent(this, FaultReportActivity.class);
                    faultIntent.putExtra("chooseInstants", (Serializable) checkInstant);
                    faultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(faultIntent);
                    finish();
                    break;
                case "replace": // 换绑设备
                    // Hands the checked row to the replace screen; single-select mode limits it to
                    // one row. This screen then finishes.
                    Intent replaceIntent = new Intent(this, ReplaceDeviceActivity.class);
                    replaceIntent.putExtra("chooseInstants", (Serializable) checkInstant);
                    replaceIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(replaceIntent);
                    finish();
                    break;
                case "restore": // 清除
                    // Confirmation sheet for factory restore. Only its "restore" tag sends
                    // resetInstance, and the homeViewModel observer then reloads the list.
                    ComBottomDialogFragment restoreInstance = new ComBottomDialogFragment();
                    restoreInstance.initDialog(type, getString(R.string.home_factory_restoration),
                        getString(R.string.home_factory_restoration_tips),
                        getString(R.string.home_factory_restoration));
                    restoreInstance.setDialogButtonListener(new ComBottomDialogFragment.DialogButtonClickListener() {
                        @Override
                        public void btnOnClick(ComBottomDialogFragment dialog, String tag) {
                            switch (tag) {
                                case "restore": //清除
                                    homeViewModel.resetInstance(instanceCodes);
                                    break;
                                case "transfer": //转让
                                    break;
                                case "reboot": // 重启
                                    break;
                                case "help":
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                    restoreInstance.show(getSupportFragmentManager(),"ComBottomDialogFragment-restore");
                    break;
                case "transfer": // 转让
                    // Hands the checked rows to the transfer screen and finishes.
                    Intent transferIntent = new Intent(this, TransferDeviceActivity.class);
                    transferIntent.putExtra("chooseInstants", (Serializable) checkInstant);
                    transferIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(transferIntent);
                    finish();
                    break;
                case "authorize":
                    // Hands the checked rows to the authorization screen and finishes.
                    Intent authorizedIntent = new Intent(this, AuthorizedDeviceActivity.class);
                    authorizedIntent.putExtra("chooseInstants", (Serializable) checkInstant);
                    authorizedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(authorizedIntent);
                    finish();
                    break;
                // Reached for any type not listed above, including a "fault" or "modelset" that
                // lands here by mistype.
                default:
                    XToastUtils.toast("该功能暂未开放！", Toast.LENGTH_SHORT);
                    break;
            }
        });
    }

    /**
     * 初始化tab
     */
    private void initTabLayout() {
        // Each group result removes the old tabs and adds one tab per group in list order, keeping
        // tab positions aligned with groups.
        groupViewModel.getGroupResult().observe(this, new Observer<GroupResult>() {
            @Override
            public void onChanged(GroupResult result) {
                if (result == null) {
                    return;
                }
                if (result.getError() != null) {
                    XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
                }
                if (result.getSuccess() != null) {
                    groups = result.getSuccess().getGroups();
                    // Tab changes are posted to the UI thread.
                    runOnUiThread(() -> {
                        binding.tabGroup.removeAllTabs();
                        for (Group group1 : groups) {
                            binding.tabGroup.addTab(binding.tabGroup.newTab().setText(group1.getName()));
                        }
                    });
                }
            }
        });
        // Requests the user's groups with these arguments forwarded as is; the observer above
        // builds the tabs from the answer.
        groupViewModel.getGroup(false, "");
    }

    /**
     * 重新加载最新的数据
     */
    public void initData() {
        // Without a stored token, no request is sent and pageNo stays as it was.
        if (!checkToken()) return;
        pageNo = 1;
        userInstanceName = "";
        instanceCode = "";
        queryData();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // The increment happens before the query; a failed response rolls it back in the list
        // observers.
        pageNo += 1;
        queryData();
    }

    /**
     * 查询实例
     */
    private void queryData() {
        // "authorize" and "transfer" use their own list requests, which do not take instanceCode,
        // outsideGroupIds or orderby. Every other type uses getInstances with all filters.
        if ("authorize".equals(type)) {
            authorizedViewModel.getUnAccreditList(pageNo, pageSize, userInstanceName, groupIds, needGroup, false);
        } else if ("transfer".equals(type)) {
            transferViewModel.getUnTransferList(pageNo, pageSize, userInstanceName, groupIds, needGroup);
        } else {
            homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, groupIds, outsideGroupIds, needGroup, unBeAuthorized, beAuthorized, orderby);
        }
    }

    /**
     * 检查是否有用户凭证
     */
    private boolean checkToken() {
        // Returns true only for a non-empty token.
        if (!TextUtils.isEmpty(TokenUtils.getToken())) {
            return true;
        }
        return false;
    }

    /**
     * 初始化参数
     */
    private void initExtra() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Falls back to -1 when the extra is absent.
        installAppId = intent.getIntExtra("installAppId", -1);
        // From Android 13 (TIRAMISU) on, the typed getSerializableExtra overload is used; older
        // versions cast the untyped result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.group = intent.getSerializableExtra("group", Group.class);
        } else {
            this.group = (Group) intent.getSerializableExtra("group");
        }
        // outsideGroupIds is set only for a group with a non-empty id; otherwise it stays null.
        if (group != null && !TextUtils.isEmpty(group.getId())) {
            this.outsideGroupIds = group.getId();
        }
        // The unchecked cast gives null when the caller passed no preselection.
        selectedInstants =  (List<Instants.Instant>) intent.getSerializableExtra("selectedInstants");

        // Resets the filters before the switch; "authorize" sets unBeAuthorized again below.
        unBeAuthorized = false;
        needGroup = false;

        // 标题
        String title = "";
        // Types without a case here, such as "fault", keep an empty title.
        switch (type){
            case "reboot": // 重启设备
                title = getString(R.string.common_select_restart_device);
                break;
            case "add2group": // 添加到组
                title = getString(R.string.common_add_device);
                break;
            case "transfer": // 转让
                title = getString(R.string.common_select_transfer_device);
                break;
            case "modelset": // 型号设置
                title = getString(R.string.common_select_device_model_setting);
                break;
            case "authorize": // 授权管理
                title = getString(R.string.common_select_authorized_device);
                unBeAuthorized = true;
                break;
            case "replace": //换绑设备
                title = getString(R.string.common_select_replacement_device);
                break;
            case "restore": // 恢复出厂
                title = getString(R.string.common_select_factory_restoration_device);
                break;
            case "extension": // 插件管理
                title = getString(R.string.common_extension_feature);
                break;
            case "cloud": // 安装云应用
                title = getString(R.string.common_select_device_installation_application);
                break;
        }
        // The toolbar's back arrow finishes the screen.
        binding.toolbar.setLeftClickListener(view -> finish()).setTitle(title);
    }

    /**
     * 添加到组
     */
    private void showInstanceAddGroupDialog() {

        // Uses the numeric row ids of the selected rows in mInstants, not their instance codes.
        List<Integer> instanceIds = mInstants.stream().filter(Instants.Instant::isSelect).map(Instants.Instant::getId).collect(Collectors.toList());
        if (instanceIds.isEmpty()) {
            XToastUtils.toast(getString(R.string.empty_choose_device));
            return;
        }
        // 确认添加到组的对话框
        CommonDialog dialog = new CommonDialog(ChooseInstanceActivity.this);
        // The message is formatted with the number of selected rows and the target group's name.
        dialog.setMessage(String.format(getString(R.string.common_title_change_group_tip), instanceIds.size(), group.getName()))
            .setTitle(getString(R.string.common_tips))
            .setNegtive(getString(R.string.common_cancel))
            .setPositive(getString(R.string.action_confirm))
            .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    // The request goes to outsideGroupIds. The groupViewModel observer dismisses
                    // the loading dialog and closes the screen on success.
                    dialog.dismiss();
                    if (loading != null) {
                        loading.show();
                    }
                    groupViewModel.instanceAddGroup(outsideGroupIds, instanceIds);
                }

                @Override
                public void onNegtiveClick() {
                    dialog.dismiss();
                }
            }).show();
    }

}
