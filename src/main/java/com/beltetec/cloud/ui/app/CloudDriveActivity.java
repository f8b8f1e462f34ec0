/*
 * Shows cloud-drive app files in a paged, pull-to-refresh list with two tabs and a storage-usage
 * bar, and starts installs, uploads and deletions from it. Every request goes through
 * AppViewModel, and its LiveData results come back to the observers set in initViewModel, which
 * replace or extend the list depending on pageNo. The tab listener, onResume and pull-to-refresh
 * each restart from page 1 via initData, while load-more advances one page via loadMore.
 * initViewModel must run before initTabLayout, because adding the first tab fires the selection
 * listener, which calls initData and needs appViewModel.
 */
package com.beltetec.cloud.ui.app;

import android.content.Intent;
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
import com.beltetec.cloud.adapter.CloudDriveViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.CloudFileList;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.CloudFIleResult;
import com.beltetec.cloud.data.result.CloudSizeResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.databinding.ActivityCloudDriveBinding;
import com.beltetec.cloud.ui.common.ChooseInstanceActivity;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.Constants;
import com.beltetec.cloud.util.FileSizeFormatter;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xpage.utils.Utils;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CloudDriveActivity extends BaseActivity {

    private ActivityCloudDriveBinding binding;

    private AppViewModel appViewModel;

    private CloudDriveViewAdapter myRecycleViewAdapter;

    /**
     * Rows shown by the adapter; after a page-1 response it becomes the response's own list
     * object, and later pages are appended to that object.
     */
    private List<CloudFileList.CloudFile> cloudFileList;


    /**
     * Sent with every page request; item taps only act on files whose category is also 2.
     */
    private Integer fileCategory = 2;

    // Owner:true 我的 false 推荐
    private Boolean owner = false;
    /**
     * Sent with page requests; tab 0 sets it true and tab 1 sets it false, so this initial false
     * only lasts until a tab is selected.
     */
    private Boolean isManage = false;

    /**
     * Total item count reported by the last non-empty response, compared with the loaded rows to
     * decide whether load-more stays enabled.
     */
    private Long total = 0L;

    /**
     * 1-based page last requested; loadMore raises it before the request and the error observer
     * lowers it again, so a failed page is retried.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;

    /**
     * Instances passed in by the launching screen; when non-empty, tapping a file installs onto
     * them directly instead of opening the instance picker.
     */
    private List<Instants.Instant> chooseInstants;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCloudDriveBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        binding.toolbar.setLeftClickListener(e -> {
            finish();
        });
        // initViews must come first so the adapter exists before any observer calls setItems on
        // it.
        initViews();
        initViewModel();
        initTabLayout();
        initData();
        // Runs after the first requests, which is fine because chooseInstants is only read when an
        // item is tapped.
        initExtra();
    }

    private void initTabLayout() {
        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 lists recommended files and hides the delete icon; tab 1 lists the user's
                // own files and shows the icon that opens the delete screen.
                int position = tab.getPosition();
                if (position == 0) {
                    fileCategory = 2;
                    owner = false;
                    isManage = true;
                    binding.ivCloudDel.setVisibility(View.GONE);
                } else {
                    if (tab.getPosition() == 1) {
                        fileCategory = 2;
                        owner = true;
                        isManage = false;
                        binding.ivCloudDel.setVisibility(View.VISIBLE);
                    }
                }
                // Each tab change restarts at page 1, so the previous tab's rows are replaced when
                // the response arrives.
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
        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(getString(R.string.app_recommend_app)));
        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(getString(R.string.app_my_app)));
    }


    private void initViewModel() {
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);
        // Merges one page response into the list: page 1 replaces the rows, later pages append,
        // and an empty page switches to the empty-state view.
        appViewModel.getCloudFileResult().observe(this, new Observer<CloudFIleResult>() {
            @Override
            public void onChanged(@Nullable CloudFIleResult cloudDiskPageResult) {
                if (cloudDiskPageResult == null) {
                    return;
                }
                if (cloudDiskPageResult.getError() != null) {
                    XToastUtils.toast(cloudDiskPageResult.getError());
                    // Undoes the increment made by loadMore so the next load-more asks for the
                    // same page again; page 1 is never lowered.
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                }
                if (cloudDiskPageResult.getSuccess() != null) {
                    CloudFileList cloudFileListUpdate = cloudDiskPageResult.getSuccess();
                    List<CloudFileList.CloudFile> cloudFilesUpdate = cloudFileListUpdate.getList();
                    // An empty result on any page, not only page 1, hides the list and disables
                    // load-more; tapping the empty view triggers a pull-to-refresh.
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
                        // Example with pageSize 20 and total 45: after pages 1 and 2 there are 20
                        // and 40 rows, so load-more stays on; page 3 brings 45 rows and turns it
                        // off.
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
                // Dismissed before the null check, so even a null result hides the spinner shown
                // by an install tap.
                if (loading != null) {
                    loading.dismiss();
                }
                if (installAppResult == null) {
                    return;
                }
                if (installAppResult.getError() != null) {
                    XToastUtils.toast(installAppResult.getError(), Toast.LENGTH_SHORT);
                }
                if (installAppResult.getSuccess() != null) {
                    // The success message is whatever the result object's toString returns.
                    XToastUtils.toast(installAppResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                }
            }
        });

        appViewModel.getCloudSizeResult().observe(this, new Observer<CloudSizeResult>() {
            @Override
            public void onChanged(@Nullable CloudSizeResult cloudSizeResult) {
                if (cloudSizeResult == null) {
                    return;
                }
                if (cloudSizeResult.getError() != null) {
                    XToastUtils.toast(cloudSizeResult.getError(), Toast.LENGTH_SHORT);
                }
                if (cloudSizeResult.getSuccess() != null) {
                    Long size = cloudSizeResult.getSuccess();
                    // Zero usage shows a fixed label instead of formatting; the progress bar and
                    // percentage below still run and show 0.00%.
                    if (size == 0) {
                        binding.tvCloudSize.setText("0G/8G");
                    } else {
                        binding.tvCloudSize.setText(FileSizeFormatter.format(size) + " / " + FileSizeFormatter.format(Constants.CLOUD_TOTAL_SIZE));
                    }
                    // The cast makes this a float division; for example, a size of one quarter of
                    // CLOUD_TOTAL_SIZE gives 25.0, shown as 25.00%.
                    float sizef = (float) size / Constants.CLOUD_TOTAL_SIZE * 100f;
                    binding.hpvCloud.setProgress(sizef);
                    binding.tvCloudPercentage.setText(String.format("%.2f",sizef) + "%");
                }
            }
        });
    }

    private void initViews() {

        // A one-column grid acts as a vertical list, with 2 dp of spacing around rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1,
                Utils.dp2px(this, 2),
                Utils.dp2px(this, 2)));
        // Starts empty; the adapter receives the response list later through setItems.
        cloudFileList = new ArrayList<>();
        myRecycleViewAdapter = new CloudDriveViewAdapter(this, cloudFileList);
        myRecycleViewAdapter.setOnItemClickListener(new CloudDriveViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CloudFileList.CloudFile cloudFile) {
                // Only category-2 files react to a tap. With preselected instances, the install
                // request goes straight out and its result arrives in the ComOperationResult
                // observer; otherwise the instance picker opens with this file's id.
                if (cloudFile.getFileCategory() == 2) {
                    if (chooseInstants != null && !chooseInstants.isEmpty()) {
                        if (loading != null) {
                            loading.show();
                        }
                        // The install call takes only the instance codes, not the full instance
                        // objects.
                        List<String> instantCodes = chooseInstants.stream().map(Instants.Instant::getInstanceCode).collect(Collectors.toList());
                        appViewModel.installApp(cloudFile.getId(), instantCodes);
                    }else {
                        Intent intent = new Intent(CloudDriveActivity.this, ChooseInstanceActivity.class);
                        intent.putExtra("type", "cloud");
                        intent.putExtra("installAppId", cloudFile.getId());
                        startActivity(intent);
                    }
                }
            }
        });
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        ViewUtils.setViewsFont(binding.refreshLayout);

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Both handlers wait 400 ms, then finish the refresh or load-more right after sending
            // the request, without waiting for the response.
            refreshLayout.getLayout().postDelayed(() -> {
                initData();
                refreshLayout.finishRefresh();
            }, 400);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Stops when the adapter already holds total rows or more; total is 0 until a
                // non-empty response arrives.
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

        binding.btUpload.setOnClickListener(e -> {
            // The check is called with 0L; when it returns true, the upload screen is not opened.
            if (CommonUtil.checkCloudDiskMaxSize(CloudDriveActivity.this, 0L)) {
                XToastUtils.toast(getString(R.string.app_cloud_not_enough_space));
                return;
            }
            startActivity(new Intent(CloudDriveActivity.this, UploadAppActivity.class));
        });

        binding.ivCloudDel.setOnClickListener(e -> {
            startActivity(new Intent(CloudDriveActivity.this, DelCloudAppActivity.class));
        });
    }


    @Override
    protected void onResume() {
        // Reloads page 1 and the used size each time the screen returns, for example after
        // uploading or deleting on the screens opened here; this adds to the load fired by the
        // first tab selection.
        super.onResume();
        initData();
    }

    private void initData() {
        pageNo = 1;
        // pageNo is reset before the request so the observer treats the response as a replacement;
        // the storage-size request does not depend on the tab.
        appViewModel.getCloudDiskPage(pageNo, pageSize, null, fileCategory, owner, isManage);
        appViewModel.getCloudTotalSize();
    }

    private void loadMore() {
        // Incremented before the request so the observer appends the response; a failed response
        // rolls it back.
        pageNo = pageNo + 1;
        appViewModel.getCloudDiskPage(pageNo, pageSize, null, fileCategory, owner, isManage);
    }

    private void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("chooseInstants")) {
                // The extra is cast unchecked to a list of instances; when it is absent,
                // chooseInstants stays null and taps open the picker.
                chooseInstants = (List<Instants.Instant>) intent.getSerializableExtra("chooseInstants");
            }
        }
    }
}
