/*
 * Shows the notice and notification rows, each opening its list screen, with a badge of unread
 * items on each. onCreate binds the badges and observes the unread result, and onResume triggers
 * the request. The observer then writes the notice and notify counts into the two badges.
 */
package com.beltetec.cloud.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.NoticeUnread;
import com.beltetec.cloud.databinding.ActivityMessageCenterBinding;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.textview.badge.Badge;
import com.xuexiang.xui.widget.textview.badge.BadgeView;

/**
 * @Desc：消息中心：公告和站内信两行，各带未读数量
 */
public class MessageCenterActivity extends BaseActivity {
    private ActivityMessageCenterBinding binding;
    private MessageViewModel messageViewModel;
    private Badge noticeBadge;
    private Badge notifyBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setLeftClickListener(view -> finish());
        binding.stvNotice.setOnClickListener(v -> startActivity(new Intent(this, NoticeActivity.class)));
        binding.stvNotifyMessage.setOnClickListener(v -> startActivity(new Intent(this, NotifyMessageActivity.class)));
        // Each row gets its own badge, as a Badge is bound to a single target view. Both are
        // created before the observer can set numbers on them.
        noticeBadge = countBadge().bindTarget(binding.stvNotice);
        notifyBadge = countBadge().bindTarget(binding.stvNotifyMessage);

        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.addContext(this);
        // An error only shows a toast and leaves the badges at their last numbers.
        messageViewModel.getUnreadCountResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null) {
                NoticeUnread unread = result.getSuccess();
                // Notices and notifications are counted separately from one NoticeUnread result.
                noticeBadge.setBadgeNumber(unread.getNoticeCount());
                notifyBadge.setBadgeNumber(unread.getNotifyCount());
            }
        });
    }

    private Badge countBadge() {
        // The badge sits at the end of the row, vertically centred, offset 16 in from the edge.
        return new BadgeView(this)
                .setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setBadgePadding(2, true)
                .setBadgeTextSize(10, true)
                .setGravityOffset(16, 0, true);
    }

    /**
     * The counts are read again each time the screen shows, so they fall after a notice is read
     * or the notifications are seen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        messageViewModel.getNoticeUnreadCount();
    }
}
