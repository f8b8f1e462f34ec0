/*
 * Shows the agreement dialog. The protocol text is built from an HTML string resource, and each
 * link in it is replaced with a span that opens ProtocolPreviewActivity inside the app.
 * disagreeFlag switches the dialog between two states. The first cancel press hides the text and
 * relabels the titles and buttons as a tip. A confirm press in that tip state restores the
 * original view, while a confirm press in the original view reports to the listener. A second
 * cancel press in the tip state only shows a toast. Back press and outside touches do not close
 * the dialog; the close icon does.
 */
package com.beltetec.cloud.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentManager;

import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.ButtonView;

public class ProtocolDialogFragment extends BaseDialogFragment {


    private WindowManager.LayoutParams mLayoutParams;

    private TextView tvTitleSub;

    private TextView tvTitle;

    private ImageView ivClose;

    private TextView tvContent;

    private ButtonView btCancel;

    private Button btConfirm;

    private DialogButtonClickListener mListener;

    //是否已点击过不同意
    private boolean disagreeFlag = false;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_protocol;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {

        findView(v);
        setListener();
    }

    private void findView(View view) {
        tvTitleSub = view.findViewById(R.id.tv_title_sub);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        btCancel = view.findViewById(R.id.bt_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm);
        ivClose = view.findViewById(R.id.iv_close);

        //这里把文本中的url地址进行修改替换
        Spanned spanned = HtmlCompat.fromHtml(getResources().getString(R.string.protocol_content), HtmlCompat.FROM_HTML_MODE_LEGACY);
        // Copies the parsed text into a mutable builder so its spans can be swapped.
        SpannableStringBuilder str = new SpannableStringBuilder(spanned);
        URLSpan[] spans = str.getSpans(0, spanned.length(), URLSpan.class);
        // Each replacement span takes the same start, end and flags as the link it replaces, and
        // the original URLSpan is then removed so that only the custom onClick runs.
        for (URLSpan urlSpan : spans) {
            MyURLSpan myURLSpan = new MyURLSpan(getContext(), urlSpan.getURL());
            str.setSpan(myURLSpan, str.getSpanStart(urlSpan), str.getSpanEnd(urlSpan), str.getSpanFlags(urlSpan));
            str.removeSpan(urlSpan);
        }
        tvContent.setText(str);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setListener() {

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already in the tip state: a further cancel only toasts and leaves the dialog
                // open.
                if (disagreeFlag) {
                    XToastUtils.toast(getString(R.string.protocol_prompt_disagree));
                } else {
                    // First cancel: hides the text and moves the titles and both button labels to
                    // the tip state.
                    disagreeFlag = true;
                    tvContent.setVisibility(View.GONE);
                    tvTitle.setText(getString(R.string.protocol_title_tip1));
                    tvTitleSub.setText(getString(R.string.protocol_title_tip2));
                    btCancel.setText(getString(R.string.still_disagree));
                    btConfirm.setText(getString(R.string.view_agreement));
                }
            }
        });
        ivClose.setOnClickListener(v -> dismiss());
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the tip state, confirm returns to the original text and labels without
                // notifying the listener.
                if (disagreeFlag) {
                    tvContent.setVisibility(View.VISIBLE);
                    tvTitle.setText(getString(R.string.protocol_title_tip));
                    tvTitleSub.setText(getString(R.string.protocol_title_tip3));
                    btCancel.setText(getString(R.string.disagree));
                    btConfirm.setText(getString(R.string.agree_and_continue));
                    disagreeFlag = false;
                }else {
                    // In the original state, confirm reports agreement; the dialog does not
                    // dismiss itself here.
                    if (mListener != null) {
                        mListener.rightOnClick(ProtocolDialogFragment.this);
                    }
                }
            }
        });
    }

    /**
     * Returns mLayoutParams when it is set, and the base parameters otherwise.
     */
    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        if (null != mLayoutParams) {
            return mLayoutParams;
        }
        return super.getLayoutParams(params);
    }


    /**
     * Together with the override below, this stops back press and outside touches from closing the
     * dialog.
     */
    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    public void show(FragmentManager fm) {
        if (null == fm) {
            return;
        }

        // A null manager returns without showing the dialog.
        show(fm, "AgreementProtocolFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }

    /**
     * dialog 中按钮点击监听
     */
    public interface DialogButtonClickListener {
        /**
         * A default no-op, so implementers may leave it out.
         */
        default void rightOnClick(ProtocolDialogFragment fragment) {
        }
    }

    /**
     * 将协议中的url更改为ProtocolPreviewActivity跳转
     */
    private static class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private Context context;

        /**
         * The context is taken at findView time; it is used to start the activity and to resolve
         * the link colour.
         */
        MyURLSpan(Context context, String url) {
            mUrl = url;
            this.context = context;
        }

        // 根据链接跳转到对应的协议页
        @Override
        @SingleClick
        public void onClick(View widget) {
            XLog.e("MyURLSpan ++++ " + mUrl);
            // Picks the page by substring. A URL containing "agreement" is tested first, so a URL
            // that holds both words takes that branch. A URL that holds neither does nothing.
            if (mUrl.contains("agreement")) {
                Intent intent = new Intent(context, ProtocolPreviewActivity.class);
                // The two branches differ only in the agreementType extra passed to
                // ProtocolPreviewActivity.
                intent.putExtra("agreementType", "yhxy");
                context.startActivity(intent);

            } else if (mUrl.contains("privacy")) {
                Intent intent = new Intent(context, ProtocolPreviewActivity.class);
                intent.putExtra("agreementType", "yszc");
                context.startActivity(intent);

            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Overrides the default link look with the primary colour and no underline.
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(context, R.color.color_primary));
            ds.setUnderlineText(false);
        }
    }
}
