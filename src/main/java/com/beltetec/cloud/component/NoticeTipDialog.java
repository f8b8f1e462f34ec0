/*
 * Fetches the latest notices through MessageViewModel and, if any come back, shows them one at a
 * time in a dialog that cannot be cancelled. Each notice's title is shown, its HTML body is loaded
 * into a WebView, and it is marked read. showTipsForce registers an observer on the last-notice
 * LiveData and then starts the request. A non-empty result builds and shows the dialog. Each
 * confirm click moves to the next notice; past the last one, the listener is called and the dialog
 * closes. The view model sits in a static field that showRichText reads, so showTipsForce must run
 * before any dialog is built.
 */
package com.beltetec.cloud.component;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.gson.Gson;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.Notice;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.viewModel.MessageViewModel;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.dialog.BaseDialog;

import java.util.List;

public class NoticeTipDialog extends BaseDialog {

    private List<Notice> mNotices;
    private WebView mTvContent;
    private TextView mTvTitle;
    private Button btConfirm;
    /**
     * Stays -1 until updateTips sets it to 0. Confirm pre-increments, so with 3 notices the clicks
     * give 1, 2, then 3, which is out of range and closes the dialog.
     */
    private int mIndex = -1;

    private static final Gson GSON = new Gson();

    private OnCallbackListener mListener;

    /**
     * Shared by every instance and set only in showTipsForce; building a dialog without that call
     * leaves it null when showRichText runs.
     */
    private static MessageViewModel messageViewModel;

    public NoticeTipDialog(Context context, List<Notice> notices, OnCallbackListener listener) {
        super(context, R.layout.dialog_notice_tips);
        setOnNoticeClickListener(listener);
        initViews();
        updateTips(notices);
    }

    public static void showTips(Context context, OnCallbackListener listener) {
        showTipsForce(context, listener);
    }

    public static void showTipsForce(Context context, OnCallbackListener listener) {
        // The context must implement both ViewModelStoreOwner and LifecycleOwner, or this cast and
        // the ones below throw ClassCastException.
        messageViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(MessageViewModel.class);
        messageViewModel.addContext(context);
        // A new observer is handed the value already held at once. The identity check below skips
        // that value, so only a fresh result can open a dialog.
        final Object staleResult = messageViewModel.getLastNoticeListResult().getValue();
        // Clearing earlier observers for this owner stops repeated calls from stacking callbacks
        // and opening duplicate dialogs.
        messageViewModel.getLastNoticeListResult().removeObservers((LifecycleOwner) context);
        messageViewModel.getLastNoticeListResult().observe((LifecycleOwner) context, lastNoticeResultResult -> {
            if (lastNoticeResultResult == null || lastNoticeResultResult == staleResult) {
                return;
            }
            if (lastNoticeResultResult.getError() != null) {
                XToastUtils.toast(lastNoticeResultResult.getError());
            }
            if (lastNoticeResultResult.getSuccess() != null) {
                ComOperationView result = lastNoticeResultResult.getSuccess();
                List<Notice> notices = (List<Notice>) result.getObject();
                if (notices != null && !notices.isEmpty()) {
                    new NoticeTipDialog(context, notices, listener).show();
                }
            }
        });
        // The request starts only after the observer is registered, so its result cannot arrive
        // unobserved.
        messageViewModel.getLastNoticesList();
    }

    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        btConfirm = findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(v -> {
            switchTipInfo(++mIndex);
        });
        // With both cancel paths off, the dialog closes only through the confirm path, which also
        // notifies the listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void updateTips(List<Notice> notices) {
        mNotices = notices;
        // On an empty or null list, mIndex stays -1 and nothing is rendered.
        if (notices != null && !notices.isEmpty() && mTvContent != null) {
            // 设置内容
            mIndex = 0;
            Notice notice = mNotices.get(mIndex);
            showRichText(notice);
        }
    }

    private void showRichText(Notice notice) {
        // 调用更新已读状态
        messageViewModel.updateNoticeRead(notice.getId());
        mTvTitle.setText(notice.getTitle());
        String htmlData = "<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">" +
                "<style>" +
                "body { margin:0; padding:0px; color:#555959;}" +
                "img, video { max-width:100%; }" +
                "</style>" +
                "</head>" +
                "<body>" +
                notice.getContent() +
                "</body>" +
                "</html>";

        mTvContent.getSettings().setJavaScriptEnabled(true);
        mTvContent.getSettings().setLoadWithOverviewMode(true);
        mTvContent.getSettings().setUseWideViewPort(true);

        mTvContent.loadDataWithBaseURL(null,
                htmlData, // HTML内容
                "text/html",
                "UTF-8",
                null);
    }

    private void switchTipInfo(int index) {
        if (mNotices == null || mNotices.isEmpty() || mTvContent == null) {
            return;
        }
        if (index >= 0 && index <= mNotices.size() - 1) {
            Notice notice = mNotices.get(index);

            showRichText(notice);
            if (index == mNotices.size()) {
                if (mListener != null) {
                    mListener.onCallback();
                }
                this.dismiss();
            }
        } else {
            // Reached once the index passes the end, for example index 3 in a list of 3.
            if (mListener != null) {
                mListener.onCallback();
            }
            this.dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnNoticeClickListener(OnCallbackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallbackListener{
        void onCallback();
    }


}
