/*
 * Fills the My tab from stored preferences read through SpUtils and routes each row tap to its
 * screen. onViewCreated looks up the three user views, wires the rows and shows the user. onResume
 * and onHiddenChanged show the user again, so values changed elsewhere appear on return. The renew
 * row first asks AsyncRequestUtil whether the user has a phone, then either offers to buy one or
 * opens the renew chooser.
 */
package com.beltetec.cloud.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beltetec.cloud.R;
import com.beltetec.cloud.ui.buy.OrderManagerActivity;
import com.beltetec.cloud.ui.common.ChooseRenewInstanceActivity;
import com.beltetec.cloud.ui.message.MessageCenterActivity;
import com.beltetec.cloud.ui.setting.AuthorizedManagerActivity;
import com.beltetec.cloud.ui.setting.AvatarEditActivity;
import com.beltetec.cloud.ui.setting.DeviceManagerActivity;
import com.beltetec.cloud.ui.setting.RedemptionRecordActivity;
import com.beltetec.cloud.ui.setting.SettingActivity;
import com.beltetec.cloud.ui.setting.TransferRecordActivity;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

/**
 * The main screen's "My" tab: the signed-in user's name, mobile and avatar (a tap edits it), one
 * row per account screen, and the settings. Coupon, download, help, invite and customer-service
 * rows have no screen and no listener.
 */
public class MyFragment extends Fragment {

    /**
     * Kept only for showUser, and null until onViewCreated runs.
     */
    private TextView tvName;
    private TextView tvMobile;
    private ImageView svHeadImage;

    public MyFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvName = view.findViewById(R.id.tv_name);
        tvMobile = view.findViewById(R.id.tv_mobile);
        svHeadImage = view.findViewById(R.id.sv_head_image);

        // Each row opens its screen as a new activity from the hosting activity.
        view.findViewById(R.id.rl_my_order).setOnClickListener(v -> open(OrderManagerActivity.class));
        view.findViewById(R.id.rl_activation_code).setOnClickListener(v -> open(RedemptionRecordActivity.class));
        view.findViewById(R.id.rl_manager).setOnClickListener(v -> open(DeviceManagerActivity.class));
        view.findViewById(R.id.rl_authorize).setOnClickListener(v -> open(AuthorizedManagerActivity.class));
        view.findViewById(R.id.rl_transfer).setOnClickListener(v -> open(TransferRecordActivity.class));
        view.findViewById(R.id.rl_renew).setOnClickListener(v -> renew());
        view.findViewById(R.id.ll_my_setting).setOnClickListener(v -> open(SettingActivity.class));
        svHeadImage.setOnClickListener(v -> open(AvatarEditActivity.class));
        // The message row and the message icon both lead to the same message center.
        view.findViewById(R.id.rl_message_center).setOnClickListener(v -> open(MessageCenterActivity.class));
        view.findViewById(R.id.iv_my_message).setOnClickListener(v -> open(MessageCenterActivity.class));

        // Shown once the views exist; onResume repeats it, which only rewrites the same values.
        showUser();
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * MainActivity hides and shows its tabs instead of replacing them, so coming back to this tab
     * is seen here rather than in onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    /**
     * Name, mobile and avatar as LoginActivity stored them; the mobile is masked, e.g.
     * 13812345678 becomes 138****5678.
     */
    private void showUser() {
        Context context = getContext();
        // Skips when the fragment has no context or its views are not yet looked up.
        if (context == null || tvName == null) {
            return;
        }
        String nickName = SpUtils.getString(context, "nickName", "");
        // An empty or absent nick name falls back to the default label.
        tvName.setText(TextUtils.isEmpty(nickName) ? getString(R.string.my_nick_name) : nickName);
        String phone = SpUtils.getString(context, "phone", "");
        // Shorter numbers are shown as stored, without a mask. Only indexes 3 to 6 are hidden, so
        // a 12-character value keeps its last five characters.
        tvMobile.setText(phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        String avatar = SpUtils.getString(context, "avatar", "");
        // The default icon serves as the placeholder while the URL loads, and as the whole image
        // when no avatar is stored.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoader.get().loadImage(svHeadImage, avatar, ResUtils.getDrawable(context, R.mipmap.ic_user_default), DiskCacheStrategyEnum.AUTOMATIC);
        } else {
            svHeadImage.setImageResource(R.mipmap.ic_user_default);
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(getActivity(), screen));
    }

    /**
     * The same path as the home screen's batch renew: without a phone it offers to buy one,
     * otherwise it opens the renew chooser for paying or redeeming.
     */
    private void renew() {
        // requireActivity throws if the fragment is detached. The activity is also the context for
        // the dialog and the new screen.
        Context context = requireActivity();
        AsyncRequestUtil.checkHasDevice(context, message -> {
            // what 1 leads to the buy offer and 2 to the chooser. Any other value toasts obj as
            // text, which shows "null" when obj is null.
            if (message.what == 1) {
                CommonUtil.showToBuyDialog(context, context.getString(R.string.common_renew_no_device_tips));
            } else if (message.what == 2) {
                Intent intent = new Intent(context, ChooseRenewInstanceActivity.class);
                // With a pay channel the chooser opens in "renew-buy" mode; otherwise it opens in
                // "renew-redeem" mode.
                intent.putExtra("type", CommonUtil.isSupportPayChannel(context) ? "renew-buy" : "renew-redeem");
                context.startActivity(intent);
            } else {
                XToastUtils.toast(String.valueOf(message.obj));
            }
            return false;
        });
    }
}
