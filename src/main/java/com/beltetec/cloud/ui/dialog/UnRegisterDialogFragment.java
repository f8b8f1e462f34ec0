/*
 * Confirms account deletion. The confirm button starts disabled and shows a countdown: a Timer
 * thread posts messages to a main-thread Handler, which updates the label and finally enables the
 * button. Confirm reaches the listener only when the agree checkbox is ticked; otherwise a long
 * toast asks for it. onDestroyView cancels the timer and drops pending messages, so no update
 * reaches views that are gone. Back press and outside touches cannot cancel the dialog.
 */
package com.beltetec.cloud.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.beltetec.cloud.R;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 账号注销
 * */
public class UnRegisterDialogFragment extends BaseDialogFragment {

    private WindowManager.LayoutParams mLayoutParams;

    private TextView tvTips;
    private Button btConfirm, btCancel;
    private ImageView ivClose;
    private CheckBox rbAgree;

    private boolean mCancelable;

    private DialogButtonClickListener mListener;



    private Timer timer;

    private TimerTask timerTask;

    /**
     * Seconds in the countdown. The first run fires at once and drops the count to 5, so the label
     * reads (5) down to (1), and the message sent when it reaches 0 enables the button about five
     * seconds after start.
     */
    private int count = 6;

    /**
     * Bound to the main looper, so messages sent from the timer thread update the views on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the remaining seconds next to the confirm label.
                case 0:
                    btConfirm.setText(getString(R.string.setting_un_register_confirm) + "(" + count + ")");
                    break;
                // Countdown over: restores the plain label, enables confirm, and stops the timer
                // so no further messages arrive.
                case 1:
                    btConfirm.setText(getString(R.string.setting_un_register_confirm));
                    btConfirm.setEnabled(true);

                    if (timer != null) {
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


    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_dialog_un_register;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {

        findView(v);
        setListener();
    }

    private void findView(View view) {
        tvTips = view.findViewById(R.id.tv_tips);
        rbAgree = view.findViewById(R.id.rb_agree);
        btCancel = view.findViewById(R.id.bt_cancel);
        btConfirm = view.findViewById(R.id.bt_confirm);
        ivClose = view.findViewById(R.id.iv_close);

        tvTips.setText(Html.fromHtml( getString(R.string.setting_un_register_no_revert)));
        // Confirm stays disabled until the countdown sends its final message.
        btConfirm.setEnabled(false);
        startTime();
    }

    private void setListener() {
        btCancel.setOnClickListener(v -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        btConfirm.setOnClickListener(v -> {
            // The checkbox gates the listener; left unticked, the click only shows a long toast.
            if (!rbAgree.isChecked()) {
                XToastUtils.toast(getString(R.string.setting_un_register_no_revert_agree), Toast.LENGTH_LONG);
                return;
            }
            // The listener decides what happens next; the dialog is not dismissed here.
            if(mListener != null) mListener.rightOnClick(this);
        });
    }

    private void startTime() {
        // Cancels any earlier timer so that only one countdown ticks.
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
                // Runs on the Timer thread; count changes here and is read by the handler on the
                // main thread.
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
        // The first run happens at once, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A null token removes all pending messages, so none touch the views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask = null;
        }
    }

    @Override
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params) {
        if (null != mLayoutParams) {
            return mLayoutParams;
        }
        return super.getLayoutParams(params);
    }


    /**
     * This and the next override stop back press and outside touches from closing the dialog.
     */
    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    /**
     * A null manager returns without showing the dialog.
     */
    public void show(FragmentManager fm) {
        if (null == fm) {
            return;
        }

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
         * @param fragment 返回dialog
         */
        default void rightOnClick(UnRegisterDialogFragment fragment) {
        }
    }
}
