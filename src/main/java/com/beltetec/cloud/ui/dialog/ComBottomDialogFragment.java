/*
 * Shows a bottom dialog with a title, HTML content and one action button, all filled in by
 * initDialog before it is shown. Tapping the button passes the dialog type to the host listener;
 * the close icon only dismisses. For the "restore" type, the button starts disabled while a Timer
 * counts down on a background thread. Each tick is posted to a main-thread Handler, which updates
 * the label and finally enables the button. onDestroyView stops the timer and drops ticks that are
 * still queued.
 */
package com.beltetec.cloud.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;

import java.util.Timer;
import java.util.TimerTask;

public class ComBottomDialogFragment extends BaseBottomDialogFragment {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvButton;
    private ImageView ivClose;
    private ImageView ivClear;
    private String dialogType;
    private String dialogTitle;
    private String dialogContent;
    private String dialogButton;
    private DialogButtonClickListener mListener;

    /**
     * Countdown value, decreased by each tick before it is shown. Starting at 6, the label shows
     * (5) down to (1), and the sixth tick, about five seconds in, enables the button.
     */
    private int count = 6;
    private Timer timer;

    private TimerTask timerTask;


    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_common_bottom;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // Recreated by the system without initDialog, it has no content or listener: it closes.
        if (dialogContent == null) {
            dismiss();
            return;
        }
        findView(view);
        setListener();
    }

    /**
     * Must be called before show: onInflated reads these fields when the view is built and closes
     * the dialog if the content is null.
     */
    public void initDialog(String dialogType, String dialogTitle, String dialogContent, String dialogButton) {
        this.dialogType = dialogType;
        this.dialogTitle = dialogTitle;
        this.dialogContent = dialogContent;
        this.dialogButton = dialogButton;
    }

    private void findView(View view) {
        ivClose = view.findViewById(R.id.iv_close);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvButton = view.findViewById(R.id.tv_button);
        tvTitle.setText(dialogTitle);
        // dialogContent is parsed as HTML; onInflated has closed the dialog when it is null.
        tvContent.setText(Html.fromHtml(dialogContent, Html.FROM_HTML_MODE_LEGACY));
        tvButton.setText(dialogButton);
        // Only the restore type gets the countdown; other types keep an enabled button from the
        // start.
        if ("restore".equals(dialogType)) {
            tvButton.setEnabled(false);
            startTime();
        }
    }

    private void startTime() {
        // Cancels any earlier timer so that only one countdown runs at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so it only decreases count and hands a message to the
                // main-thread handler that changes the views. what is 1 once count reaches 0,
                // otherwise 0.
                Message message = new Message();
                count--;
                if (count <= 0) {
                    message.what = 1;
                } else {
                    message.what = 0;
                }
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // The first tick comes at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks once the view is gone, then drops a tick already queued for the handler.
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void setListener() {
        tvButton.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.btnOnClick(this, dialogType);
            }
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        return super.getLayoutParams(params);
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return super.getCanceledOnTouchOutside();
    }

    @Override
    protected boolean getCancelable() {
        return super.getCancelable();
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, "ComBottomDialogFragment");
    }

    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }

    public interface DialogButtonClickListener {
        void btnOnClick(ComBottomDialogFragment dialog, String dialogType);
    }

    /**
     * Bound to the main looper so that label changes run on the UI thread. Field initializers run
     * at construction, so the handler exists before startTime schedules any tick.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    tvButton.setText(getString(R.string.common_factory_restoration) + "(" + count + ")");
                    break;
                // Final tick: the label loses its number, the button is enabled and the timer is
                // stopped so no more ticks arrive.
                case 1:
                    tvButton.setText(getString(R.string.common_factory_restoration));
                    tvButton.setEnabled(true);
                    if(timer != null){
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask = null;
                    }
                    break;
            }
        }
    };
}
