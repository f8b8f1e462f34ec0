/*
 * Shows a paged list of transfer records with pull-to-refresh and load-more. initData resets to
 * page 1 and loadMore advances the page, and both call the same view model method. A single
 * observer then either replaces the list on page 1 or appends to it on later pages, and it enables
 * or disables load-more by comparing the reported total with the number of items held. The
 * observer reads pageNo when the response arrives, so pageNo is the state the request and result
 * paths share.
 */
package com.beltetec.cloud.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.adapter.TransferRecordViewAdapter;
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.databinding.ActivityTransferRecordBinding;
import com.beltetec.cloud.viewModel.TransferViewModel;
import com.xuexiang.xui.utils.ViewUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转授管理-转授记录列表
 */
public class TransferRecordActivity extends AppCompatActivity {
    private ActivityTransferRecordBinding binding;
    private TransferRecordViewAdapter myRecycleViewAdapter;
    private TransferViewModel transferViewModel;
    private List<AccreditList.Accredit> mAccreditList;
    /**
     * The total from the last non-empty page; load-more compares the adapter's item count against
     * it, and it starts at 0.
     */
    private Long total = 0L;
    /**
     * The page most recently requested. The observer uses it to choose between replacing and
     * appending, and an error rolls it back by one.
     */
    private Integer pageNo = 1;
    private Integer pageSize = 20;
    /**
     * This is never assigned in this class, so every request passes null for it.
     */
    private String instanceParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =ActivityTransferRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> {
            finish();
        });

        initViewModel();
        initViews();
    }

    private void initViewModel() {
        transferViewModel = new ViewModelProvider(this).get(TransferViewModel.class);
        transferViewModel.addContext(this);

        transferViewModel.getTransferRecordResult().observe(this, accreditRecordResult -> {
            if (accreditRecordResult == null) {
                return;
            }
            if (accreditRecordResult.getError() != null) {
                XToastUtils.toast(accreditRecordResult.getError());
                // Stepping back after an error makes the next load-more ask for the same page
                // again; page 1 is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
            if (accreditRecordResult.getSuccess() != null) {
                AccreditList accreditList = accreditRecordResult.getSuccess();
                List<AccreditList.Accredit> accreditArrayList = accreditList.getList();
                if (accreditArrayList != null && !accreditArrayList.isEmpty()) {
                    total = accreditList.getTotal();
                    if (pageNo == 1) {
                        // Page 1 adopts the response's list object itself, and later pages append
                        // into that same list.
                        mAccreditList = accreditArrayList;
                    } else {
                        mAccreditList.addAll(accreditArrayList);
                    }
                    myRecycleViewAdapter.setItems(mAccreditList);
                    binding.refreshLayout.resetNoMoreData();
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.llStateful.setVisibility(View.GONE);

                    // With a total of 45 and a page size of 20, load-more stays enabled after page
                    // 1 (20 items) and page 2 (40 items), and is disabled after page 3 (45 items).
                    if (total > mAccreditList.size()) {
                        binding.refreshLayout.setEnableLoadMore(true);
                    } else {
                        binding.refreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // An empty result shows the empty-state view, and tapping that view triggers a
                    // refresh.
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.llStateful.setOnClickListener(view -> binding.refreshLayout.autoRefresh());
                    binding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    private void initViews() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(layoutManager);

        mAccreditList = new ArrayList<>();
        myRecycleViewAdapter = new TransferRecordViewAdapter(this, mAccreditList);

        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        ViewUtils.setViewsFont(binding.refreshLayout);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // The request starts after a 400 ms delay, and finishRefresh is called right after
            // sending it rather than when the response arrives.
            refreshLayout.getLayout().postDelayed(() -> {
                    initData();
                    refreshLayout.finishRefresh();
            }, 400);
        });

        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshLayout.getLayout().postDelayed(() -> {
                // Load-more stops once the adapter holds at least the reported total; otherwise
                // the next page is requested.
                if (myRecycleViewAdapter.getItemCount() >= total) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        try {
                            loadMore();
                            refreshLayout.finishLoadMore();
                        } catch (Exception e) {
                            XLog.e("加载更多失败：" + e.getMessage());
                        }
                    }
            }, 400);
        });
        // The first page loads as soon as the views are ready.
        initData();
    }

    private void initData() {
        pageNo = 1;
        transferViewModel.getAccreditRecord(pageNo, pageSize, instanceParam);
    }

    private void loadMore() {
        pageNo++;
        transferViewModel.getAccreditRecord(pageNo, pageSize, instanceParam);
    }
}
