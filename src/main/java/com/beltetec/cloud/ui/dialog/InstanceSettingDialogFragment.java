/*
 * Shows a bottom sheet of settings for one cloud instance and turns each user choice into a string
 * code sent to the host through DialogButtonClickListener. The host must call setInstanceInfo
 * before the view is created. onViewCreated then runs initView to bind the views and setListener
 * to build the option grid, fill the header, expiry and authorization rows from the Instant, and
 * wire the buttons. Grid items send their BatchOption id, both renew buttons send "renew", and
 * confirming the dialog from showCancelAuthorizedDialog sends "unauthorize". The sheet does not
 * close itself after a callback; the listener receives the fragment so it can dismiss it.
 */
package com.beltetec.cloud.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.InstanceSettingViewAdapter;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.data.model.BatchOption;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xpage.model.PageInfo;
import com.xuexiang.xui.utils.CollectionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 弹窗
 */
public class InstanceSettingDialogFragment extends BottomSheetDialogFragment {

    private static final String TAG = "InstanceSettingDialogFragment";
    private Button btRenew;
    private RelativeLayout rlItemExpire;
    private Button btCancelAuthor;
    private TextView tvAuthorizeTitle;
    private TextView tvAuthorizeTime;
    private RecyclerView recyclerView;
    private InstanceSettingViewAdapter batchOptionViewAdapter;
    /**
     * Ten grid entries built in setListener in the order shown; each id is the code later handed
     * to the listener.
     */
    private List<BatchOption> batchOptions;
    /**
     * Set by setDialogButtonListener; while it is null, every click that would report a code is
     * silently ignored.
     */
    private DialogButtonClickListener mListener;
    /**
     * Supplied only through setInstanceInfo and not saved in the arguments, so it is null after
     * the system recreates the fragment.
     */
    private Instants.Instant mInstant;
    private ImageView ivClose;
    private RelativeLayout rlAuthorize;

    private TextView tvSlName, tvSlCode, tvRemainingDuration, tvRemainingDurationTitle;
    private ShapeableImageView ivNameIcon;
    private TextView tvNameIconPlaceholder;
    private ImageView ivCopy;
    private View viewLine;
    private RelativeLayout rlRemainingDuration;

    private Button btRenewNow;

    /**
     * Returns null until setListener has run during onViewCreated.
     */
    public InstanceSettingViewAdapter getBatchOptionViewAdapter() {
        return batchOptionViewAdapter;
    }

    public void setInstanceInfo(Instants.Instant mInstant) {
        this.mInstant = mInstant;
    }

