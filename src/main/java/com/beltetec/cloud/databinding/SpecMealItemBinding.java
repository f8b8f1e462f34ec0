/*
 * Holds typed references to the ten child views of the spec_meal_item layout, one selectable
 * package card with its name, description, copy text, discount, original price, sale price and a
 * checked-state container. The inflate overloads create the layout and hand the root to bind. bind
 * also accepts a view already inflated elsewhere. bind resolves each child by id in field order
 * and stops at the first one missing, then throws. Otherwise it builds an instance whose fields
 * never change.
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

public final class SpecMealItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to RelativeLayout, which the layout's root
     * must be.
     */
    private final RelativeLayout rootView;

    /**
     * item项父容器
     */
    public final LinearLayout llGpItem;

    /**
     * A RelativeLayout despite the ll prefix. The view found under ll_item_child is assigned to
     * this type in bind, so the layout must declare it as one.
     */
    public final RelativeLayout llItemChild;

    /**
     * 选中状态父容器
     */
    public final LinearLayout llSlChecked;

    /**
     * 文案
     */
    public final TextView tvCopywriter;

    /**
     * 描述
     */
    public final TextView tvDesc;

    /**
     * 折扣
     */
    public final TextView tvDiscountStep;

    /**
     * 原价
     */
    public final TextView tvLinePrice;

    /**
     * 套餐名称
     */
    public final TextView tvMealName;

    /**
     * 售价
     */
    public final TextView tvPrice;

    /**
     * 售价详情
     */
    public final TextView tvPriceDetail;

    /**
     * Private, so only bind creates instances, and it does so after all ten lookups succeed. The
     * seven adjacent TextView parameters rely on argument order alone to land in the right fields.
     */
    private SpecMealItemBinding(RelativeLayout rootView, LinearLayout llGpItem,
            RelativeLayout llItemChild, LinearLayout llSlChecked, TextView tvCopywriter,
            TextView tvDesc, TextView tvDiscountStep, TextView tvLinePrice, TextView tvMealName,
            TextView tvPrice, TextView tvPriceDetail) {
        this.rootView = rootView;
        this.llGpItem = llGpItem;
        this.llItemChild = llItemChild;
        this.llSlChecked = llSlChecked;
        this.tvCopywriter = tvCopywriter;
        this.tvDesc = tvDesc;
        this.tvDiscountStep = tvDiscountStep;
        this.tvLinePrice = tvLinePrice;
        this.tvMealName = tvMealName;
        this.tvPrice = tvPrice;
        this.tvPriceDetail = tvPriceDetail;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecMealItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have nothing to resolve against until
        // it is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecMealItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only shapes layout params. Attaching is done by
        // addView when requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.spec_meal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecMealItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first writes its id to id, so a break leaves the missing view's id for the
        // message. Lookups after the first failure are skipped.
        missingId: {
            id = R.id.ll_gp_item;
            LinearLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
            if (llGpItem == null) {
                break missingId;
            }

            // The same id, with the same RelativeLayout type, is also bound in
            // RedemptionRecordItemBinding.
            id = R.id.ll_item_child;
            RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
            if (llItemChild == null) {
                break missingId;
            }

            id = R.id.ll_sl_checked;
            LinearLayout llSlChecked = ViewBindings.findChildViewById(rootView, id);
            if (llSlChecked == null) {
                break missingId;
            }

            id = R.id.tv_copywriter;
            TextView tvCopywriter = ViewBindings.findChildViewById(rootView, id);
            if (tvCopywriter == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_discount_step;
            TextView tvDiscountStep = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountStep == null) {
                break missingId;
            }

            id = R.id.tv_line_price;
            TextView tvLinePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLinePrice == null) {
                break missingId;
            }

            id = R.id.tv_meal_name;
            TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
            if (tvMealName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_detail;
            TextView tvPriceDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceDetail == null) {
                break missingId;
            }

            // Every argument was checked for null above. Their order mirrors the constructor's
            // parameter list.
            return new SpecMealItemBinding((RelativeLayout) rootView, llGpItem, llItemChild,
                    llSlChecked, tvCopywriter, tvDesc, tvDiscountStep, tvLinePrice, tvMealName,
                    tvPrice, tvPriceDetail);
        }
        // Reached only through a break. For example, a layout without tv_price_detail fails here
        // with a message ending in id/tv_price_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
