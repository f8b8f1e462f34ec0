/*
 * Shows the user's payment orders in a single-column list with pull-to-refresh and paged
 * load-more. Refresh resets pageNo to 1 and load-more advances it, and each asks PayOrderViewModel
 * for one page of pageSize orders. The LiveData observer then replaces or extends mOrderList,
 * hands it to the adapter, and enables load-more only while the reported total is larger than what
 * is shown. A failed request steps pageNo back, so the next load-more asks for the same page
 * again.
 */
package com.beltetec.cloud.ui.buy;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.OrderManagerViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.OrderList;
import com.beltetec.cloud.databinding.ActivityOrderBinding;
import com.beltetec.cloud.viewModel.PayOrderViewModel;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc：订单管理
 */
public class OrderManagerActivity extends BaseActivity {
    private ActivityOrderBinding binding;
    private OrderManagerViewAdapter myRecycleViewAdapter;
    /**
     * Total order count reported by the last successful page; load-more compares the shown count
     * against it.
     */
    private Long total = 0L;
    /**
     * Page currently requested, counted from 1.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    private List<OrderList.Order> mOrderList;
    private PayOrderViewModel payOrderViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(view -> {
            this.finish();
        });

        initViewModel();
        initViews();
    }

    private void initViewModel() {
        payOrderViewModel = new ViewModelProvider(this).get(PayOrderViewModel.class);
        payOrderViewModel.addContext(this);
        // The loading box is closed on every emission, even a null one.
        payOrderViewModel.getOrderListResult().observe(this, orderListOperationResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (orderListOperationResult == null) {
                return;
            }
            if (orderListOperationResult.getError() != null) {
                XToastUtils.toast(orderListOperationResult.getError());
                // Undoes the step taken by loadMore. Page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
            if (orderListOperationResult.getSuccess() != null) {
                // success
                OrderList orderList = orderListOperationResult.getSuccess();
                List<OrderList.Order> items = orderList.getList();
                // An empty page hides the list, shows the empty-state view, which refreshes when
                // tapped, and turns load-more off.
                if (items == null || items.isEmpty()) {
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());
                    binding.refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // 更新总数和列表
                total = orderList.getTotal();
                // Page 1 replaces the list with the returned one; later pages are appended to it.
                if (pageNo == 1) {
                    mOrderList = items;
                } else {
                    mOrderList.addAll(items);
                }
                myRecycleViewAdapter.setItems(mOrderList);
                // Clears any no-more-data state left by an earlier load-more, so the footer can
                // load again.
                binding.refreshLayout.resetNoMoreData();
                binding.rvDeviceManager.setVisibility(View.VISIBLE);
                binding.llStateful.setVisibility(View.GONE);
                // For example, with total 45 and pageSize 20, pages 1 and 2 show 20 and 40 and
                // keep load-more on, and page 3 brings 45 and turns it off.
                if (total > mOrderList.size()) {
                    binding.refreshLayout.setEnableLoadMore(true);
                } else {
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void initViews() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(gridLayoutManager);
        mOrderList = new ArrayList<>();
        myRecycleViewAdapter = new OrderManagerViewAdapter(this, mOrderList);
        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        ViewUtils.setViewsFont(binding.refreshLayout);

        // 下拉刷新下拉加载
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Both listeners wait 400 ms before acting. The refresh reloads page 1 and ends the
            // spinner right away, without waiting for the result.
            initData();
            refreshLayout.finishRefresh();
        }, 400));
        // 最后一条全显示加载更多
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> refreshLayout.getLayout().postDelayed(() -> {
            // Load-more stops with a no-more-data footer once the adapter already holds total
            // items, for example 45 of 45.
            Integer loadedCount = myRecycleViewAdapter.getItemCount();
            if (loadedCount >= total) {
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
        }, 400));

        // The first page is requested as soon as the views are set up.
        initData();
    }

    /**
     * Every call starts again from page 1 and passes null as the third argument.
     */
    private void initData() {
        if (loading != null) {
            loading.show();
        }
        pageNo = 1;
        payOrderViewModel.getPayOrderList(pageNo, pageSize, null);
    }

    private void loadMore() {
        // The page number advances before the request; the observer moves it back if the request
        // fails.
        pageNo += 1;
        payOrderViewModel.getPayOrderList(pageNo, pageSize, null);
    }
}
