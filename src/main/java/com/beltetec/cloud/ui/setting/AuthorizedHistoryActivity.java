/*
 * Paged list of authorization records, split into two tabs whose positions 0 and 1 become
 * accreditStatus 1 and 2. Selecting a tab, pulling to refresh or tapping the empty view all
 * restart at page 1, while load-more advances pageNo. One LiveData observer receives every page
 * and uses pageNo to decide between replacing and appending, so pageNo must be set before each
 * request.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.AuthorizedHistoryViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.databinding.ActivityAuthorizedHistoryBinding;
import com.beltetec.cloud.viewModel.AuthorizedViewModel;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorizedHistoryActivity extends BaseActivity {

    private ActivityAuthorizedHistoryBinding binding;

    private AuthorizedViewModel authorizedViewModel;

    private AuthorizedHistoryViewAdapter myRecycleViewAdapter;

    /**
     * Backing list. On page 1 it is replaced by the response list itself, and later pages are
     * added into it.
     */
    private List<AccreditList.Accredit> mAccreditList;

    private Integer pageNo = 1;

    private Integer pageSize = 20;

    private Integer accreditStatus = 1;

    /**
     * Record count reported by the server, compared with the loaded size to decide whether
     * load-more stays available.
     */
    private Long total = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthorizedHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());

        initViews();
        initViewModel();
        initTabLayout();
    }

    /**
     * The listener is added before the tabs because adding the first tab to an empty TabLayout
     * selects it. That fires onTabSelected and makes the first request; the reverse order would
     * leave the list empty until a tab is tapped.
     */
    private void initTabLayout() {
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                accreditStatus = tab.getPosition() + 1;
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
        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(getString(R.string.authorized_tab_authorized)));
        binding.tabGroup.addTab(binding.tabGroup.newTab().setText(getString(R.string.authorized_tab_passive)));
    }

    private void initViewModel() {
        authorizedViewModel = new ViewModelProvider(this).get(AuthorizedViewModel.class);
        authorizedViewModel.addContext(this);
        authorizedViewModel.getAccreditRecordResult().observe(this, accreditRecordResult -> {
            if (accreditRecordResult == null) {
                return;
            }
            // On error the page counter is rolled back, so the next load-more asks for the same
            // page again. For example, if page 3 fails, pageNo returns to 2 and the next load-more
            // requests 3.
            if (accreditRecordResult.getError() != null) {
                XToastUtils.toast(accreditRecordResult.getError());
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
            if (accreditRecordResult.getSuccess() != null) {
                AccreditList accreditList = accreditRecordResult.getSuccess();
                List<AccreditList.Accredit> accreditListList = accreditList.getList();
                if (null != accreditListList && !accreditListList.isEmpty()) {
                    total = accreditList.getTotal();
                    // Page 1 replaces the list and later pages append. With total 45 and pageSize
                    // 20, load-more stays on after pages 1 and 2 (20 and 40 items) and turns off
                    // once page 3 brings the list to 45.
                    if (pageNo == 1) {
                        mAccreditList = accreditListList;
                    } else {
                        mAccreditList.addAll(accreditListList);
                    }
                    myRecycleViewAdapter.setItems(mAccreditList);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);
                    if (total > mAccreditList.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // An empty or missing list shows the empty-state view, whose tap starts a
                    // refresh, and load-more is turned off.
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void initViews() {
        //创建layoutManager实例
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        //设置布局方向
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局给RecyclerView
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);

        mAccreditList = new ArrayList<>();
        //创建适配器
        myRecycleViewAdapter = new AuthorizedHistoryViewAdapter(this, mAccreditList);
        //为RecyclerView安装适配器
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        ViewUtils.setViewsFont(binding.refreshLayout);
        // Refresh waits 400 ms, requests page 1, and ends the refresh animation at once without
        // waiting for the response.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            initData();
            refreshLayout.finishRefresh();
        }, 400));

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Once the adapter holds total items, the footer switches to no-more-data.
            // resetNoMoreData in the observer re-enables it after any non-empty response.
            if (myRecycleViewAdapter.getItemCount() >= total) {
                //设置之后，将不会再触发加载事件
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                try {
                    //加载更多数据
                    loadMore();
                    refreshLayout.finishLoadMore();
                } catch (Exception e) {
                    XLog.e("加载更多数据失败：" + e);
                }
            }
        }, 400));
    }

    private void initData() {
        // Resetting to 1 makes the observer replace the list instead of appending to it.
        pageNo = 1;
        authorizedViewModel.getAccreditRecord(pageNo, pageSize, accreditStatus);
    }

    private void loadMore() {
        // Incremented before the request because the observer reads pageNo to pick append mode.
        pageNo += 1;
        authorizedViewModel.getAccreditRecord(pageNo, pageSize, accreditStatus);
    }
}
