/*
 * Shows a paged list of notices with pull-to-refresh and load-more, and tapping a notice opens its
 * detail screen with the notice id. Every request goes through the view model's notice call. A
 * single observer uses the shared pageNo to decide whether an arrived page replaces or extends
 * mNotices, so initData must reset pageNo to 1 before it asks. The list is read again from page
 * one on creation, on each pull-to-refresh and whenever the screen comes back to the front.
 */
package com.beltetec.cloud.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.NoticeViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.Notice;
import com.beltetec.cloud.data.model.NoticeList;
import com.beltetec.cloud.databinding.ActivityNoticeBinding;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc：公告列表，分页加载，下拉刷新；点一条打开详情
 */
public class NoticeActivity extends BaseActivity {
    private ActivityNoticeBinding binding;
    private MessageViewModel messageViewModel;
    private NoticeViewAdapter adapter;
    /**
     * Rows shown so far. When page one arrives this is swapped for a new list; later pages are
     * appended to it.
     */
    private List<Notice> mNotices = new ArrayList<>();
    /**
     * Item count the server reports for the whole list. Load more stays possible while this is
     * larger than the number of rows held.
     */
    private long total = 0;
    /**
     * Page last requested, counted from 1. The observer reads it to choose between replacing and
     * appending.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());

        initViewModel();
        initViews();
        initData();
    }

    private void initViewModel() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.addContext(this);
        messageViewModel.getNoticesResult().observe(this, result -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
                // A failed later page steps the counter back so the next load-more asks for the
                // same page again. For example, a failure on page 3 leaves pageNo at 2, and the
                // next load-more requests page 3 again.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
            NoticeList page = result.getSuccess();
            if (page == null) {
                return;
            }
            // A missing total counts as zero and a missing list as empty, so neither breaks the
            // merge below.
            total = page.getTotal() == null ? 0 : page.getTotal();
            List<Notice> items = page.getList() == null ? new ArrayList<>() : page.getList();
            // page one replaces the list (a refresh drops old rows), later pages are added to it
            if (pageNo == 1) {
                mNotices = new ArrayList<>(items);
            } else {
                mNotices.addAll(items);
            }
            // The adapter is handed the current list on every result, because page one swaps
            // mNotices for a new object.
            adapter.setItems(mNotices);
            boolean empty = mNotices.isEmpty();
            binding.rvDeviceManager.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.llStateful.setVisibility(empty ? View.VISIBLE : View.GONE);
            // With 25 notices and pages of 10, load more stays on after 10 and 20 rows and turns
            // off at 25.
            binding.refreshLayout.setEnableLoadMore(total > mNotices.size());
        });
    }

    private void initViews() {
        binding.rvDeviceManager.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeViewAdapter(this, mNotices);
        adapter.setOnItemClickListener(notice -> {
            Intent intent = new Intent(this, NoticeDetailActivity.class);
            intent.putExtra("id", notice.getId());
            startActivity(intent);
        });
        binding.rvDeviceManager.setAdapter(adapter);
        // Tapping the empty-state view starts a refresh of the layout.
        binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            // The refresh indicator is closed right after the request is sent, not when the data
            // arrives.
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When every row is already held, for example 20 of 20, nothing is requested and the
            // layout is told there is no more data.
            if (mNotices.size() >= total) {
                XToastUtils.toast(getString(R.string.common_data_loaded));
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo += 1;
                messageViewModel.getNotices(pageNo, pageSize);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initData() {
        if (loading != null) {
            loading.show();
        }
        // Resetting to page one makes the observer replace the old rows instead of appending to
        // them.
        pageNo = 1;
        messageViewModel.getNotices(pageNo, pageSize);
    }

    /**
     * Back from a notice's detail: the list is read again so the notice shows as read.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }
}
