/*
 * Shows an in-stream menu dialog for one cloud phone instance: its name and id, round-trip time
 * and loss readings, a row of streaming-mode buttons and a set of action entries. Callers call
 * initData and setRttValues before the view is built, because findView reads those fields once
 * when the layout is inflated; setRtt can later redraw the network readings in place. Each click
 * is forwarded to the DialogButtonClickListener, whose default methods restart a 15 second Timer
 * that dismisses the dialog on the main thread. Image quality, full screen and keyboard display
 * choices are kept through SpUtils.
 */
package com.beltetec.cloud.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalviza.cstreamingsdk.api.ImageQualityLevel;
import com.elvishew.xlog.XLog;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.model.ModeStreamingParam;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.xuexiang.xui.utils.XToastUtils;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MenuDialogFragment extends BaseMenuDialogFragment {

    /**
     * Creates the dialog with an empty argument Bundle; all data arrives later through initData
     * and the setters, not through arguments.
     */
    public static MenuDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        MenuDialogFragment dialogFragment = new MenuDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    private WindowManager.LayoutParams mLayoutParams;
    private String instanceCode, instanceName;
    /**
     * In-memory fallback only: getSwitchImageQuality prefers the value stored under the instance's
     * key and uses this field just when nothing is stored.
     */
    private ImageQualityLevel switchImageQuality = ImageQualityLevel.IQL_LEVEL1;
    private String switchLine;
    private boolean isFull = false;
    private boolean isShowKeyboard = true;
    // 多种清晰度模式
    private List<ModeStreamingParam> modeStreamingParams;
    /**
     * Currently highlighted mode, set by initData and replaced when a mode button is clicked.
     */
    private ModeStreamingParam selectedModeStreamingParam;

    /**
     * View references filled by findView; they stay null until the layout is inflated, which is
     * why setRtt checks them first.
     */
    LinearLayout ll_streaming_mode_container;
    ImageView iv_sl_change;
    ImageView iv_xnj;
    ImageView iv_sl_ttr;
    ImageView iv_sl_loss;
    TextView tv_xnj;
    TextView tv_sl_ttr;
    TextView tv_sl_loss;
    LinearLayout ll_back;
    LinearLayout ll_home;
    LinearLayout ll_menu;
    LinearLayout ll_setting;
    LinearLayout ll_switch;
    LinearLayout ll_upload;
    LinearLayout ll_logout;
    LinearLayout ll_clipboard;
    LinearLayout ll_xnj;
    /**
     * Network readings shown at inflation; setRttValues replaces these defaults, and -99 for
     * mIspType means no carrier suffix is shown.
     */
    private int mRtt = 10;
    private double mLossRate = 0.00;
    private Integer mIspType = -99;

    /**
     * Only stores the readings and touches no views, so call it before inflation, or use setRtt
     * afterwards to redraw.
     */
    public void setRttValues(int rtt, double lossRate, Integer ispType) {
        this.mRtt = rtt;
        this.mLossRate = lossRate;
        this.mIspType = ispType;
    }

    /**
     * Must run before the view is inflated: findView reads the name and code, and builds mode
     * buttons from the list, only once.
     */
    public void initData(String instanceCode, String instanceName, List<ModeStreamingParam> modeStreamingParams, ModeStreamingParam defaultSelected) {
        this.instanceCode = instanceCode;
        this.instanceName = instanceName;
        this.modeStreamingParams = modeStreamingParams;
        this.selectedModeStreamingParam = defaultSelected;
    }

    /**
     * Stores the level under a key made of instanceCode plus "_switchImageQuality", so each
     * instance keeps its own choice; initData should have set instanceCode first.
     */
    public void setSwitchImageQuality(ImageQualityLevel imageQualityLevel) {
        this.switchImageQuality = imageQualityLevel;
        SpUtils.putInt(getContext(), instanceCode + "_switchImageQuality", switchImageQuality.getValue());
    }

    public ImageQualityLevel getSwitchImageQuality() {
        // Reads the stored int back with the in-memory level as default; values 1 to 4 map to the
        // four levels and anything else falls back to IQL_LEVEL1, e.g. a stored 3 returns
        // IQL_LEVEL3.
        int quality = SpUtils.getInt(getContext(), instanceCode + "_switchImageQuality", switchImageQuality.getValue());
        switch (quality) {
            case 1:
                return ImageQualityLevel.IQL_LEVEL1;
            case 2:
                return ImageQualityLevel.IQL_LEVEL2;
            case 3:
                return ImageQualityLevel.IQL_LEVEL3;
            case 4:
                return ImageQualityLevel.IQL_LEVEL4;
            default:
                return ImageQualityLevel.IQL_LEVEL1;
        }
    }

    public String getSwitchLine() {
        return switchLine;
    }

    public void setSwitchLine(String line) {
        this.switchLine = line;
    }

    public boolean isFull() {
        // The stored preference wins over the field, which only serves as the default when nothing
        // has been saved yet.
        return SpUtils.getBoolean(getContext(), "cloud_full_screen", isFull);
    }

    public void setFull(boolean full) {
        this.isFull = full;
        SpUtils.putBoolean(getContext(), "cloud_full_screen", isFull);
    }

    public boolean isShowKeyboard() {
        return SpUtils.getBoolean(getContext(), "cloud_virtual_key", isShowKeyboard);
    }

    public void setShowKeyboard(boolean showKeyboard) {
        isShowKeyboard = showKeyboard;
        // Turning the keyboard off also forces cloud_levitated_sphere to true; turning it on
        // leaves that preference as it was.
        if (!isShowKeyboard) {
            // 如果关闭虚拟按键，则需要默认打开虚拟小球功能
            SpUtils.putBoolean(getContext(), "cloud_levitated_sphere", true);
        }
        SpUtils.putBoolean(getContext(), "cloud_virtual_key", isShowKeyboard);
    }

    public void setRtt(Context context, int rtt, double lossRate, Integer ispType) {
        // Returns without effect before findView has run, so readings passed this early are not
        // shown unless also given to setRttValues.
        if (tv_sl_ttr == null || tv_sl_loss == null) return;
        if (iv_sl_ttr == null || iv_sl_loss == null) return;
        String ispPrefix = "";
        // Carrier codes 1, 2 and 4 append a localized name; null, -99 or any other code leaves the
        // suffix empty.
        if (ispType != null && ispType != -99) {
            switch (ispType) {
                case 1:
                    ispPrefix = " " + this.getString(R.string.menu_china_mobile);
                    break;
                case 2:
                    ispPrefix = " " + this.getString(R.string.menu_china_unicom);
                    break;
                case 4:
                    ispPrefix = " " + this.getString(R.string.menu_china_telecom);
                    break;
            }
        }

        // Three bands: 1 to 100 ms good, 101 to 200 medium, and everything else, including 0 or
        // negative values, bad. For example rtt 150 with ispType 2 shows the medium icon and
        // colour and the medium text followed by " 150ms" and the carrier name.
        if (rtt > 0 && rtt <= 100) {
            iv_sl_ttr.setImageResource(R.mipmap.ic_menu_wifi);
            tv_sl_ttr.setTextColor(context.getResources().getColor(R.color.color_good));
            tv_sl_ttr.setText(String.format(Locale.getDefault(), context.getString(R.string.home_menu_ttr_good) + " %sms" + ispPrefix, rtt));
        } else if (rtt > 100 && rtt <= 200) {
            iv_sl_ttr.setImageResource(R.mipmap.ic_menu_wifi_medium);
            tv_sl_ttr.setTextColor(context.getResources().getColor(R.color.color_medium));
            tv_sl_ttr.setText(String.format(Locale.getDefault(), this.getString(R.string.home_menu_ttr_medium) + " %sms" + ispPrefix, rtt));
        } else {
            iv_sl_ttr.setImageResource(R.mipmap.ic_menu_wifi_bed);
            tv_sl_ttr.setTextColor(context.getResources().getColor(R.color.color_bed));
            tv_sl_ttr.setText(String.format(Locale.getDefault(), context.getString(R.string.home_menu_ttr_bad) + " %sms" + ispPrefix, rtt));
        }

        // Loss bands: 0 to 3 good, above 3 up to 5 medium, anything else bad, negative rates
        // included.
        if (lossRate >= 0 && lossRate <= 3) {
            iv_sl_loss.setImageResource(R.mipmap.ic_menu_loss);
            tv_sl_loss.setTextColor(context.getResources().getColor(R.color.color_good));
        } else if (lossRate > 3 && lossRate <= 5) {
            iv_sl_loss.setImageResource(R.mipmap.ic_menu_loss_meduim);
            tv_sl_loss.setTextColor(context.getResources().getColor(R.color.color_medium));
        } else {
            iv_sl_loss.setImageResource(R.mipmap.ic_menu_loss_bad);
            tv_sl_loss.setTextColor(context.getResources().getColor(R.color.color_bed));
        }
        // The %.01f pattern prints one decimal, so a rate of 4.04 shows as 4.0% with the medium
        // styling chosen above.
        tv_sl_loss.setText(String.format(Locale.getDefault(), context.getString(R.string.home_menu_loss_rate) + " %.01f%%", lossRate));
    }

    /**
     * Pending auto-dismiss timer; setTimer replaces it and the destroy callbacks cancel it.
     */
    private Timer menuTimer;

    @Override
    protected int getDialogLayoutResId() {
        int orientation = getResources().getConfiguration().orientation;
        // 2 is the landscape value of Configuration's orientation, which picks the horizontal
        // layout; portrait and undefined use the default one.
        if (orientation == 2) {
            return R.layout.fragment_dialog_menu_h;
        } else {
            return R.layout.fragment_dialog_menu;
        }
    }

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        // Wires all views once the layout exists; this is where the stored fields are first shown.
        findView(contentView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建定时器，指定时间后关闭dialog
        Log.e("CloudPhone", "onCreateView menuTimer init...");

        // Starts the dismiss countdown 100 ms later on the main thread rather than right away,
        // then returns the base class's view unchanged.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setTimer();
        }, 100);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Restarts the 15 second auto-dismiss: cancelling the previous Timer leaves only one pending
     * dismiss, so each listener default that calls this extends the dialog's life from that click.
     */
    public void setTimer() {
        if (menuTimer != null) {
            menuTimer.cancel();
        }
        Log.e("Timer----", "setTimer...");
        menuTimer = new Timer();
        menuTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the dismiss is posted to the main
                // looper where fragment calls belong.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The isAdded and isRemoving check skips the dismiss once the fragment has left or
                // is leaving, and any exception from dismiss is only logged.
                mainHandler.post(() -> {
                    // 确保 fragment 仍然附着且未在移除中
                    if (isAdded() && !isRemoving()) {
                        try {
                            XLog.e("onDestroyView menuTimer dismiss...");
                            dismiss();
                        } catch (Exception e) {
                            XLog.e("关闭dialog异常：" + e.getMessage());
                        }
                    }
                });
            }
        }, 15000); // 延迟 15 秒后执行
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels and clears the countdown when the view goes away so no dismiss fires afterwards;
        // a later setTimer simply creates a new Timer.
        if (menuTimer != null) {
            // 取消计时器，释放资源
            Log.e("CloudPhone", "onDestroyView menuTimer cannel...");
            menuTimer.cancel();
            menuTimer = null;
        }
    }

    // 动态生成多档清晰度按钮
    private void generateStreamingModeButtons() {
        // Nothing is built when there are no modes or the layout lacks the container.
        if (modeStreamingParams == null || modeStreamingParams.isEmpty() || ll_streaming_mode_container == null) {
            return;
        }

        // Clears old buttons so children and list entries stay aligned by index, which
        // updateQualityButtonsState depends on.
        ll_streaming_mode_container.removeAllViews();

        for (ModeStreamingParam param : modeStreamingParams) {
            TextView textView = new TextView(getContext());
            // Width 0 with weight 1 splits the row evenly, e.g. three modes each take a third;
            // height is 26 dp with a 4 dp margin on each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0,
                    CommonUtil.dip2px(getContext(), 26),
                    1.0f);
            layoutParams.setMargins(CommonUtil.dip2px(getContext(), 4), 0, CommonUtil.dip2px(getContext(), 4), 0);
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
            textView.setText(param.getGearName());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(11);

            // 设置选中状态
            if (selectedModeStreamingParam != null && selectedModeStreamingParam.getGearName().equals(param.getGearName())) {
                // The initial highlight compares gear names, so any list entry whose name equals
                // the default's name is marked.
                textView.setBackgroundResource(R.drawable.bg_line_item_checked);
            } else {
                textView.setBackgroundResource(R.drawable.bg_line_item_normal);
            }

            // 点击事件
            textView.setOnClickListener(v -> {
                // Without a listener the click changes nothing; otherwise the selection and
                // highlights update before the listener hears of it.
                if (mListener != null) {
                    selectedModeStreamingParam = param;
                    // 更新所有按钮的状态
                    updateQualityButtonsState();
                    mListener.switchStreamingModeOnClick(this, param);
                }
            });

            ll_streaming_mode_container.addView(textView);
        }
    }

    // 更新清晰度按钮的选中状态
    private void updateQualityButtonsState() {
        if (ll_streaming_mode_container == null || modeStreamingParams == null) {
            return;
        }

        // Child i corresponds to list entry i; the size check guards against more children than
        // entries, and matching here uses getId.
        for (int i = 0; i < ll_streaming_mode_container.getChildCount(); i++) {
            View child = ll_streaming_mode_container.getChildAt(i);
            if (child instanceof TextView && i < modeStreamingParams.size()) {
                ModeStreamingParam param = modeStreamingParams.get(i);
                if (selectedModeStreamingParam != null && selectedModeStreamingParam.getId() == param.getId()) {
                    child.setBackgroundResource(R.drawable.bg_line_item_checked);
                } else {
                    child.setBackgroundResource(R.drawable.bg_line_item_normal);
                }
            }
        }
    }

    /**
     * Looks up every view, builds the mode row, shows the name, id, keyboard state and network
     * readings, then attaches click handlers that forward to mListener.
     */
    private void findView(View contentView) {
        ConstraintLayout ll_menu_content = contentView.findViewById(R.id.ll_menu_content);
        ll_switch = contentView.findViewById(R.id.ll_switch);
        ll_upload = contentView.findViewById(R.id.ll_upload);
        ll_setting = contentView.findViewById(R.id.ll_setting);
        ll_logout = contentView.findViewById(R.id.ll_logout);
        ll_clipboard = contentView.findViewById(R.id.ll_clipboard);
        ll_back = contentView.findViewById(R.id.ll_back);
        ll_home = contentView.findViewById(R.id.ll_home);
        ll_menu = contentView.findViewById(R.id.ll_menu);
        ll_xnj = contentView.findViewById(R.id.ll_xnj);
        iv_xnj = contentView.findViewById(R.id.iv_xnj);
        tv_xnj = contentView.findViewById(R.id.tv_xnj);
        tv_sl_ttr = contentView.findViewById(R.id.tv_sl_ttr);
        tv_sl_loss = contentView.findViewById(R.id.tv_sl_loss);
        iv_sl_ttr = contentView.findViewById(R.id.iv_sl_ttr);
        iv_sl_loss = contentView.findViewById(R.id.iv_sl_loss);
        iv_sl_change = contentView.findViewById(R.id.iv_sl_change);
        ll_streaming_mode_container = contentView.findViewById(R.id.ll_streaming_mode_container);

        // 生成多清晰度按钮
        generateStreamingModeButtons();

        TextView tv_sl_name = contentView.findViewById(R.id.tv_sl_name);
        TextView tv_sl_id = contentView.findViewById(R.id.tv_sl_id);
        ImageView iv_sl_copy = contentView.findViewById(R.id.iv_sl_copy);

        // 设置云手机名称与ID
        if (!TextUtils.isEmpty(instanceName))
            tv_sl_name.setText(instanceName);
        // The id shown is the text after the last "-": "ab-cd-123" gives "123"; with no "-"
        // lastIndexOf is -1 and the whole code is kept; a trailing "-" yields an empty id, so the
        // name is shown instead.
        if (!TextUtils.isEmpty(instanceCode)) {
            // 截取最后一个“-”之后的部分
            String ins_id = instanceCode.substring(instanceCode.lastIndexOf("-") + 1);
            if (!TextUtils.isEmpty(ins_id))
                tv_sl_id.setText(ins_id);
            else
                tv_sl_id.setText(instanceName);
        }

        // Copies the same extracted id as plain text; any exception on the way shows the copy
        // error toast instead of propagating.
        iv_sl_copy.setOnClickListener(v -> {
            try {
                if (getContext() != null && !TextUtils.isEmpty(instanceCode)) {
                    // 截取最后一个“-”之后的部分
                    String ins_id = instanceCode.substring(instanceCode.lastIndexOf("-") + 1);

                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", ins_id);
                    clipboard.setPrimaryClip(clip);

                    XToastUtils.toast(getString(R.string.home_menu_copy_success));
                }
            } catch (Exception e) {
                XToastUtils.toast(getString(R.string.home_menu_copy_error));
            }
        });

        // Icon and label follow the stored keyboard preference rather than only the field.
        if (isShowKeyboard()) {
            iv_xnj.setImageResource(R.mipmap.ic_menu_show);
            tv_xnj.setText(getString(R.string.home_menu_show));
        } else {
            iv_xnj.setImageResource(R.mipmap.ic_menu_hidden);
            tv_xnj.setText(getString(R.string.home_menu_hidden));
        }

        // Draws the readings stored by setRttValues, or the defaults 10 ms and 0.00 loss with no
        // carrier.
        setRtt(getContext(), mRtt, mLossRate, mIspType);

        ll_xnj.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "xnj");
            }
        });

        // Each menu entry sends a fixed tag; the default playMenuOnClick acts only on "xnj", and
        // other tags just restart the timer unless the listener overrides it.
        ll_switch.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "switch");
            }
        });

        ll_upload.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "upload");
            }
        });

        ll_setting.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "setting");
            }
        });

        ll_logout.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "logout");
            }
        });

        ll_clipboard.setOnClickListener((View v) -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "clipboard");
            }
        });

        iv_sl_change.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.playMenuOnClick(this, "switch-isp");
            }
        });

        ll_back.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.backOnClick(this);
            }
        });

        ll_home.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.homeOnClick(this);
            }
        });

        ll_menu.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.switchOnClick(this);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any Timer still held, such as one created by setTimer after onDestroyView
        // cleared the field.
        if (menuTimer != null) {
            menuTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Click target; when null every button click is ignored and the countdown is not restarted.
     */
    private DialogButtonClickListener mListener;

    /**
     * Each default method restarts the countdown; an override replaces that call, so it must call
     * setTimer itself to keep the same behaviour. groupOnClick has no default and must be
     * implemented.
     */
    public interface DialogButtonClickListener {
        void groupOnClick(MenuDialogFragment dialog);  // 切换分组回调事件

        default void switchOnClick(MenuDialogFragment dialog) {  // 菜单切换回调事件
            dialog.setTimer();
        }

        default void homeOnClick(MenuDialogFragment dialog) { // 回退到home回调
            dialog.setTimer();
        }

        default void backOnClick(MenuDialogFragment dialog) { // 后退回调
            dialog.setTimer();
        }

        default void playMenuOnClick(MenuDialogFragment dialog, String tag) { // 功能菜单点击事件回调
            dialog.setTimer();
            switch (tag) {
                case "xnj":
                    // Flips the stored keyboard preference, then reads it back to pick the icon
                    // and label; it writes to the dialog's views directly, so the layout must
                    // already be inflated.
                    dialog.setShowKeyboard(!dialog.isShowKeyboard());
                    if (dialog.isShowKeyboard()) {
                        dialog.iv_xnj.setImageResource(R.mipmap.ic_menu_show);
                        dialog.tv_xnj.setText(R.string.home_menu_show);
                    } else {
                        dialog.iv_xnj.setImageResource(R.mipmap.ic_menu_hidden);
                        dialog.tv_xnj.setText(R.string.home_menu_hidden);
                    }
                    break;
            }
        }

        /**
         * 多种清晰度模式按钮点击事件回调
         *
         * @param dialog 当前dialog
         * @param param  选中的清晰度模式参数
         */
        default void switchStreamingModeOnClick(MenuDialogFragment dialog, ModeStreamingParam param) {
            // Only restarts the countdown; applying the chosen mode is left to an overriding
            // listener.
            dialog.setTimer();
        }
    }

    /**
     * Replaces any earlier listener; setting it after inflation still works because the click
     * handlers read mListener at click time.
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        mListener = listener;
    }
}
