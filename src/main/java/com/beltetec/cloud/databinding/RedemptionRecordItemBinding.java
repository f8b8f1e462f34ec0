/*
 * Gives typed access to the views of the redemption_record_item layout, one redemption entry
 * showing its code, number, spec, duration, time and state. The inflate overloads create the
 * layout and pass the root to bind. bind also works on any already inflated view with the same
 * ids. bind looks up eight required children by id, stopping at the first one missing, and either
 * returns an instance whose fields never change or throws with the missing id's name.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class RedemptionRecordItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. The cast in bind requires the given view to be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * item项父容器
     */
    public final LinearLayout llAuthItem;

    /**
     * Declared as RelativeLayout despite its ll prefix. bind assigns the view found under
     * ll_item_child to this type, so the layout must declare it as one.
     */
    public final RelativeLayout llItemChild;

    /**
     * 兑换码
     */
    public final TextView tvRedeemCode;

    /**
     * 兑换时长
     */
    public final TextView tvRedemptionDuration;

    /**
     * 兑换编号
     */
    public final TextView tvRedemptionNo;

    /**
     * 兑换规格
     */
    public final TextView tvRedemptionSpec;

    /**
     * 兑换时间
     */
    public final TextView tvRedemptionTime;

    /**
     * 兑换状态
     */
    public final TextView tvRedemptionType;

    /**
     * Reached only from bind, after all eight lookups succeeded. Several adjacent TextView
     * parameters make argument order the only guard against mixing them up.
     */
    private RedemptionRecordItemBinding(RelativeLayout rootView, LinearLayout llAuthItem,
            RelativeLayout llItemChild, TextView tvRedeemCode, TextView tvRedemptionDuration,
            TextView tvRedemptionNo, TextView tvRedemptionSpec, TextView tvRedemptionTime,
            TextView tvRedemptionType) {
        this.rootView = rootView;
        this.llAuthItem = llAuthItem;
        this.llItemChild = llItemChild;
        this.tvRedeemCode = tvRedeemCode;
        this.tvRedemptionDuration = tvRedemptionDuration;
        this.tvRedemptionNo = tvRedemptionNo;
        this.tvRedemptionSpec = tvRedemptionSpec;
        this.tvRedemptionTime = tvRedemptionTime;
        this.tvRedemptionType = tvRedemptionType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedemptionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied until a caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedemptionRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here, because attachToRoot is false. Attachment
        // happens through addView when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.redemption_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedemptionRecordItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup and left unchanged on a break, so the error path knows
        // which view was missing. The views are searched in field order.
        missingId: {
            id = R.id.ll_auth_item;
            LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
            if (llAuthItem == null) {
                break missingId;
            }

            // Same id as in SpecMealItemBinding and read as a RelativeLayout in both.
            id = R.id.ll_item_child;
            RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
            if (llItemChild == null) {
                break missingId;
            }

            id = R.id.tv_redeem_code;
            TextView tvRedeemCode = ViewBindings.findChildViewById(rootView, id);
            if (tvRedeemCode == null) {
                break missingId;
            }

            id = R.id.tv_redemption_duration;
            TextView tvRedemptionDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionDuration == null) {
                break missingId;
            }

            id = R.id.tv_redemption_no;
            TextView tvRedemptionNo = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionNo == null) {
                break missingId;
            }

            id = R.id.tv_redemption_spec;
            TextView tvRedemptionSpec = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionSpec == null) {
                break missingId;
            }

            id = R.id.tv_redemption_time;
            TextView tvRedemptionTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionTime == null) {
                break missingId;
            }

            id = R.id.tv_redemption_type;
            TextView tvRedemptionType = ViewBindings.findChildViewById(rootView, id);
            if (tvRedemptionType == null) {
                break missingId;
            }

            // Constructor arguments follow the field order. All are known non-null at this point.
            return new RedemptionRecordItemBinding((RelativeLayout) rootView, llAuthItem,
                    llItemChild, tvRedeemCode, tvRedemptionDuration, tvRedemptionNo,
                    tvRedemptionSpec, tvRedemptionTime, tvRedemptionType);
        }
        // Only a break reaches here. getResourceName gives the package:type/entry form of the
        // missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
