/*
 * Lists the user's own cloud files with checkboxes and deletes the selected ones after a
 * confirmation dialog. Pages load through AppViewModel into a replace-or-append observer, always
 * with owner true and isManage false. Confirming sends one delete request per selected file. Each
 * reply passes through updateProgress, which counts replies in installCnt; once the count equals
 * the number of selected files, it shows one result toast and reloads page 1. The action button
 * resets that counter before opening the dialog.
 */
package com.beltetec.cloud.ui.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.DelCloudViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.CloudFileList;
import com.beltetec.cloud.data.result.CloudFIleResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.databinding.ActivityDelCloudAppBinding;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DelCloudAppActivity extends BaseActivity {

    private ActivityDelCloudAppBinding binding;

    private AppViewModel appViewModel;

    private DelCloudViewAdapter myRecycleViewAdapter;

    private List<CloudFileList.CloudFile> cloudFileList;


    /**
     * Number of delete replies seen since the action button was last pressed; compared against the
     * selected-file count in updateProgress.
     */
    private Integer installCnt = 0;

    /**
     * Sent with every page request; the single tab only ever sets it to 2 again.
     */
    private Integer fileCategory = 2;

    /**
     * Total reported by the last non-empty page, checked against the loaded rows to decide on
     * load-more.
     */
    private Long total = 0L;
    /**
     * 1-based page last requested; raised by loadMore and rolled back on error.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDelCloudAppBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        binding.toolbar.setLeftClickListener(e -> {
            finish();
        });
        // There is no initData call here: adding the single tab in initTabLayout selects it and
        // fires onTabSelected, which loads page 1, so initViewModel must run before that.
        initViews();
        initViewModel();
        initTabLayout();
    }

    private void initTabLayout() {
        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    fileCategory = 2;
                }
                // Called for every selection, including the automatic one when the first tab is
                // added.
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
        // 添加标签并且设置标题
        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(getString(R.string.app_my_app)));
    }

    private void initViewModel() {
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);
        // Page 1 replaces the rows, later pages append, and an empty page shows the empty-state
        // view.
        appViewModel.getCloudFileResult().observe(this, new Observer<CloudFIleResult>() {
            @Override
            public void onChanged(@Nullable CloudFIleResult cloudDiskPageResult) {
                if (cloudDiskPageResult == null) {
                    return;
                }
                if (cloudDiskPageResult.getError() != null) {
                    XToastUtils.toast(cloudDiskPageResult.getError());
                    // Rolls back loadMore's increment so the failed page is requested again next
                    // time.
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
                if (cloudDiskPageResult.getSuccess() != null) {
                    CloudFileList cloudFileListUpdate = cloudDiskPageResult.getSuccess();
                    List<CloudFileList.CloudFile> cloudFilesUpdate = cloudFileListUpdate.getList();
                    if (cloudFilesUpdate == null || cloudFilesUpdate.isEmpty()) {
                        binding.rvDeviceManager.setVisibility(View.GONE);
                        binding.llStateful.setVisibility(View.VISIBLE);
                        binding.llStateful.setOnClickListener(e -> {
                            binding.refreshLayout.autoRefresh();
                        });
                        binding.refreshLayout.setEnableLoadMore(false);
                    } else {
                        total = cloudFileListUpdate.getTotal();
                        if (pageNo == 1) {
                            cloudFileList = cloudFilesUpdate;
                        } else {
                            cloudFileList.addAll(cloudFilesUpdate);
                        }

                        myRecycleViewAdapter.setItems(cloudFileList);
                        binding.refreshLayout.resetNoMoreData();
                        binding.rvDeviceManager.setVisibility(View.VISIBLE);
                        binding.llStateful.setVisibility(View.GONE);
                        // For example, with total 25, page 1 gives 20 rows and keeps load-more on;
                        // page 2 reaches 25 and turns it off.
                        if (total > cloudFileList.size()) {
                            binding.refreshLayout.setEnableLoadMore(true);
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            }
        });

        appViewModel.getComOperationResult().observe(this, new Observer<ComOperationResult>() {
            @Override
            public void onChanged(@Nullable ComOperationResult installAppResult) {
                // The spinner is dismissed on every reply, so it is hidden after the first delete
                // reply even while others are pending.
                if (loading != null) {
                    loading.dismiss();
                }
                // A null result counts toward the reply total as a failure.
                if (installAppResult == null) {
                    updateProgress(true);
                    return;
                }
                if (installAppResult.getError() != null) {
                    updateProgress(true);
                    XToastUtils.toast(installAppResult.getError(), Toast.LENGTH_SHORT);
                }
                if (installAppResult.getSuccess() != null) {
                    updateProgress(false);
                }
            }
        });
    }

    /**
     * Completion check for a batch of deletes. The selected count is recomputed from the adapter
     * on each call, and the toast reflects only the reply that reaches the count, not earlier
     * ones. Example: with 3 files selected, the first two replies only raise installCnt to 1 and
     * 2; the third makes it 3, shows success or failure according to that reply's isError, and
     * reloads.
     */
    private void updateProgress(boolean isError) {
        installCnt += 1;
        List<CloudFileList.CloudFile> cloudFiles = myRecycleViewAdapter.getCloudFileList().stream().filter(CloudFileList.CloudFile::isSelect).collect(Collectors.toList());
        if (installCnt == cloudFiles.size()) {
            if (loading != null) {
                loading.dismiss();
            }
            if (isError) {
                XToastUtils.toast(getString(R.string.del_cloud_app_fail), Toast.LENGTH_SHORT);
            } else {
                XToastUtils.toast(getString(R.string.del_cloud_app_success), Toast.LENGTH_SHORT);
            }
            // Reloading page 1 replaces the rows, so deleted files drop out of the list.
            initData();
        }
    }

    private void initViews() {

        // A one-column grid acts as a vertical list with 2 dp spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        //设置布局管理器的布局排列方式布局
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1,
                Utils.dp2px(this, 2),
                Utils.dp2px(this, 2)));
        cloudFileList = new ArrayList<>();
        myRecycleViewAdapter = new DelCloudViewAdapter(DelCloudAppActivity.this, cloudFileList);
        myRecycleViewAdapter.setOnItemClickListener(new DelCloudViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudFileList.CloudFile cloudFile) {
                // Keeps the action button and the check-all box in step with the current selection
                // after each tap.
                List<CloudFileList.CloudFile> cloudFileList = myRecycleViewAdapter.getCloudFileList();
                List<CloudFileList.CloudFile> appCloudFileList = cloudFileList.stream().filter(CloudFileList.CloudFile::isSelect).collect(Collectors.toList());
                if (appCloudFileList.isEmpty()) {
                    binding.btnOption.setEnabled(false);
                    binding.cbCheckAll.setChecked(false);
                } else {
                    binding.btnOption.setEnabled(true);
                    // The local cloudFileList hides the field, so the field list is named
                    // explicitly; for example, with 20 loaded rows, 20 selected checks the box and
                    // 19 clears it.
                    binding.cbCheckAll.setChecked(appCloudFileList.size() == DelCloudAppActivity.this.cloudFileList.size());
                }
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        ViewUtils.setViewsFont(binding.refreshLayout);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                initData();
                refreshLayout.finishRefresh();
            }, 400);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                if (myRecycleViewAdapter.getItemCount() >= total) {
                    XToastUtils.toast(getString(R.string.common_data_loaded));
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    try {
                        loadMore();
                        refreshLayout.finishLoadMore();
                    } catch (Exception e) {
                        XToastUtils.error("加载更多失败：" + e.getMessage());
                    }
                }
            }, 400);
        });

        binding.cbCheckAll.setOnClickListener(e -> {
            // Applies the box's new state to every row of the field list, then redraws the adapter
            // so the row checkboxes follow.
            for (CloudFileList.CloudFile cloudFile : cloudFileList) {
                cloudFile.setSelect(binding.cbCheckAll.isChecked());
            }
            if (!binding.cbCheckAll.isChecked()) {
                binding.btnOption.setEnabled(false);
            } else {
                binding.btnOption.setEnabled(true);
            }
            myRecycleViewAdapter.notifyDataSetChanged();
        });

        binding.btnOption.setOnClickListener(e -> {
            // Resets the reply counter so that replies from this batch are counted from zero.
            installCnt = 0;
            showDelCloudAppDialog();
        });

    }

    private void showDelCloudAppDialog() {
        // The selection is captured here, before the dialog opens, and this list is what the
        // confirm button deletes.
        List<CloudFileList.CloudFile> cloudFiles = myRecycleViewAdapter.getCloudFileList().stream().filter(CloudFileList.CloudFile::isSelect).collect(Collectors.toList());
        if (cloudFiles.isEmpty()) {
            XToastUtils.toast(getString(R.string.del_cloud_app_select_file_empty));
            return;
        }
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage(getString(R.string.del_cloud_app_tip))
                .setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        if (loading != null) {
                            loading.show();
                        }
                        // One deletedApp call per file; their replies arrive separately in the
                        // ComOperationResult observer.
                        for (CloudFileList.CloudFile cloudFile : cloudFiles) {
                            appViewModel.deletedApp(cloudFile.getId());
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen returns to the foreground.
        initData();
    }

    private void initData() {
        pageNo = 1;
        // owner true and isManage false restrict the list to the user's own files.
        appViewModel.getCloudDiskPage(pageNo, pageSize, null, fileCategory, true, false);
    }

    private void loadMore() {
        // Incremented before the request so the observer appends the response.
        pageNo = pageNo + 1;
        appViewModel.getCloudDiskPage(pageNo, pageSize, null, fileCategory, true, false);
    }

}
