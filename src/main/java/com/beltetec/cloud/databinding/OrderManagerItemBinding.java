/*
 * Holds typed references to the nine child views of the order_manager_item layout, one row of an
 * order list showing the package name, order number, price, status, activation type and time. The
 * inflate overloads create the layout and call bind on its root. bind looks up each child by id in
 * field order and returns an instance whose fields never change. If any lookup comes back empty,
 * bind throws, naming that id. Unlike most sibling bindings, the root here is a LinearLayout and
 * ll_auth_item is a RelativeLayout.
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

public final class OrderManagerItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to LinearLayout, so a root of another type
     * fails there.
     */
    private final LinearLayout rootView;

    /**
     * 套餐父容器
     */
    public final RelativeLayout llAuthItem;

    /**
     * 套餐父容器（右侧）
     */
    public final LinearLayout llOrderRight;

    /**
     * 激活类型
     */
    public final TextView tvActivationType;

    /**
     * 订单号
     */
    public final TextView tvOrderNo;

    /**
     * Bound from R.id.tv_order_num. Like the other fields, it is required by bind and never null
     * once an instance exists.
     */
    public final TextView tvOrderNum;

    /**
     * 订单价格
     */
    public final TextView tvOrderPrice;

    /**
     * 订单激活状态
     */
    public final TextView tvOrderStatus;

    /**
     * 订单激活时间
     */
    public final TextView tvOrderTime;

    /**
     * 套餐名称
     */
    public final TextView tvOrderTitle;

    /**
     * Private, so instances come only from bind, after every child view has been found. All nine
     * references are final.
     */
    private OrderManagerItemBinding(LinearLayout rootView, RelativeLayout llAuthItem,
            LinearLayout llOrderRight, TextView tvActivationType, TextView tvOrderNo,
            TextView tvOrderNum, TextView tvOrderPrice, TextView tvOrderStatus,
            TextView tvOrderTime, TextView tvOrderTitle) {
        this.rootView = rootView;
        this.llAuthItem = llAuthItem;
        this.llOrderRight = llOrderRight;
        this.tvActivationType = tvActivationType;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderStatus = tvOrderStatus;
        this.tvOrderTime = tvOrderTime;
        this.tvOrderTitle = tvOrderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have nothing to resolve against
        // until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderManagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while the parent still supplies layout params.
        // The explicit addView below attaches only when asked, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.order_manager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderManagerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is written to id before its lookup, so a break leaves the missing view's id
        // there for the error path. The search stops at the first null.
        missingId: {
            // ll_auth_item is read as a RelativeLayout in this layout, while the notice bindings
            // use the same id as a LinearLayout. The view found must match the type declared here.
            id = R.id.ll_auth_item;
            RelativeLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
            if (llAuthItem == null) {
                break missingId;
            }

            id = R.id.ll_order_right;
            LinearLayout llOrderRight = ViewBindings.findChildViewById(rootView, id);
            if (llOrderRight == null) {
                break missingId;
            }

            id = R.id.tv_activation_type;
            TextView tvActivationType = ViewBindings.findChildViewById(rootView, id);
            if (tvActivationType == null) {
                break missingId;
            }

            id = R.id.tv_order_no;
            TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNo == null) {
                break missingId;
            }

            id = R.id.tv_order_num;
            TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNum == null) {
                break missingId;
            }

            id = R.id.tv_order_price;
            TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderPrice == null) {
                break missingId;
            }

            id = R.id.tv_order_status;
            TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tv_order_time;
            TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTime == null) {
                break missingId;
            }

            id = R.id.tv_order_title;
            TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderTitle == null) {
                break missingId;
            }

            // Every local here is non-null, because each null result broke out earlier. The order
            // matches the constructor's parameters.
            return new OrderManagerItemBinding((LinearLayout) rootView, llAuthItem, llOrderRight,
                    tvActivationType, tvOrderNo, tvOrderNum, tvOrderPrice, tvOrderStatus, tvOrderTime,
                    tvOrderTitle);
        }
        // Reached only by a break. The resource name of the failing id becomes the suffix of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
