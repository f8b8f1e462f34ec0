/*
 * Lists the user's own apps a page at a time, lets the user check some, and asks the server to
 * install each checked app on the cloud phones passed in by the caller. Page requests go out from
 * queryData(). Their results arrive in the appResult observer, which replaces or appends to the
 * list and shows the empty state when there is nothing to show. The install button sends one
 * request per checked app and counts the answers in pendingInstalls, closing the loading dialog,
 * and then the screen, only when all of them are in.
 */
package com.beltetec.cloud.ui.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.ChooseAppViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.App;
import com.beltetec.cloud.data.model.Apps;
import com.beltetec.cloud.databinding.ActivityChooseAppBinding;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 安装应用：从用户的应用列表中选择应用（最多 5 个），安装到调用方传入的云手机上。
 * Extras: "chooseIds" (instance codes), "chooseNames" (names shown at the bottom).
 */
public class ChooseAppActivity extends BaseActivity {

    private ActivityChooseAppBinding binding;

    private AppViewModel appViewModel;

    private ChooseAppViewAdapter myRecycleViewAdapter;

    private List<App> apps = new ArrayList<>();

    /**
     * Instance codes from the caller. This may be null, which the install button checks before
     * sending anything.
     */
    private ArrayList<String> chooseIds;

    /**
     * Item count reported by the server. It stays 0 until the first page arrives, so scrolling
     * asks for no next page before then.
     */
    private Long total = 0L;
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    /**
     * True while a page request is on its way, so scrolling does not ask for the same page twice.
     */
    private boolean pageLoading = false;

    /**
     * Install requests still unanswered; each selected app is one request.
     */
    private int pendingInstalls = 0;
    private boolean installSucceeded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish()).setTitle(getString(R.string.title_select_an_application));

        chooseIds = getIntent().getStringArrayListExtra("chooseIds");
        binding.tvRenewSelect.setText(getIntent().getStringExtra("chooseNames"));
        binding.btnChange.setText(getString(R.string.common_install));

        initViews();
        initViewModel();
        initData();
    }

    private void initViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        myRecycleViewAdapter = new ChooseAppViewAdapter(this, apps);
        myRecycleViewAdapter.setOnItemClickListener(app -> updateSelected());
        binding.list.setAdapter(myRecycleViewAdapter);
        // next page once the list is scrolled to its end
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Example: with total 45 and pageSize 20, pages 1, 2 and 3 are requested. After
                // that apps.size() is 45 and scrolling stops asking.
                if (!recyclerView.canScrollVertically(1) && !pageLoading && apps.size() < total) {
                    pageNo += 1;
                    queryData();
                }
            }
        });
        // Tapping the empty state reloads from page 1.
        binding.llStateful.setOnClickListener(v -> initData());

        binding.btnChange.setOnClickListener(v -> {
            List<App> checked = apps.stream().filter(App::isSelect).collect(Collectors.toList());
            if (checked.isEmpty()) {
                XToastUtils.toast(getString(R.string.title_select_an_application));
                return;
            }
            if (chooseIds == null || chooseIds.isEmpty()) {
                XToastUtils.toast(getString(R.string.common_select_device_tip));
                return;
            }
            if (loading != null) {
                loading.show();
            }
            // Set before the loop, so each answer decrements a counter that already holds the full
            // count.
            pendingInstalls = checked.size();
            installSucceeded = false;
            // installApp takes one app at a time
            for (App app : checked) {
                appViewModel.installApp(app.getId(), chooseIds);
            }
        });
        updateSelected();
    }

    private void initViewModel() {
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(this);

        appViewModel.getAppResult().observe(this, appResult -> {
            // Cleared on every answer, success or error, so that scrolling may ask again.
            pageLoading = false;
            if (appResult == null) {
                return;
            }
            if (appResult.getError() != null) {
                // Undoes the scroll listener's increment, so the next scroll asks for the failed
                // page again. Page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                XToastUtils.toast(appResult.getError());
            }
            if (appResult.getSuccess() != null) {
                Apps page = appResult.getSuccess().getApps();
                List<App> list = page == null ? null : page.getList();
                // Page 1 replaces the list, as on a reload, while later pages append to it.
                if (pageNo == 1) {
                    apps.clear();
                }
                if (list != null) {
                    apps.addAll(list);
                    // Without a total from the server the list size is used, which makes
                    // apps.size() < total false and stops paging.
                    total = page.getTotal() == null ? apps.size() : page.getTotal();
                }
                myRecycleViewAdapter.setItems(apps);
                boolean empty = apps.isEmpty();
                binding.list.setVisibility(empty ? View.GONE : View.VISIBLE);
                binding.llStateful.setVisibility(empty ? View.VISIBLE : View.GONE);
                updateSelected();
            }
        });

        appViewModel.getComOperationResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                installSucceeded = true;
                XToastUtils.toast(result.getSuccess().getObject().toString(), Toast.LENGTH_SHORT);
            }
            // Each answer counts once, success or not. Example: with three apps where one fails,
            // the third answer brings the count to 0, the loading dialog closes and, because at
            // least one succeeded, the screen finishes. If all three fail, the screen stays open.
            pendingInstalls--;
            // The test is <= 0 rather than == 0, so an answer arriving with nothing counted still
            // closes the loading dialog.
            if (pendingInstalls <= 0) {
                if (loading != null) {
                    loading.dismiss();
                }
                if (installSucceeded) {
                    finish();
                }
            }
        });
    }

    /**
     * Shows how many apps are checked and enables the install button only when there are some.
     */
    private void updateSelected() {
        long count = apps.stream().filter(App::isSelect).count();
        binding.tvSelectCnt.setText(getString(R.string.common_selected) + count);
        binding.btnChange.setEnabled(count > 0);
    }

    private void initData() {
        pageNo = 1;
        queryData();
    }

    private void queryData() {
        pageLoading = true;
        // owner = true: the user's own apps
        appViewModel.getApps(pageNo, pageSize, null, true);
    }
}
