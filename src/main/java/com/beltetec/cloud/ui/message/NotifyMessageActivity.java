/*
 * Shows the in-app message list, paged and refreshable like the notice list but with no detail
 * screen. The message observer merges each page into mMessages according to the shared pageNo.
 * When the first page arrives, it asks the view model once to mark every message read. A second
 * observer only reports failures from the common operation result. initData resets pageNo to 1
 * before every fresh request.
 */
package com.beltetec.cloud.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.NotifyMessageViewAdapter;
import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.NotifyMessage;
import com.beltetec.cloud.data.model.NotifyMessageList;
import com.beltetec.cloud.databinding.ActivityNotifyMessageBinding;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc：站内信列表，分页加载，下拉刷新。消息没有详情：列表打开后（首页到达时）全部标为已读，
 * 本次仍按到达时的状态显示未读点。
 */
public class NotifyMessageActivity extends BaseActivity {
    private ActivityNotifyMessageBinding binding;
    private MessageViewModel messageViewModel;
    private NotifyMessageViewAdapter adapter;
    /**
     * Rows shown so far. Page one replaces the list with a new object; later pages are appended.
     */
    private List<NotifyMessage> mMessages = new ArrayList<>();
    /**
     * Total count reported by the server, compared with the rows held to decide whether load more
     * stays enabled.
     */
    private long total = 0;
    /**
     * Page last requested, counted from 1. A failed page above 1 is stepped back so the next
     * load-more retries it.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    /**
     * Set once the read-marking call has been made and never cleared, so refreshes within the same
     * screen don't send it again.
     */
    private boolean markedRead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNotifyMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());

        initViewModel();
        initViews();
        initData();
    }

    private void initViewModel() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.addContext(this);
        messageViewModel.getNotifyMessageResult().observe(this, result -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
                if (pageNo > 1) {
                    pageNo -= 1;
                }
            }
            NotifyMessageList page = result.getSuccess();
            if (page == null) {
                return;
            }
            // A missing total counts as zero and a missing list as empty.
            total = page.getTotal() == null ? 0 : page.getTotal();
            List<NotifyMessage> items = page.getList() == null ? new ArrayList<>() : page.getList();
            // Page one, as after a refresh, replaces the rows; any later page is added after them.
            if (pageNo == 1) {
                mMessages = new ArrayList<>(items);
            } else {
                mMessages.addAll(items);
            }
            // The adapter gets the current list on every result, because page one swaps mMessages
            // for a new object.
            adapter.setItems(mMessages);
            boolean empty = mMessages.isEmpty();
            binding.rvDeviceManager.setVisibility(empty ? View.GONE : View.VISIBLE);
            binding.llStateful.setVisibility(empty ? View.VISIBLE : View.GONE);
            // For example, 12 messages in pages of 10 keep load more on after the first page and
            // turn it off once all 12 are held.
            binding.refreshLayout.setEnableLoadMore(total > mMessages.size());
            // after the first page has come (so it still shows what was unread), mark all read once
            if (!markedRead) {
                markedRead = true;
                messageViewModel.updateNotifyMessageRead();
            }
        });
        // Only failures produce a message; a successful operation is silent.
        messageViewModel.getComOperationResult().observe(this, result -> {
            if (result != null && result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
        });
    }

    private void initViews() {
        binding.rvDeviceManager.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotifyMessageViewAdapter(this, mMessages);
        binding.rvDeviceManager.setAdapter(adapter);
        // Tapping the empty-state view starts a refresh of the layout.
        binding.llStateful.setOnClickListener(v -> binding.refreshLayout.autoRefresh());

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
            // The refresh indicator closes as soon as the request is sent, before the page
            // arrives.
            refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once every row is held, nothing is requested and the layout is told there is no more
            // data.
            if (mMessages.size() >= total) {
                XToastUtils.toast(getString(R.string.common_data_loaded));
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageNo += 1;
                messageViewModel.getNotifyMessages(pageNo, pageSize);
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initData() {
        if (loading != null) {
            loading.show();
        }
        // Starting again from page one makes the observer replace the rows instead of appending to
        // them.
        pageNo = 1;
        messageViewModel.getNotifyMessages(pageNo, pageSize);
    }
}