    /**
     * The arguments Bundle is left empty, so the instance must still be passed with
     * setInstanceInfo before the sheet is shown.
     */
    public static InstanceSettingDialogFragment newInstance() {
        Bundle args = new Bundle();
        InstanceSettingDialogFragment fragment = new InstanceSettingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_instance_setting, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the XUI bottom sheet theme; a back press and a touch outside the sheet both cancel
        // it.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), com.xuexiang.xui.R.style.XUITheme_BottomSheetDialog);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        //重要,用于底部弹窗背景透明
        WidgetUtils.transparentBottomSheetDialogBackground((BottomSheetDialog) getDialog());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recreated by the system without setInstanceInfo, it has no phone to show: it closes.
        if (mInstant == null) {
            dismiss();
            return;
        }
        // initView must run first because setListener writes into the views it looks up.
        initView(view);
        setListener();
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.batch_list);
        ivClose = view.findViewById(R.id.iv_close);
        tvSlName = view.findViewById(R.id.tv_sl_name);
        ivNameIcon = view.findViewById(R.id.iv_name_icon);
        tvNameIconPlaceholder = view.findViewById(R.id.tv_name_icon_placeholder);
        tvSlCode = view.findViewById(R.id.tv_sl_code);
        ivCopy = view.findViewById(R.id.iv_copy);
        btCancelAuthor = view.findViewById(R.id.bt_cancel_author);
        tvAuthorizeTitle = view.findViewById(R.id.tv_authorize_title);
        tvAuthorizeTime = view.findViewById(R.id.tv_authorize_time);
        rlItemExpire = view.findViewById(R.id.rl_item_expire);
        btRenew = view.findViewById(R.id.bt_renew);
        rlAuthorize = view.findViewById(R.id.rl_authorize);
        tvRemainingDurationTitle = view.findViewById(R.id.tv_remaining_duration_title);
        tvRemainingDuration = view.findViewById(R.id.tv_remaining_duration);
        btRenewNow = view.findViewById(R.id.bt_renew_now);
        viewLine = view.findViewById(R.id.view_line);
        rlRemainingDuration = view.findViewById(R.id.rl_remaining_duration);
    }

    private void setListener() {
        // Rebuilt on each view creation, so the grid always starts from these ten options.
        batchOptions = new ArrayList<>();
        batchOptions.add(new BatchOption("upload", getString(R.string.common_batch_app_manager), R.mipmap.ic_batch_upload));
        batchOptions.add(new BatchOption("edit", getString(R.string.common_batch_edit), R.mipmap.ic_batch_edit));
        batchOptions.add(new BatchOption("reboot", getString(R.string.common_batch_reboot), R.mipmap.ic_batch_reboot));
        batchOptions.add(new BatchOption("replace", getString(R.string.common_batch_replace), R.mipmap.ic_batch_replace));
        batchOptions.add(new BatchOption("screenshot", getString(R.string.common_batch_screenshot), R.mipmap.ic_batch_screenshot));
        batchOptions.add(new BatchOption("authorize", getString(R.string.common_batch_authorize), R.mipmap.ic_batch_authorize));
        batchOptions.add(new BatchOption("transfer", getString(R.string.common_batch_transfer), R.mipmap.ic_batch_transfer));
        batchOptions.add(new BatchOption("restore", getString(R.string.common_batch_restore), R.mipmap.ic_batch_restore));
        batchOptions.add(new BatchOption("modelset", getString(R.string.common_batch_modelset), R.mipmap.ic_batch_modelset));
        batchOptions.add(new BatchOption("extension", getString(R.string.common_extension_feature), R.mipmap.ic_batch_extension));


        // Four columns over ten options gives three rows: four, four, then two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(4, DensityUtils.dp2px(getContext(), 17), DensityUtils.dp2px(getContext(), 26)));
        batchOptionViewAdapter = new InstanceSettingViewAdapter(getContext(), batchOptions);
        recyclerView.setAdapter(batchOptionViewAdapter);

        // Forwards the tapped option's id, for example "reboot", together with this sheet and the
        // current instance.
        batchOptionViewAdapter.setmListener(new InstanceSettingViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(BatchOption batchOption) {


                if (mListener != null) {
                    mListener.itemOnClick(InstanceSettingDialogFragment.this, mInstant, batchOption.getId());
                }

            }


        });


        // onViewCreated has closed the sheet when setInstanceInfo was not called, so mInstant is
        // set here.
        if (!TextUtils.isEmpty(mInstant.getSpecIcon())) {
            ivNameIcon.setVisibility(View.VISIBLE);
            tvNameIconPlaceholder.setVisibility(View.GONE);
            ImageLoader.get().loadImage(ivNameIcon, mInstant.getSpecIcon(), ResUtils.getDrawable(getActivity(), R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
        } else {
            ivNameIcon.setVisibility(View.GONE);
            tvNameIconPlaceholder.setVisibility(View.VISIBLE);
            tvNameIconPlaceholder.setText(TextUtils.isEmpty(mInstant.getSpecName()) ? "" : mInstant.getSpecName());
        }

        // Falls back to the fixed label when the user has given the instance no name.
        if (!TextUtils.isEmpty(mInstant.getUserInstanceName())) {
            tvSlName.setText(mInstant.getUserInstanceName());
        } else {
            tvSlName.setText("未命名");
        }

        // Shows only the part after the last dash. For "ab-cd-123", lastIndexOf gives 5, so the
        // text is "123". With no dash the index is -1, so the whole code is shown.
        tvSlCode.setText(mInstant.getInstanceCode().substring(mInstant.getInstanceCode().lastIndexOf("-") + 1));


        // 剩余天数
        long remaining = DateUtils.getTimeSpanByNow(mInstant.getExpireTime(), 86400000);

        // The renew-on-expiry row is shown only when 7 or fewer days remain: a value of 8 hides it
        // and 7 shows it.
        if (remaining > 7) {
            rlItemExpire.setVisibility(View.GONE);
        } else {
            rlItemExpire.setVisibility(View.VISIBLE);
        }


        // An instance received through authorization hides its own remaining-duration row and
        // divider and shows the authorized duration instead. It uses precision 2 when more than
        // one day remains and 3 otherwise.
        if (mInstant.isBeAccreditStatus()) {
            rlRemainingDuration.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            String showTime = remaining > 1 ? DateUtils.getFitTimeSpanByNow(mInstant.getExpireTime(), 2) : DateUtils.getFitTimeSpanByNow(mInstant.getExpireTime(), 3);
            tvAuthorizeTitle.setText(Html.fromHtml(String.format(getString(R.string.home_authorized_duration), showTime)));
        } else {
            rlRemainingDuration.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            String showTime;
            // When validStatus is 1, the countdown uses the retention time, measured in hours
            // (3600000 ms): precision 3 above one hour and 4 otherwise.
            if (mInstant.getValidStatus() == 1) {
                long expire = DateUtils.getTimeSpanByNow(mInstant.getRetentionTime(), 3600000);
                showTime = expire > 1 ? DateUtils.getFitTimeSpanByNow(mInstant.getRetentionTime(), 3) : DateUtils.getFitTimeSpanByNow(mInstant.getRetentionTime(), 4);
            } else {
                // Otherwise the expire time is shown with precision 2 above one day, 3 above one
                // hour and 4 below that. For example, one day or less but more than one hour left
                // picks precision 3.
                showTime = remaining > 1 ? DateUtils.getFitTimeSpanByNow(mInstant.getExpireTime(), 2) : DateUtils.getTimeSpanByNow(mInstant.getExpireTime(), 3600000) > 1 ? DateUtils.getFitTimeSpanByNow(mInstant.getExpireTime(), 3) : DateUtils.getFitTimeSpanByNow(mInstant.getExpireTime(), 4);
            }
            tvRemainingDurationTitle.setText(Html.fromHtml(String.format(getString(R.string.home_remaining_duration), showTime)));
            // For an instance not received through authorization, only the first accredit binding
            // is shown, with precision 2 above one day and 3 otherwise. Without bindings the
            // authorization row is hidden.
            if (!CollectionUtils.isEmpty(mInstant.getAccreditBindDOList())) {
                rlAuthorize.setVisibility(View.VISIBLE);
                AccreditList.Accredit accredit = mInstant.getAccreditBindDOList().get(0);
                String authorizeShowTime = DateUtils.getTimeSpanByNow(accredit.getExpireTime(), 86400000) > 1 ? DateUtils.getFitTimeSpanByNow(accredit.getExpireTime(), 2) : DateUtils.getFitTimeSpanByNow(accredit.getExpireTime(), 3);
                tvAuthorizeTitle.setText(Html.fromHtml(String.format(getString(R.string.home_authorized_duration_2), authorizeShowTime)));
            } else {
                rlAuthorize.setVisibility(View.GONE);
            }
        }

        // Runs after the branches above so an authorized instance always shows the authorization
        // row, which its own branch did not set.
        if (mInstant.isBeAccreditStatus()) {
            rlAuthorize.setVisibility(View.VISIBLE);
        }

        // Cancelling goes through a confirmation dialog rather than reporting straight away.
        btCancelAuthor.setOnClickListener(v -> {
            showCancelAuthorizedDialog();
        });

        // Both renew buttons report the same "renew" code.
        btRenew.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.itemOnClick(InstanceSettingDialogFragment.this, mInstant, "renew");
            }
        });

        btRenewNow.setOnClickListener(v -> {

            if (mListener != null) {
                mListener.itemOnClick(InstanceSettingDialogFragment.this, mInstant, "renew");
            }
        });

        ivClose.setOnClickListener(v -> dismiss());

        // Copies the same short code shown in tvSlCode, recomputed from the instance code, and
        // confirms with a toast.
        ivCopy.setOnClickListener(v -> {
            String slCode = mInstant.getInstanceCode().substring(mInstant.getInstanceCode().lastIndexOf("-") + 1);
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", slCode);
            clipboard.setPrimaryClip(clip);
            XToastUtils.toast(getString(R.string.common_copy_success));


        });
    }

    private List<PageInfo> sortPageInfo(List<PageInfo> pageInfos) {
        Collections.sort(pageInfos, (o1, o2) -> o1.getClassPath().compareTo(o2.getClassPath()));
        return pageInfos;
    }


    /**
     * Uses a fixed tag, so the sheet can be found again by that name in the FragmentManager.
     */
    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "InstanceSettingDialogFragment");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The message depends on whether this instance was received through authorization. Confirm
     * closes the CommonDialog before reporting "unauthorize", while cancel only closes it; in both
     * cases the sheet stays open.
     */
    private void showCancelAuthorizedDialog() {
        String msg = getString(R.string.common_cancel_authorized_tips);
        if (mInstant.isBeAccreditStatus()) {
            msg = getString(R.string.common_cancel_authorized_tips_be_authorized);
        }

        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setMessage(msg).setTitle(getString(R.string.common_tips))
                .setNegtive(getString(R.string.common_cancel))
                .setPositive(getString(R.string.common_confirm))
                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {

                        dialog.dismiss();
                        if (mListener != null) {
                            mListener.itemOnClick(InstanceSettingDialogFragment.this, mInstant, "unauthorize");
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Replaces any earlier listener; clicks made while it is null are dropped, so set it before
     * the user can tap.
     */
    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;

    }

    /**
     * code is a BatchOption id, "renew" or "unauthorize", and dialog is the sheet that raised it.
     */
    public interface DialogButtonClickListener {
        void itemOnClick(InstanceSettingDialogFragment dialog, Instants.Instant instant, String code);
    }

}
