/*
 * Binds a list of cloud-instance records into RecyclerView cards whose size and styling follow the
 * column count held in mLines. Each bound item takes one of three forms: an item with id -100
 * shows a fixed card that only toasts, a null-id item in the last position shows an add card that
 * opens a purchase or redemption screen, and every other item shows a full instance card with
 * screenshot, name, share badge and expiry text. Card width is derived from the screen width and
 * the column count, and height is 16/9 of that width. Instance-card taps go to the
 * AdapterItemClickListener set through setmListener, which may be absent, so each callback is
 * null-checked. setLines, addItems and setmValues each trigger a full rebind.
 */
package com.beltetec.cloud.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.component.MyImageView;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.databinding.FragmentItemBinding;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.DateUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;
import com.xuexiang.xutil.XUtil;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} 云机实例适配器
 */
public class InstanceGridViewAdapter extends RecyclerView.Adapter<InstanceGridViewAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list by reference, so addItems writes into that same
     * list; setmValues swaps in a different list instead.
     */
    private List<Instants.Instant> mValues;
    /**
     * Receives card taps; it stays null until setmListener is called, and every use checks for
     * that.
     */
    private AdapterItemClickListener mListener;
    /**
     * Used for strings, drawables, dp conversion, the renewal dialog and starting the purchase or
     * redemption activities.
     */
    private Context mContext;
    /**
     * Grid column count, default 2. onBindViewHolder has layout branches only for 1 to 4; any
     * other value keeps the 70%-of-screen width and 45 dp bottom height with none of the
     * per-column sizing.
     */
    private Integer mLines = 2;

    public InstanceGridViewAdapter(Context mContext, List<Instants.Instant> mValues) {
        this.mValues = mValues;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder inflates the same item layout, which contains all three card forms;
        // onBindViewHolder picks which form is visible, so viewType plays no part.
        return new ViewHolder(FragmentItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // holder.mItem is reassigned on every bind because holders are recycled; the click
        // listeners set below read it at tap time, so they always see the item currently bound.
        holder.mItem = mValues.get(holder.getAdapterPosition());

        // All card forms and the share badge are hidden first because a recycled holder may still
        // show the form of the item it last held; each branch then turns on only its own views.
        holder.clViewItem.setVisibility(View.GONE);
        holder.llAddItem.setVisibility(View.GONE);
        holder.llBeginnerItem.setVisibility(View.GONE);
        holder.llShare.setVisibility(View.GONE);
        // The null check comes before the comparison so that a null id is not unboxed; it falls
        // through to the add-card test instead.
        if (holder.mItem.getId() != null && holder.mItem.getId() == -100) {
            holder.llBeginnerItem.setVisibility(View.VISIBLE);
            holder.llSlSetting.setVisibility(View.GONE);
            holder.tvSlName.setGravity(Gravity.CENTER);
            holder.tvSlName.setText(holder.mItem.getUserInstanceName());
            holder.llSpecContent.setVisibility(View.GONE);

            // Width starts at 70% of the screen width, used unchanged in one-column mode; the
            // other modes take 32 dp off the screen width, split the rest across columns, then
            // subtract a gap for each extra column.
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) holder.llBeginnerItem.getLayoutParams();
            int itemWidth = (int) (XUtil.getResources().getDisplayMetrics().widthPixels * 0.7);
            if (this.mLines == 1) {
                holder.llBeginnerItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add));
                holder.ivBeginnerIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 94), DensityUtils.dp2px(mContext, 94)));
            } else if (this.mLines == 2) {
                // Worked case on a 1080 px screen at density 3: (1080 - 96) / 2 - 24 * 1 = 468 px
                // wide, and the height step below makes it 16 * 468 / 9 = 832 px tall.
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 8) * (this.mLines - 1);
                holder.llBeginnerItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_6));
                holder.ivBeginnerIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 61), DensityUtils.dp2px(mContext, 61)));
            } else if (this.mLines == 3) {
                // Same screen with three columns: 984 / 3 - 12 * 2 = 304 px wide, and 16 * 304 / 9
                // = 540 px tall after integer division.
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 4) * (this.mLines - 1);
                holder.llBeginnerItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_4));
                holder.ivBeginnerIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 50), DensityUtils.dp2px(mContext, 50)));
            } else if (this.mLines == 4) {
                // Same screen with four columns: 984 / 4 - 6 * 3 = 228 px wide, and 16 * 228 / 9 =
                // 405 px tall after integer division.
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 2) * (this.mLines - 1);
                holder.llBeginnerItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_3));
                holder.ivBeginnerIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 45), DensityUtils.dp2px(mContext, 45)));
            }
            // Multiplying by 16 before dividing by 9 keeps integer precision; in one-column mode
            // on the same screen, 756 px wide gives 1344 px tall.
            int itemHeight = 16 * itemWidth / 9;
            itemLayoutParams.width = itemWidth;
            itemLayoutParams.height = itemHeight;
            holder.llBeginnerItem.setLayoutParams(itemLayoutParams);
            // This card only shows a toast; it never calls the listener.
            holder.llBeginnerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XToastUtils.toast("点击领取免费云机");
                }
            });
        } else if (holder.mItem.getId() == null && holder.getAdapterPosition() == mValues.size() - 1) {
            holder.llAddItem.setVisibility(View.VISIBLE);
            holder.llSlSetting.setVisibility(View.GONE);
            holder.tvSlName.setGravity(Gravity.CENTER);
            holder.tvSlName.setText(holder.mItem.getUserInstanceName());
            holder.llSpecContent.setVisibility(View.GONE);

            // Uses the same width formula and icon sizes per column mode as the card above, and
            // the same width as the instance screenshot, so all card forms line up in every mode.
            LinearLayout.LayoutParams itemLayoutParams = (LinearLayout.LayoutParams) holder.llAddItem.getLayoutParams();
            int itemWidth = (int) (XUtil.getResources().getDisplayMetrics().widthPixels * 0.7);
            if (this.mLines == 1) {
                holder.llAddItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add));
                holder.ivAddIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 94), DensityUtils.dp2px(mContext, 94)));
            } else if (this.mLines == 2) {
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 8) * (this.mLines - 1);
                holder.llAddItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_6));
                holder.ivAddIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 61), DensityUtils.dp2px(mContext, 61)));
            } else if (this.mLines == 3) {
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 4) * (this.mLines - 1);
                holder.llAddItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_4));
                holder.ivAddIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 50), DensityUtils.dp2px(mContext, 50)));
            } else if (this.mLines == 4) {
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 2) * (this.mLines - 1);
                holder.llAddItem.setBackground(mContext.getDrawable(R.drawable.bg_gride_add_3));
                holder.ivAddIcon.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 45), DensityUtils.dp2px(mContext, 45)));
            }
            int itemHeight = 16 * itemWidth / 9;
            itemLayoutParams.width = itemWidth;
            itemLayoutParams.height = itemHeight;
            holder.llAddItem.setLayoutParams(itemLayoutParams);

            holder.llAddItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The destination depends only on CommonUtil.isSupportPayChannel: the purchase
                    // screen when it returns true, the redemption-code screen otherwise. The
                    // listener is not told about this tap.
                    if (CommonUtil.isSupportPayChannel(mContext)) {
                        //跳转购买页面
                        Intent intent = new Intent(mContext, BuyActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        //兑换码页面
                        Intent intent = new Intent(mContext, RedemptionAddActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });


        } else {

            // Instance card: the setting row is shown and the name is left-aligned, undoing the
            // centered gravity a recycled holder may carry from an add or fixed card.
            holder.clViewItem.setVisibility(View.VISIBLE);
            holder.llSlSetting.setVisibility(View.VISIBLE);
            holder.tvSlName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);


            // status and maintStatus are captured here at bind time for the click listener below,
            // while validStatus and retentionTime are read from holder.mItem only when the card is
            // tapped.
            final String status = mValues.get(holder.getAdapterPosition()).getControlStatus();
            mValues.get(holder.getAdapterPosition()).getUsableStatus();
            final Integer maintStatus = mValues.get(holder.getAdapterPosition()).getMaintStatus();
            mValues.get(holder.getAdapterPosition()).getInstanceCode();
            //如果有实例名称显示实例名称，否则显示实例编号最后一个“-”之后的部分
            if (!TextUtils.isEmpty(holder.mItem.getUserInstanceName())) {
                holder.tvSlName.setText(holder.mItem.getUserInstanceName());
            } else {
                // Worked case: an instance code "ab-cd-7" shows "7"; a code with no '-' makes
                // lastIndexOf return -1, so substring(0) shows the whole code.
                holder.tvSlName.setText(holder.mItem.getInstanceCode().substring(holder.mItem.getInstanceCode().lastIndexOf("-") + 1));
            }

            // When both share flags are set, the second check runs later and its icon and text
            // replace these.
            if (holder.mItem.isBeAccreditStatus()) {
                holder.llShare.setVisibility(View.VISIBLE);
                holder.ivShare.setImageResource(R.drawable.ic_home_item_be_share);
                holder.tvShare.setText(mContext.getString(R.string.authorized_tab_passive));
            }
            if (holder.mItem.isAccreditStatus()) {
                holder.llShare.setVisibility(View.VISIBLE);
                holder.ivShare.setImageResource(R.drawable.ic_home_item_share);
                holder.tvShare.setText(mContext.getString(R.string.authorized_tab_authorized));
            }

            // dayDiff is the span from now to expireTime as DateUtils reports it with a one-day
            // unit (86400000 ms); it chooses the expiry text format here and, in each column
            // branch, the red bottom background when under 7.
            long dayDiff = DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 86400000);
            // Expired instances with validStatus 1 show the redeem label plus the time left until
            // retentionTime, formatted by whether the span measured in hours (3600000 ms) exceeds
            // one; any other validStatus shows only the expired label.
            if (holder.mItem.getExpireTime() <= System.currentTimeMillis()) {
                if (holder.mItem.getValidStatus() == 1) {
                    holder.tvExpire.setText(mContext.getString(R.string.expire_redeem));
                    if (DateUtils.getTimeSpanByNow(holder.mItem.getRetentionTime(), 3600000) > 1) {
                        holder.tvExpire.setText(mContext.getString(R.string.expire_redeem) + " " + DateUtils.getFitTimeSpanByNow(holder.mItem.getRetentionTime(), 3));
                    } else {
                        holder.tvExpire.setText(mContext.getString(R.string.expire_redeem) + " " + DateUtils.getFitTimeSpanByNow(holder.mItem.getRetentionTime(), 4));
                    }
                } else {
                    holder.tvExpire.setText(mContext.getString(R.string.expire_expire));
                }
            } else {
                // For unexpired instances the format cascades: more than one day, else more than
                // one hour, else the smallest unit; the final argument to getFitTimeSpanByNow
                // selects the DateUtils format.
                if (dayDiff > 1) {
                    holder.tvExpire.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(), 2));
                } else {
                    if (DateUtils.getTimeSpanByNow(holder.mItem.getExpireTime(), 3600000) > 1) {
                        holder.tvExpire.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(), 3));
                    } else {
                        holder.tvExpire.setText(DateUtils.getFitTimeSpanByNow(holder.mItem.getExpireTime(), 4));
                    }
                }
            }


            // d holds the screenshot view's params; its width and height are written after the
            // column branches. itemWidth and bottomHeight start at the one-column values, which
            // the 2 to 4 branches overwrite.
            ConstraintLayout.LayoutParams d = (ConstraintLayout.LayoutParams) holder.ivSlIcon.getLayoutParams();
            int itemWidth = (int) (XUtil.getResources().getDisplayMetrics().widthPixels * 0.7);
            int bottomHeight = DensityUtils.dp2px(mContext, 45);

            // The link icon and expiry row are made visible here because the four-column branch
            // hides them, and a recycled holder could keep that hidden state in another mode.
            holder.svSlImage.setVisibility(View.VISIBLE);
            holder.llExpire.setVisibility(View.VISIBLE);
            // These three param objects are changed in place by each column branch and passed back
            // through setLayoutParams so the new sizes and margins are applied.
            LinearLayout.LayoutParams slSettingParams = (LinearLayout.LayoutParams) holder.llSlSetting.getLayoutParams();
            RelativeLayout.LayoutParams linkParam1 = (RelativeLayout.LayoutParams) holder.svSlImage.getLayoutParams();
            RelativeLayout.LayoutParams linkParam2 = (RelativeLayout.LayoutParams) holder.llExpire.getLayoutParams();

            // With a spec icon URL, the remote image is loaded with ic_device_v10 given as the
            // placeholder drawable; without one, the spec name is shown as text on a placeholder
            // background, or an empty string when there is no name.
            if (!TextUtils.isEmpty(holder.mItem.getSpecIcon())) {
                holder.tvSpecName.setVisibility(View.GONE);
                holder.svSpecIcon.setVisibility(View.VISIBLE);
                ImageLoader.get().loadImage(holder.svSpecIcon, holder.mItem.getSpecIcon(), ResUtils.getDrawable(mContext, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
            } else {
                holder.svSpecIcon.setVisibility(View.GONE);
                holder.tvSpecName.setVisibility(View.VISIBLE);
                holder.tvSpecName.setBackground(mContext.getDrawable(R.drawable.bg_spec_name_placeholder));
                holder.tvSpecName.setGravity(Gravity.CENTER);
                holder.tvSpecName.setText((TextUtils.isEmpty(holder.mItem.getSpecName()) ? "" : holder.mItem.getSpecName()));
                holder.tvSpecName.setTextColor(0xFF333333);
            }
            // Each column branch sets the setting icon size, expiry text size, margins, link icon
            // size and share badge style; these shrink as columns increase, e.g. setting icon 25,
            // 18, 16, 13 dp and expiry text 12, 9, 7 for one to three columns.
            if (this.mLines == 1) {
                holder.llSpecContent.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);
                holder.ivSlSetting.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 25), DensityUtils.dp2px(mContext, 25)));
                // Under 7 on dayDiff picks the red bottom background; each column branch repeats
                // this choice with its own drawable variant.
                if (dayDiff < 7) {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_red));
                } else {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom));
                }
                holder.tvExpire.setTextSize(12);
                slSettingParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                slSettingParams.rightMargin = DensityUtils.dp2px(mContext, 0);
                slSettingParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                holder.llSlSetting.setLayoutParams(slSettingParams);
                linkParam1.width = DensityUtils.dp2px(mContext, 16);
                linkParam1.height = DensityUtils.dp2px(mContext, 16);
                linkParam1.leftMargin = DensityUtils.dp2px(mContext, 20);
                holder.svSlImage.setLayoutParams(linkParam1);
                linkParam2.leftMargin = DensityUtils.dp2px(mContext, 5);
                holder.llExpire.setLayoutParams(linkParam2);

                // The share badge gets new ConstraintLayout params, 20 dp tall and wrapping its
                // width, with side padding and background for this mode; the text label stays
                // visible here.
                holder.llShare.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 20)));
                holder.llShare.setPadding(DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10), 0);
                holder.tvShare.setVisibility(View.VISIBLE);
                holder.llShare.setBackground(mContext.getDrawable(R.drawable.bg_home_item_share));

            } else if (this.mLines == 2) {
                holder.llSpecContent.setVisibility(View.VISIBLE);
                holder.rlBottom.setVisibility(View.VISIBLE);
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 8) * (this.mLines - 1);
                bottomHeight = DensityUtils.dp2px(mContext, 30);
                holder.ivSlSetting.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 18), DensityUtils.dp2px(mContext, 18)));
                // Corner radius of the screenshot follows the column mode: 6, 4 and 3 dp for two,
                // three and four columns.
                holder.ivSlIcon.setShapeAppearanceModel(holder.ivSlIcon.getShapeAppearanceModel().withCornerSize(DensityUtils.dp2px(mContext, 6)));

                if (dayDiff < 7) {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_red_6));
                } else {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_6));
                }
                holder.tvExpire.setTextSize(9);
                slSettingParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                slSettingParams.rightMargin = DensityUtils.dp2px(mContext, 0);
                slSettingParams.leftMargin = DensityUtils.dp2px(mContext, 10);
                holder.llSlSetting.setLayoutParams(slSettingParams);
                linkParam1.width = DensityUtils.dp2px(mContext, 15);
                linkParam1.height = DensityUtils.dp2px(mContext, 15);
                linkParam1.leftMargin = DensityUtils.dp2px(mContext, 14);
                holder.svSlImage.setLayoutParams(linkParam1);
                linkParam2.leftMargin = DensityUtils.dp2px(mContext, 5);
                holder.llExpire.setLayoutParams(linkParam2);

                holder.llShare.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 20)));
                holder.llShare.setPadding(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 5), 0);
                holder.tvShare.setVisibility(View.VISIBLE);
                holder.llShare.setBackground(mContext.getDrawable(R.drawable.bg_home_item_share_6));

            } else if (this.mLines == 3) {
                // Three columns hide the spec row and, further down, the share text, leaving only
                // the share icon.
                holder.llSpecContent.setVisibility(View.GONE);

                holder.rlBottom.setVisibility(View.VISIBLE);
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 4) * (this.mLines - 1);
                bottomHeight = DensityUtils.dp2px(mContext, 25);
                holder.ivSlSetting.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 16), DensityUtils.dp2px(mContext, 16)));
                holder.ivSlIcon.setShapeAppearanceModel(holder.ivSlIcon.getShapeAppearanceModel().withCornerSize(DensityUtils.dp2px(mContext, 4)));

                if (dayDiff < 7) {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_red_4));
                } else {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_4));
                }
                holder.tvExpire.setTextSize(7);
                slSettingParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                slSettingParams.rightMargin = DensityUtils.dp2px(mContext, 0);
                slSettingParams.leftMargin = DensityUtils.dp2px(mContext, 7);
                holder.llSlSetting.setLayoutParams(slSettingParams);
                linkParam1.width = DensityUtils.dp2px(mContext, 10);
                linkParam1.height = DensityUtils.dp2px(mContext, 10);
                linkParam1.leftMargin = DensityUtils.dp2px(mContext, 7);
                holder.svSlImage.setLayoutParams(linkParam1);
                linkParam2.leftMargin = DensityUtils.dp2px(mContext, 2);
                holder.llExpire.setLayoutParams(linkParam2);

                holder.llShare.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 20)));
                holder.llShare.setPadding(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 8), 0);
                holder.tvShare.setVisibility(View.GONE);
                holder.llShare.setBackground(mContext.getDrawable(R.drawable.bg_home_item_share_4));
            } else if (this.mLines == 4) {
                // Four columns hide the spec row, bottom bar, link icon and expiry row, so the
                // card shows just the screenshot; the sizes still set here apply to those hidden
                // views if a later bind shows them.
                holder.llSpecContent.setVisibility(View.GONE);
                holder.rlBottom.setVisibility(View.GONE);
                itemWidth = (XUtil.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(mContext, 32)) / this.mLines - DensityUtils.dp2px(mContext, 2) * (this.mLines - 1);
                bottomHeight = DensityUtils.dp2px(mContext, 18);

                holder.svSlImage.setVisibility(View.GONE);
                holder.llExpire.setVisibility(View.GONE);
                slSettingParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                slSettingParams.rightMargin = DensityUtils.dp2px(mContext, 0);
                slSettingParams.leftMargin = DensityUtils.dp2px(mContext, 0);
                holder.llSlSetting.setLayoutParams(slSettingParams);
                holder.ivSlSetting.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 13), DensityUtils.dp2px(mContext, 13)));
                holder.ivSlIcon.setShapeAppearanceModel(holder.ivSlIcon.getShapeAppearanceModel().withCornerSize(DensityUtils.dp2px(mContext, 3)));

                if (dayDiff < 7) {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_red_3));
                } else {
                    holder.rlBottom.setBackground(mContext.getDrawable(R.drawable.bg_home_item_bottom_3));
                }

                linkParam1.width = DensityUtils.dp2px(mContext, 13);
                linkParam1.height = DensityUtils.dp2px(mContext, 13);
                linkParam1.leftMargin = DensityUtils.dp2px(mContext, 16);
                holder.svSlImage.setLayoutParams(linkParam1);

                holder.llShare.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 20)));
                holder.llShare.setPadding(DensityUtils.dp2px(mContext, 5), 0, DensityUtils.dp2px(mContext, 8), 0);
                holder.tvShare.setVisibility(View.GONE);
                holder.llShare.setBackground(mContext.getDrawable(R.drawable.bg_home_item_share_3));
            }
            // The screenshot and the bottom bar both take itemWidth so the bar spans the image;
            // the bar height comes from bottomHeight, which is 45, 30, 25 or 18 dp by column mode.
            int itemHeight = 16 * itemWidth / 9;
            d.width = itemWidth;
            d.height = itemHeight;
            holder.ivSlIcon.setLayoutParams(d);
            // Logs the computed size converted back to dp on every bind of an instance card.
            XLog.e("onBindViewHolder width:" + DensityUtils.px2dp(mContext, itemWidth) + " height:" + DensityUtils.px2dp(mContext, itemHeight));
            ConstraintLayout.LayoutParams d2 = (ConstraintLayout.LayoutParams) holder.rlBottom.getLayoutParams();
            d2.width = itemWidth;
            d2.height = bottomHeight;
            holder.rlBottom.setLayoutParams(d2);

            // Falls back to the bundled default image when the item has no screenshot URL, so a
            // recycled holder does not keep a previous item's screenshot.
            if (!TextUtils.isEmpty(mValues.get(position).getScreenshortUrl())) {
                holder.ivSlIcon.setImageURL(mValues.get(position).getScreenshortUrl());
            } else {
                holder.ivSlIcon.setImageResource(R.drawable.ic_sl_default);
            }

            // Tap handling runs in order: a "control" status toasts and asks for a list refresh,
            // then a null maintStatus does the same with the maintenance message, then validStatus
            // 1 opens the renewal dialog, and anything else goes straight to itemClick.
            holder.clViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Instants.Instant instance = holder.mItem;
                    if (status.equals("control")) {
                        XToastUtils.toast(mContext.getString(R.string.cloud_phone_control_offline_tips), Toast.LENGTH_SHORT);
                        if (mListener != null)
                            mListener.refreshList();
                    } else if (maintStatus == null) {
                        XToastUtils.toast(mContext.getString(R.string.cloud_phone_maintain_tips), Toast.LENGTH_SHORT);
                        if (mListener != null)
                            mListener.refreshList();
                    } else if (holder.mItem.getValidStatus() == 1) {

                        // The message joins the redeem tip, the time left until retentionTime and
                        // the hour suffix, using the same hour-based format choice as the expiry
                        // text.
                        String hintText;
                        if (DateUtils.getTimeSpanByNow(holder.mItem.getRetentionTime(), 3600000) > 1) {
                            hintText = mContext.getString(R.string.cloud_phone_redeem_tips) + DateUtils.getFitTimeSpanByNow(holder.mItem.getRetentionTime(), 3) + mContext.getString(R.string.cloud_phone_redeem_tips_hour);
                        } else {
                            hintText = mContext.getString(R.string.cloud_phone_redeem_tips) + DateUtils.getFitTimeSpanByNow(holder.mItem.getRetentionTime(), 4) + mContext.getString(R.string.cloud_phone_redeem_tips_hour);
                        }

                        // The positive (renew) button calls renewOnClick and the negative (enter)
                        // button calls itemClick; both dismiss the dialog first.
                        CommonDialog dialog = new CommonDialog(mContext);
                        dialog.setMessage(hintText)
                                .setTitle(mContext.getString(R.string.cloud_phone_redeem_tips_title))
                                .setNegtive(mContext.getString(R.string.cloud_phone_enter))
                                .setPositive(mContext.getString(R.string.home_go_renew))
                                .setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                dialog.dismiss();
                                if (mListener != null)
                                    mListener.renewOnClick(holder.mItem);
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                                if (mListener != null)
                                    mListener.itemClick(holder.mItem);
                            }
                        }).show();

                    } else {
                        if (mListener != null)
                            mListener.itemClick(holder.mItem);
                    }


                }
            });

            // The setting row and the bottom bar both route to settingOnClick with the currently
            // bound item.
            holder.llSlSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.settingOnClick(holder.mItem);
                }
            });
            holder.rlBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null)
                        mListener.settingOnClick(holder.mItem);
                }
            });

        }
    }

    /**
     * Every card's size depends on the column count, so all items are rebound rather than a
     * changed range.
     */
    public void setLines(Integer line) {
        this.mLines = line;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the held list and rebinds everything instead of notifying only the inserted
     * range.
     */
    public void addItems(List<Instants.Instant> items) {
        mValues.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the held list reference; later addItems calls write into this new list.
     */
    public void setmValues(List<Instants.Instant> items) {
        mValues = items;
        this.notifyDataSetChanged();
    }

    /**
     * 获取item的index
     */
    public int getItemIndex(Instants.Instant item) {

        // Relies on Instant.equals for the match and returns -1 when the item is not in the list.
        return mValues.indexOf(item);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Caches the views of FragmentItemBinding so each bind avoids repeated lookups; mItem is the
     * only field that is not final and is reassigned on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout clView;
        public final LinearLayout llContent;
        public final LinearLayout llSpecContent;
        public final MyImageView ivSlIcon;
        public final TextView tvSlName;
        public final ImageView ivSlSetting;
        public final LinearLayout llSlSetting;
        public final RadiusImageView svSlImage;
        public final LinearLayout llExpire;
        public final TextView tvExpire;
        public Instants.Instant mItem;
        public final RelativeLayout rlBottom;
        public final ConstraintLayout clViewItem;
        public final LinearLayout llAddItem;
        public final ImageView ivAddIcon;
        public final LinearLayout llBeginnerItem;
        public final ImageView ivBeginnerIcon;
        public final LinearLayout llShare;
        public final TextView tvShare;
        public final ImageView ivShare;
        public final TextView tvSpecName;
        public final ShapeableImageView svSpecIcon;


        public ViewHolder(FragmentItemBinding binding) {
            super(binding.getRoot());
            this.clView = binding.clView;
            this.llContent = binding.llContent;
            this.llSpecContent = binding.llSpecContent;
            this.ivSlIcon = binding.ivSlIcon;
            this.tvSlName = binding.tvSlName;
            this.tvSpecName = binding.tvSpecName;
            this.svSpecIcon = binding.svSpecIcon;
            this.ivSlSetting = binding.ivSlSetting;
            this.llSlSetting = binding.llSlSetting;
            this.svSlImage = binding.svSlImage;
            this.rlBottom = binding.rlBottom;
            this.llExpire = binding.llExpire;
            this.tvExpire = binding.tvExpire;
            this.clViewItem = binding.clViewItem;
            this.llAddItem = binding.llAddItem;
            this.ivAddIcon = binding.ivAddIcon;
            this.llBeginnerItem = binding.llBeginnerItem;
            this.ivBeginnerIcon = binding.ivBeginnerIcon;
            this.llShare = binding.llShare;
            this.tvShare = binding.tvShare;
            this.ivShare = binding.ivShare;
        }

        @Override
        public String toString() {
            // Adds the displayed name to the default holder description to make holders
            // identifiable in logs.
            return super.toString() + " '" + tvSlName.getText() + "'";
        }
    }

    /**
     * Callbacks for instance-card taps, supplied by the host through setmListener.
     */
    public interface AdapterItemClickListener {
        /**
         * Called on a tap of a card that passes the status checks, or on the enter button of the
         * renewal dialog.
         */
        void itemClick(Instants.Instant item);

        /**
         * Called from both the setting row and the bottom bar.
         */
        void settingOnClick(Instants.Instant item);

        /**
         * Called from the renew button of the renewal dialog.
         */
        void renewOnClick(Instants.Instant item);

        /**
         * Called after the control or maintenance toast so the host can reload statuses.
         */
        void refreshList();
    }

    /**
     * Can be set at any time; taps before it is set still show toasts and dialogs but reach no
     * callback.
     */
    public void setmListener(AdapterItemClickListener mListener) {
        this.mListener = mListener;
    }
}
