/*
 * Lets the user pick installed apps from a four-column grid and upload them to cloud storage. Each
 * resume checks whether the installed-package list is readable. If it is, a background thread
 * gathers the apps and the adapter is built or refilled on the main thread; otherwise a tip is
 * shown. The upload button filters the selected apps, totals their APK sizes and checks cloud
 * capacity, and if the batch fits it hands the list to a reusable progress dialog while the screen
 * is kept on. Upload results arrive through the view model's LiveData and are counted until the
 * whole selection has reported, and then the selection is cleared.
 */
package com.beltetec.cloud.ui.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.UploadAppViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.component.CommonPermissionDialog;
import com.beltetec.cloud.data.model.UploadApp;
import com.beltetec.cloud.databinding.ActivityUploadAppBinding;
import com.beltetec.cloud.ui.dialog.UploadAppProgressFragment;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.Constants;
import com.beltetec.cloud.util.InstalledApps;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xui.utils.CollectionUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * @Desc：上传APP
 */
public class UploadAppActivity extends BaseActivity {
    private ActivityUploadAppBinding binding;
    private AppViewModel appViewModel;
    private RecyclerView recyclerView;
    private UploadAppViewAdapter adapter;
    /**
     * Replaced on each load by the background thread and read back on the main thread, where it is
     * passed to the adapter.
     */
    private List<UploadApp> appList;
    private UploadAppProgressFragment uploadAppProgressFragment;
    /**
     * Number of upload results received for the current batch. It is compared with the number of
     * selected apps to detect the end of a batch and is set back to 0 there.
     */
    private int installCnt = 0;
    // 防止重复加载数据的标志
    private boolean isDataLoading = false;
    // 权限对话框
    private CommonPermissionDialog permissionDialog;
    // 是否已经检查过权限
    private boolean hasCheckedPermission = false;

    /**
     * The result observer and the button listener are wired before any data exists, and both
     * return early on a null adapter until initData creates it on the first successful load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUploadAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(view -> {
            this.finish();
        });
        // The view model is scoped to this activity through its own ViewModelProvider.
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);
        recyclerView = binding.list;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        observeUploadResult();
        initUploadButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 检查权限并决定是否加载数据
        checkPermissionAndLoad();
    }

    /**
     * 检查权限并加载数据
     */
    private void checkPermissionAndLoad() {
        // When the check fails the list is left as it is and only the tip is made visible.
        if (canQueryInstalledApps()) {
            // 有权限，加载数据
            binding.llTip.setVisibility(View.GONE);
            initData();
        } else {
            // 没有权限，显示提示
            binding.llTip.setVisibility(View.VISIBLE);
            // 记录已经检查过权限
            if (!hasCheckedPermission) {
                hasCheckedPermission = true;
            }
        }
    }

    /**
     * 检查是否可以查询已安装的应用列表
     */
    private boolean canQueryInstalledApps() {
        // getInstalledPackages can return a filtered subset when the platform limits package
        // visibility, so only a count above five is taken as full access. Exactly five packages, a
        // null list or any exception all give false.
        try {
            List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
            if (installedPackages != null && installedPackages.size() > 5) {
                // 返回的应用超过5个，视为可以查询
                return true;
            }
        } catch (Exception e) {
            // 捕获异常，返回false
        }
        return false;
    }

