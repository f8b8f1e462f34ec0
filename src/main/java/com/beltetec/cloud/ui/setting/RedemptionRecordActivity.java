/*
 * Shows redemption records as a paged list with pull-to-refresh and load-more. Refresh resets
 * pageNo to 1 and requests a page, and load-more advances pageNo first. The records observer
 * replaces the list for page 1 or appends later pages, stores the reported total and turns
 * load-more on or off by comparing that total with the loaded count. An empty page switches to a
 * clickable empty-state view.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.adapter.RedeemCodeRecordViewAdapter;
import com.beltetec.cloud.data.model.RedeemCodeRecordList;
import com.beltetec.cloud.databinding.ActivityRedemptionRecordBinding;
import com.beltetec.cloud.viewModel.RedeemCodeViewModel;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RedemptionRecordActivity extends AppCompatActivity {

    private ActivityRedemptionRecordBinding binding;
    private RedeemCodeRecordViewAdapter myRecycleViewAdapter;
    private List<RedeemCodeRecordList.RedeemCodeRecord> mAccreditList;
    private RedeemCodeViewModel redeemCodeViewModel;
    /**
     * Set from the last non-empty response and compared with the loaded count to decide whether
     * more pages exist.
     */
    private Long total = 0L;
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    /**
     * Stays null and is passed unchanged as the third argument of every records request.
     */
    private String instanceParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedemptionRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(v -> {
            finish();
        });

        // The view model has to exist first, because initViews ends by calling initData, which
        // uses it.
        initViewModel();

        // 初始化兑换记录列表界面
        initViews();
    }

    /**
     * 初始化ViewModel
     *
     */
    private void initViewModel() {
        redeemCodeViewModel = new ViewModelProvider(this).get(RedeemCodeViewModel.class);
        redeemCodeViewModel.addContext(this);

        redeemCodeViewModel.getRedeemCodeRecordsResult().observe(this, recordsResult -> {
            if (recordsResult == null) {
                return;
            }
            if (recordsResult.getError() != null) {
                XToastUtils.toast(recordsResult.getError());
                // 加载更多失败时回退页码，下次重新请求同一页
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
            }
            if (recordsResult.getSuccess() != null) {
                RedeemCodeRecordList redeemCodeRecordList = recordsResult.getSuccess();
                List<RedeemCodeRecordList.RedeemCodeRecord> recordList = redeemCodeRecordList.getList();

                // A null or empty page hides the list, shows the empty-state view, makes a click
                // on it trigger a refresh, and disables load-more.
                if (recordList != null && !recordList.isEmpty()) {

                    total = redeemCodeRecordList.getTotal();

                    if (pageNo == 1) {
                        // On page 1 the response list itself becomes the backing list, and later
                        // pages are appended to it.
                        mAccreditList = recordList;
                    } else {
                        mAccreditList.addAll(recordList);
                    }
                    myRecycleViewAdapter.setItems(mAccreditList);
                    binding.refreshLayout.resetNoMoreData();

                    // 显示列表
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);

                    // 根据总数判断是否有更多页面
                    if (total > mAccreditList.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // 隐藏列表
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.llStateful.setOnClickListener(v -> {
                        binding.refreshLayout.autoRefresh(); // 触发下拉刷新
                    });
                    binding.refreshLayout.setEnableLoadMore(false);
                }

            }
        });
    }

    /**
     * 初始化页面布局
     */
    private void initViews() {
        // A one-column grid lays the records out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // item高度自适应
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(layoutManager);

        mAccreditList = new ArrayList<>();
        myRecycleViewAdapter = new RedeemCodeRecordViewAdapter(this, mAccreditList);
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        ViewUtils.setViewsFont(binding.refreshLayout);

        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener(layout -> {
            // Both listeners wait 400 ms before acting. finishRefresh runs right after the request
            // is sent, not when the response arrives.
            layout.getLayout().postDelayed(() -> {
                // 刷新数据
                initData();
                layout.finishRefresh();
            }, 400);
        });
        // 设置上拉加载更多监听器
        binding.refreshLayout.setOnLoadMoreListener(layout -> {
            layout.getLayout().postDelayed(() -> {
                // 加载更多数据
                if (myRecycleViewAdapter.getItemCount() >= total) {
                    layout.finishLoadMoreWithNoMoreData();
                } else {
                    // 更新状态为加载更多
                    try {
                        loadMore();
                        layout.finishLoadMore();
                    } catch (Exception e) {
                        XLog.e("加载更多失败：" + e.getMessage());
                    }
                }
            }, 400);
        });

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Resetting to page 1 makes the observer replace the list instead of appending to it.
        pageNo = 1;
        redeemCodeViewModel.getRedeemCodeRecord(pageNo, pageSize, instanceParam);
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The page number moves ahead before the request and is rolled back by the observer if the
        // request fails.
        pageNo = pageNo + 1;
        redeemCodeViewModel.getRedeemCodeRecord(pageNo, pageSize, instanceParam);
    }
}
