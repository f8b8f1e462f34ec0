/*
 * Shows the user's devices as a paged, searchable list in which the user can select items, copy
 * their codes, or rename them together. initData, searchData and loadMore all call getInstances
 * with the shared pageNo, pageSize and filter fields. The instance-result observer reads pageNo to
 * decide whether the received page replaces mInstants or is appended to it. It also records total,
 * which gates load-more. Selection lives on each Instant's select flag and is kept in step with
 * the check-all box and the action buttons. A rename goes through a dialog to changeInstanceName,
 * and a successful operation result reloads page 1.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DeviceManagerViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.databinding.ActivityDeviceManagerBinding;
import com.beltetec.cloud.ui.dialog.UpdateSLNameDialogFragment;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.InstanceViewModel;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@Page(name = "设备管理")
public class DeviceManagerActivity extends BaseActivity {

    private ActivityDeviceManagerBinding binding;

    private DeviceManagerViewAdapter myRecycleViewAdapter;

    private InstanceViewModel homeViewModel;

    /**
     * Total reported by the last non-empty page; load-more stops once the adapter holds at least
     * this many items. It stays 0 until the first such page arrives.
     */
    private Long total = 0L;
    /**
     * One-based page number. It must be set before each request, because the observer reads it to
     * choose between replacing and appending. The observer's error branch lowers it only when it
     * is above 1.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    /**
     * Sort value passed unchanged with every request.
     */
    private int orderby = 4;

    /**
     * Backing list for the adapter and the check-all loop. A page-1 result replaces it with the
     * received list object, and setItems hands that object back to the adapter.
     */
    private List<Instants.Instant> mInstants;

    private String userInstanceName; //按服务名称模糊搜索。
    private String instanceCode; //按SN模糊搜索。


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDeviceManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        homeViewModel = new ViewModelProvider(this).get(InstanceViewModel.class);
        homeViewModel.addContext(this);

        // 搜索
        binding.searchView.setVoiceSearch(false);
        binding.searchView.setEllipsize(true);
        binding.searchView.setHint(getString(R.string.device_search_hint));
        binding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Only the name filter is taken from the query; searchData restarts at page 1 with
                // it.
                userInstanceName = query;
                searchData();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        binding.searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });

        binding.searchView.setSubmitOnClick(true);

        binding.toolbar.setLeftClickListener(v -> finish())
                .addAction(new TitleBar.ImageAction(R.drawable.icon_action_query) {
                    @SingleClick
                    @Override
                    public void performAction(View view) {
                        binding.searchView.showSearch();
                    }
                });

        // A span count of 1 gives a single-column vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(DeviceManagerActivity.this, 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(layoutManager);

        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(DeviceManagerActivity.this, 10f), DensityUtils.dp2px(DeviceManagerActivity.this, 10f)));

        mInstants = new ArrayList<>();

        myRecycleViewAdapter = new DeviceManagerViewAdapter(DeviceManagerActivity.this, mInstants);
        // Recomputes the selection from the adapter's items on every click. Copy and rename are
        // enabled when at least one item is selected. Check-all is ticked only when every loaded
        // item is selected; for example, 20 of 20 ticks it and 19 of 20 clears it.
        myRecycleViewAdapter.setOnItemClickListener(instant -> {
            List<Instants.Instant> collect = myRecycleViewAdapter.getInstants()
                    .stream().filter(item -> (item.isSelect()))
                    .collect(Collectors.toList());
            if (collect.isEmpty()) {
                binding.btnCopy.setEnabled(false);
                binding.btnUpdateName.setEnabled(false);

                binding.cbCheckAll.setChecked(false);
            } else {
                binding.btnCopy.setEnabled(true);
                binding.btnUpdateName.setEnabled(true);

                binding.cbCheckAll.setChecked(collect.size() == mInstants.size());
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        binding.btnCopy.setOnClickListener(v -> {
            List<Instants.Instant> collect = myRecycleViewAdapter.getInstants()
                    .stream().filter(item -> (item.isSelect()))
                    .collect(Collectors.toList());
            if (collect.isEmpty()) {
                XToastUtils.toast(getString(R.string.device_copy_hint));
                return;
            }
            //复制功能
            StringBuilder str = new StringBuilder();
            for (Instants.Instant instant : collect) {
                // Keeps the part of the code after the last hyphen, so "AB-12-XYZ" gives "XYZ". A
                // code without a hyphen gives lastIndexOf -1, plus 1 is 0, so the whole code is
                // kept.
                str.append(instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1)).append(",");
            }
            // The final substring drops the trailing comma. The empty check above guarantees at
            // least one entry, so the length is at least 1.
            CommonUtil.copyToClipboard(DeviceManagerActivity.this, str.substring(0, str.length() - 1));
        });

        binding.btnUpdateName.setOnClickListener(v -> {
            List<Instants.Instant> collect = myRecycleViewAdapter.getInstants()
                    .stream().filter(Instants.Instant::isSelect)
                    .collect(Collectors.toList());

            if (collect.isEmpty()) {
                XToastUtils.toast(getString(R.string.device_update_name_hint));
                return;
            }

            // Collects the selected items' bind ids, not instance codes, into the list sent with
            // the new name. The dialog is prefilled with the first selected item's name.
            ArrayList<Integer> instanceIds = collect
                    .stream()
                    .map(Instants.Instant::getBindId)
                    .collect(ArrayList::new, ArrayList::add, ArrayList::addAll);

            UpdateSLNameDialogFragment updateSLNameDialogFragment = new UpdateSLNameDialogFragment();
            updateSLNameDialogFragment.setInstantInfo(collect.get(0).getUserInstanceName());
            updateSLNameDialogFragment.setDialogButtonListener(new UpdateSLNameDialogFragment.DialogButtonClickListener() {
                @Override
                public void leftOnClick(UpdateSLNameDialogFragment dialogFragment) {
                    dialogFragment.dismiss();
                }

                @Override
                public void rightOnClick(UpdateSLNameDialogFragment dialogFragment, String slName) {
                    if (loading != null) {
                        loading.show();
                    }
                    // The comOperationResult observer dismisses the loading shown here; on success
                    // it reloads page 1 and clears check-all.
                    homeViewModel.changeInstanceName(slName, instanceIds);
                    dialogFragment.dismiss();
                }
            });

            updateSLNameDialogFragment.show(getSupportFragmentManager(), "updateSLNameDialogFragment");
        });

        ViewUtils.setViewsFont(binding.refreshLayout);
        // After a 400 ms delay, initData clears both filters and reloads page 1. finishRefresh
        // runs as soon as the request is issued, without waiting for its result.
        binding.refreshLayout.setOnRefreshListener(refreshLayout ->
                refreshLayout.getLayout()
                        .postDelayed(() -> {
                            initData();
                            refreshLayout.finishRefresh();
                        }, 400));
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout ->
                refreshLayout.getLayout()
                        .postDelayed(() -> {
                            // Compares loaded items with the server total. For example, with total
                            // 45, 40 loaded items request another page, while 45 shows the
                            // no-more-data footer.
                            if (myRecycleViewAdapter.getItemCount() >= total) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }

                            try {
                                // loadMore advances pageNo before requesting, and finishLoadMore
                                // runs once the request is issued, not once the page arrives.
                                loadMore();
                                refreshLayout.finishLoadMore();
                            } catch (Exception e) {
                                XLog.e("加载更多失败：" + e.getMessage());
                            }
                        }, 400));

        // Applies the box's new state to every loaded item, then redraws the whole list. The
        // buttons follow the box directly, without counting the selection.
        binding.cbCheckAll.setOnClickListener(v -> {
            for (Instants.Instant instant : mInstants) {
                instant.setSelect(binding.cbCheckAll.isChecked());
            }
            if (!binding.cbCheckAll.isChecked()) {
                binding.btnCopy.setEnabled(false);
                binding.btnUpdateName.setEnabled(false);
            } else {
                binding.btnCopy.setEnabled(true);
                binding.btnUpdateName.setEnabled(true);
            }
            myRecycleViewAdapter.notifyDataSetChanged();
        });

        // The first request goes out before the observers below are attached. LiveData delivers
        // its latest value when an observer becomes active, so the result still arrives. Without a
        // token, nothing is requested.
        initData();

        //显示服务列表
        homeViewModel.getInstanceResult().observe(this, new Observer<InstanceResult>() {
            @Override
            public void onChanged(InstanceResult instanceResult) {
                if (instanceResult == null) {
                    return;
                }
                if (instanceResult.getError() != null) {
                    XToastUtils.toast(instanceResult.getError(), Toast.LENGTH_SHORT);
                    // A failed first page leaves pageNo at 1, so a later refresh still starts from
                    // the top.
                    if (pageNo > 1) {
                        pageNo -= 1;
                    }
                }
                if (instanceResult.getSuccess() != null) {
                    Log.i("HomeFragment", "onChanged: " + instanceResult.getSuccess());

                    Instants instants = instanceResult.getSuccess().getInstances();
                    List<Instants.Instant> list = instants.getList();
                    // Taken for any empty page, including one reached by load-more. total and
                    // mInstants are left unchanged, and tapping the empty-state view triggers a
                    // pull refresh.
                    if (list == null || list.isEmpty()) {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.rlBottom.setVisibility(View.GONE);
                        binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());
                        binding.refreshLayout.setEnableLoadMore(false);
                        return;
                    }
                    //设置总数
                    total = instants.getTotal();
                    // On page 1, mInstants becomes the received list, and later pages append to
                    // that same list object.
                    if (pageNo == 1) {
                        mInstants = list;
                    } else {
                        mInstants.addAll(list);
                    }
                    myRecycleViewAdapter.setItems(mInstants);
                    // Clears the no-more-data footer set by an earlier load-more, so scrolling can
                    // request pages again.
                    binding.refreshLayout.resetNoMoreData();
                    binding.llStateful.setVisibility(View.GONE);
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.rlBottom.setVisibility(View.VISIBLE);
                    // For example, total 45 with 40 loaded keeps load-more on, while 45 loaded
                    // turns it off.
                    if (total > mInstants.size()) {
                        //总数 > 当前请求到的数量
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        homeViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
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

                    // initData also clears the search filter, so a rename shows the unfiltered
                    // first page. Check-all is unticked because the reloaded items come back as a
                    // new list.
                    initData();

                    binding.cbCheckAll.setChecked(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A back press while the search view is open only closes it. The activity finishes on the
        // next back press.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.searchView.isSearchOpen()) {
            binding.searchView.closeSearch();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 页面的初始化
     */
    public void initData() {
        // Without a stored token, no request is made and pageNo and the filters keep their values.
        if (!checkToken()) return;

        pageNo = 1;
        // Both filters are cleared, so refresh and reload always show the unfiltered list.
        userInstanceName = "";
        instanceCode = "";

        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, null, null, false, false, false, orderby);
    }

    /**
     * Unlike initData, this keeps userInstanceName as set by the query. instanceCode is only ever
     * assigned an empty string, in initData, so it is sent empty.
     */
    public void searchData() {
        if (!checkToken()) return;

        pageNo = 1;

        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, null, null, false, false, false, orderby);
    }

    /**
     * Advances the page before the request; the counter is rolled back if the request fails.
     */
    private void loadMore() {
        pageNo += 1;
        homeViewModel.getInstances(pageNo, pageSize, instanceCode, userInstanceName, null, null, false, false, false, orderby);
    }

    /**
     * A token counts as present only when it is non-null and non-empty.
     */
    private boolean checkToken() {
        String token = TokenUtils.getToken();
        return !TextUtils.isEmpty(token);
    }
}