    /**
     * 显示权限对话框
     */
    private void showPermissionDialog() {
        // 如果对话框已经显示，就不再重复显示
        if (permissionDialog != null && permissionDialog.isShowing()) {
            return;
        }

        // A new dialog is built whenever the previous one is not showing. It cannot be cancelled
        // by back or an outside touch, so one of the two buttons must be chosen.
        permissionDialog = new CommonPermissionDialog(this);
        permissionDialog.setCancelable(false);
        permissionDialog.setMessage(getString(R.string.common_storage_permission_tip))
                .setTitle(getString(R.string.common_permission_tip))
                .setNegtive(getString(R.string.common_close))
                .setPositive(getString(R.string.common_to_set))
                .setSingle(false).setOnClickBottomListener(new CommonPermissionDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        // 跳转到应用设置页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI opens this app's own details page in system settings.
                        // Coming back triggers onResume and a fresh check.
                        intent.setData(android.net.Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }

                    @Override
                    public void onNegtiveClick() {
                        permissionDialog.dismiss();
                        // 用户主动点击关闭按钮，关闭当前页面
                        finish();
                    }
                }).show();
    }

    /**
     * InstalledApps.getInstalledApps runs on a plain Thread. The flag is set before that thread
     * starts and cleared on the UI thread, so a resume that arrives mid-load returns early. The
     * list stays INVISIBLE unless a non-empty result arrives, so an empty or null result leaves it
     * hidden.
     */
    private void initData() {
        // 防止重复加载
        if (isDataLoading) {
            return;
        }
        isDataLoading = true;
        recyclerView.setVisibility(View.INVISIBLE);

        // 显示加载框
        if (loading != null) {
            loading.show();
        }

        // 在后台线程执行耗时操作
        new Thread(() -> {
            // 获取已安装应用
            appList = InstalledApps.getInstalledApps(this);

            // 切换到主线程更新UI
            runOnUiThread(() -> {
                isDataLoading = false;
                if (loading != null) {
                    loading.dismiss();
                }

                if (!CollectionUtils.isEmpty(appList)) {
                    // 初始化适配器
                    if (adapter == null) {
                        // The adapter and its click listener are created once. Later loads only
                        // swap the items, so the listener stays attached.
                        adapter = new UploadAppViewAdapter(this, appList);
                        recyclerView.setAdapter(adapter);

                        // 设置选择监听
                        adapter.setOnItemClickListener(app -> {
                            // Each item tap re-evaluates whether any app is selected, which
                            // enables or disables the upload button.
                            updateButtonState();
                        });
                    } else {
                        adapter.setItems(appList);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                }
            });
        }).start();
    }

    /**
     * Taps before the first load, and taps with nothing selected, do nothing.
     */
    private void initUploadButton() {
        binding.btnChange.setOnClickListener(v -> {
            if (adapter == null) {
                return;
            }
            List<UploadApp> selectedApps = adapter.getApps().stream().filter(UploadApp::isSelect).collect(Collectors.toList());
            if (selectedApps.isEmpty()) {
                // 没有选中的应用，不处理
                return;
            }
            // Sum of the selected APK sizes; for example, three apps of 10, 20 and 30 MB give 60
            // MB, which checkCloudDiskMaxSize then checks against the cloud limit.
            long apkSize = selectedApps.stream().mapToLong(UploadApp::getApkSize).sum();
            // 异步检查云盘容量
            AsyncRequestUtil.asyncCheckCloudMaxSize(UploadAppActivity.this, message -> {
                // Only a message whose what equals 1 goes on; any other value shows nothing. A
                // true result from checkCloudDiskMaxSize shows the limit tip instead of the upload
                // dialog.
                if (message.what == 1) {
                    if (CommonUtil.checkCloudDiskMaxSize(this, apkSize)) {
                        // CLOUD_TOTAL_SIZE is divided by 1024 three times to express bytes as
                        // gigabytes in the tip; for example, 10737418240 becomes 10.
                        XToastUtils.toast(getString(R.string.cloud_disk_max_size_tips) + Constants.CLOUD_TOTAL_SIZE / 1024 / 1024 / 1024 + "G");
                    } else {
                        showUploadDialog(selectedApps);
                    }
                }
                return false;
            });
        });
    }

    /**
     * The dialog fragment and its listeners are created once and reused. Each call only replaces
     * the app list and shows it again under the same tag.
     */
    private void showUploadDialog(List<UploadApp> selectedApps) {
        if (uploadAppProgressFragment == null) {
            uploadAppProgressFragment = new UploadAppProgressFragment();
            
            // 设置对话框按键监听
            uploadAppProgressFragment.setOnKeyListener((dialog, keyCode, event) -> {
                // Returning false leaves every key event to the dialog's normal handling, so the
                // toast informs the user but does not block the key.
                XToastUtils.toast(getString(R.string.app_upload_app_progress_fragment_cancel_tips), Toast.LENGTH_SHORT);
                return false;
            });
            // closeOnClick undoes what this method sets up: the keep-screen-on flag is cleared,
            // and the selection is reset so the button is disabled again.
            uploadAppProgressFragment.setDialogButtonListener(new UploadAppProgressFragment.DialogButtonClickListener() {
                @Override
                public void closeOnClick(UploadAppProgressFragment dialog) {
                    // 取消屏幕常亮
                    setKeepScreen(false);
                    // 重置选中状态
                    adapter.clearSelected();
                    updateButtonState();
                }

                // Nothing is reset on completion; clean-up waits for closeOnClick.
                @Override
                public void uploadComplete(UploadAppProgressFragment dialog) {
                }
            });
        }

        // 设置要上传的文件列表
        uploadAppProgressFragment.setUploadApps(selectedApps);

        // 显示对话框
        uploadAppProgressFragment.show(getSupportFragmentManager(), "uploadDialog");

        // 设置屏幕常亮
        setKeepScreen(true);
    }

    /**
     * Each non-null result counts as one finished app. On an error the loading box is closed, the
     * message is shown, and the counter is reset once it reaches the selected count. On success
     * the toast and reset happen only when installCnt equals the number of selected apps: with 3
     * selected, the first two successes are silent and the third clears the selection and sets
     * installCnt back to 0.
     */
    private void observeUploadResult() {
        appViewModel.getComOperationResult().observe(UploadAppActivity.this, comOperationResult -> {
            if (comOperationResult == null) {
                return;
            }
            // Results that arrive before the list is loaded are dropped without being counted.
            if (adapter == null) {
                return;
            }

            // 添加计数
            installCnt++;
            if (comOperationResult.getError() != null) {
                // 上传失败
                if (loading != null) {
                    loading.dismiss();
                }
                XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
                // 批次结束时重置计数
                if (installCnt >= adapter.getApps().stream().filter(UploadApp::isSelect).count()) {
                    installCnt = 0;
                }
                return;
            }

            List<UploadApp> uploadApps = adapter.getApps().stream().filter(UploadApp::isSelect).collect(Collectors.toList());
            if (comOperationResult.getSuccess() != null) {
                if (installCnt == uploadApps.size()) {
                    if (loading != null) {
                        loading.dismiss();
                    }
                    XToastUtils.toast(comOperationResult.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
                    // 修改appList中app的状态为未选中，刷新适配器
                    for (UploadApp app : appList) {
                        app.setSelect(false);
                    }
                    adapter.setItems(appList);
                    updateButtonState();
                    // 重置计数
                    installCnt = 0;
                }
            }
        });
    }

    private void updateButtonState() {
        // Before the adapter exists the button keeps whatever state it had.
        if (adapter == null) {
            return;
        }
        boolean hasSelected = adapter.getApps().stream().anyMatch(UploadApp::isSelect);
        binding.btnChange.setEnabled(hasSelected);
    }

    /**
     * The flag is set on this activity's window, so it only affects the screen while this window
     * is shown.
     */
    private void setKeepScreen(boolean b) {
        if (b) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //保持屏幕常亮
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the binding and the inherited loading dialog. The null checks on loading
        // protect callbacks that still run after this.
        super.onDestroy();
        binding = null;
        loading = null;
    }
}
