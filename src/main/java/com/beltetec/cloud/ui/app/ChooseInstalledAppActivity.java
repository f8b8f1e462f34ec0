/*
 * Loads the apps installed on one cloud phone, lets the user check some, and then either
 * uninstalls them or cleans them, depending on the type extra. The installed list arrives through
 * one observer, which always replaces the list. Action results arrive through another, which
 * counts the answers down in pendingRequests and closes the screen once all are back and at least
 * one succeeded.
 */
package com.beltetec.cloud.ui.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.ChooseInstallAppViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.InstalledApp;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.ActivityChooseAppBinding;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 卸载应用 / 垃圾清理：列出一台云手机上已安装的应用，选中后卸载或清理。
 * Extras: "instant" (Instants.Instant), "type" = "uninstall" | "cleaning".
 */
public class ChooseInstalledAppActivity extends BaseActivity {

    private ActivityChooseAppBinding binding;

    private AppViewModel appViewModel;

    private ChooseInstallAppViewAdapter myRecycleViewAdapter;

    private List<InstalledApp> installedApps = new ArrayList<>();

    private Instants.Instant instant;

    private String type;

    /**
     * Requests still unanswered; each selected app is one request.
     */
    private int pendingRequests = 0;
    private boolean requestSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish()).setTitle(getString(R.string.title_select_an_application));

        // Without an instant nothing can be listed or sent, so the screen closes at once.
        instant = (Instants.Instant) getIntent().getSerializableExtra("instant");
        type = getIntent().getStringExtra("type");
        if (instant == null) {
            finish();
            return;
        }
        // Without a user name, the part of the instance code after its last hyphen is shown: a
        // code ab-12 shows 12. A code with no hyphen is shown whole, because lastIndexOf gives -1
        // and the substring starts at 0.
        binding.tvRenewSelect.setText(TextUtils.isEmpty(instant.getUserInstanceName())
                ? instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1)
                : instant.getUserInstanceName());
        binding.btnChange.setText(getString(R.string.action_confirm));

        initViews();
        initViewModel();
        initData();
    }

    private void initViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        myRecycleViewAdapter = new ChooseInstallAppViewAdapter(this, installedApps);
        myRecycleViewAdapter.setOnItemClickListener(app -> updateSelected());
        binding.list.setAdapter(myRecycleViewAdapter);
        binding.llStateful.setOnClickListener(v -> initData());

        binding.btnChange.setOnClickListener(v -> {
            List<InstalledApp> checked = installedApps.stream().filter(InstalledApp::isSelect).collect(Collectors.toList());
            if (checked.isEmpty()) {
                XToastUtils.toast(getString(R.string.title_select_an_application));
                return;
            }
            if (loading != null) {
                loading.show();
            }
            // an ArrayList: BaseOkHttpClient sends only an ArrayList as a JSON array
            ArrayList<String> instanceCodes = new ArrayList<>();
            // Every request targets the same single phone, so one list serves all of them.
            instanceCodes.add(instant.getInstanceCode());
            pendingRequests = checked.size();
            requestSucceeded = false;
            // one request per app: uninstall by app id, clean by package name
            for (InstalledApp app : checked) {
                // Any type other than cleaning, null included, uninstalls.
                if ("cleaning".equals(type)) {
                    appViewModel.cleaningApp(app.getPackageName(), instanceCodes);
                } else {
                    appViewModel.uninstallApp(app.getId(), instanceCodes);
                }
            }
        });
        updateSelected();
    }

    private void initViewModel() {
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);

        appViewModel.getInstalledAppResult().observe(this, result -> {
            // Closes the dialog shown by initData(), whether the load succeeded or failed.
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            // The list is cleared even on an error, so a failed load shows the empty state, and
            // tapping it retries.
            installedApps.clear();
            if (result.getSuccess() != null) {
                installedApps.addAll(result.getSuccess());
            }
            myRecycleViewAdapter.setItems(installedApps);
            boolean empty = installedApps.isEmpty();
            binding.list.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.llStateful.setVisibility(empty ? View.VISIBLE : View.GONE);
            updateSelected();
        });

        appViewModel.getComOperationResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                requestSucceeded = true;
                XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
            }
            // Each answer counts once, whether or not it succeeded, and the screen finishes only
            // if at least one did.
            pendingRequests--;
            if (pendingRequests <= 0) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (requestSucceeded) {
                    finish();
                }
            }
        });
    }

    /**
     * Shows how many apps are checked and enables the button only when there are some.
     */
    private void updateSelected() {
        long count = installedApps.stream().filter(InstalledApp::isSelect).count();
        binding.tvSelectCnt.setText(getString(R.string.common_selected) + count);
        binding.btnChange.setEnabled(count > 0);
    }

    private void initData() {
        if (loading != null) {
            loading.show();
        }
        // instant is non-null here, since onCreate returns before initData() when it is missing.
        appViewModel.getInstalledApps(instant.getId(), null, null);
    }
}
