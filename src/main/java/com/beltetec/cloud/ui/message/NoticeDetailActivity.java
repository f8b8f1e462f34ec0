/*
 * Loads one notice by the id in the intent, shows it and marks it read. onCreate shows the loading
 * dialog and requests the detail. The detail observer closes the dialog and passes the notice to
 * showNotice. showNotice fills the title and time, renders the content as HTML in the WebView and,
 * if the notice is not yet read, sends the read update, whose result observer only reports errors.
 */
package com.beltetec.cloud.ui.message;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.base.BaseActivity;
import com.beltetec.cloud.data.model.Notice;
import com.beltetec.cloud.databinding.ActivityNoticeDetailBinding;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.XToastUtils;

/**
 * @Desc：公告详情：标题、时间、内容；打开即标为已读。公告 id 由 intent 的 "id" 传入。
 */
public class NoticeDetailActivity extends BaseActivity {
    private ActivityNoticeDetailBinding binding;
    private MessageViewModel messageViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNoticeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(view -> finish());
        // Overview mode and a wide viewport make the WebView honour the page's viewport meta tag
        // and fit the page to the screen width.
        binding.tvContent.getSettings().setLoadWithOverviewMode(true);
        binding.tvContent.getSettings().setUseWideViewPort(true);

        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.addContext(this);
        messageViewModel.getNoticeDetailResult().observe(this, result -> {
            // Closed before the null check, so the dialog goes away on every answer, even an empty
            // one.
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
            if (result.getSuccess() != null && result.getSuccess().getObject() != null) {
                showNotice((Notice) result.getSuccess().getObject());
            }
        });
        messageViewModel.getComOperationResult().observe(this, result -> {
            if (result != null && result.getError() != null) {
                XToastUtils.toast(result.getError());
            }
        });

        // A missing id defaults to 0 and is still requested.
        int id = getIntent().getIntExtra("id", 0);
        if (loading != null) {
            loading.show();
        }
        messageViewModel.getNoticeDetail(id);
    }

    private void showNotice(Notice notice) {
        binding.tvTitle.setText(notice.getTitle());
        if (notice.getCreateTime() != null) {
            binding.tvTime.setText(DateUtils.millis2String(notice.getCreateTime(), DateUtils.yyyyMMddHHmmss.get()));
        }
        // Images and videos are capped at the screen width, and null content gives an empty body.
        String html = "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>body { margin:0; padding:0px; color:#555959;} img, video { max-width:100%; }</style>"
                + "</head><body>" + (notice.getContent() == null ? "" : notice.getContent()) + "</body></html>";
        binding.tvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // A null read status counts as unread, so the update is sent.
        if (!Boolean.TRUE.equals(notice.getReadStatus())) {
            messageViewModel.updateNoticeRead(notice.getId());
        }
    }
}
