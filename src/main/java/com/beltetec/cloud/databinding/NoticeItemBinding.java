/*
 * Gives typed access to the views of the notice_item layout, so a notice row can be filled without
 * repeated id lookups. Both inflate overloads build the layout and pass its root to bind. bind can
 * also be called on a view inflated elsewhere. It finds six required child views by id and stores
 * them, with the root, in an instance whose fields never change. If any of the six ids is absent,
 * bind throws rather than return a partial binding.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class NoticeItemBinding implements ViewBinding {
    /**
     * Top of the bound tree, returned by getRoot. bind casts the given view to RelativeLayout, so
     * a root of any other type fails at that cast.
     */
    private final RelativeLayout rootView;

    /**
     * 消息类型标签
     */
    public final ImageView ivNoticeType;

    /**
     * 消息父容器
     */
    public final LinearLayout llAuthItem;

    /**
     * 消息时间
     */
    public final TextView tvNoticeTime;

    /**
     * 消息标题
     */
    public final TextView tvNoticeTitle;

    /**
     * 消息类型
     */
    public final TextView tvNoticeType;

    /**
     * Bound from R.id.view_tip as a plain View, so any widget type carrying that id satisfies
     * bind.
     */
    public final View viewTip;

    private NoticeItemBinding(RelativeLayout rootView, ImageView ivNoticeType,
            LinearLayout llAuthItem, TextView tvNoticeTime, TextView tvNoticeTitle,
            TextView tvNoticeType, View viewTip) {
        this.rootView = rootView;
        this.ivNoticeType = ivNoticeType;
        this.llAuthItem = llAuthItem;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeTitle = tvNoticeTitle;
        this.tvNoticeType = tvNoticeType;
        this.viewTip = viewTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout_ attributes do not take effect until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with attachToRoot false, so the inflater sizes the root from the
        // parent's layout params without adding it. Attaching, if asked for, happens on the next
        // line, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.notice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id in id before searching. After a break, id still names the view
        // that was not found. Lookups run in field order and stop at the first one missing.
        missingId: {
            id = R.id.iv_notice_type;
            ImageView ivNoticeType = ViewBindings.findChildViewById(rootView, id);
            if (ivNoticeType == null) {
                break missingId;
            }

            id = R.id.ll_auth_item;
            LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
            if (llAuthItem == null) {
                break missingId;
            }

            id = R.id.tv_notice_time;
            TextView tvNoticeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTime == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_notice_type;
            TextView tvNoticeType = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeType == null) {
                break missingId;
            }

            id = R.id.view_tip;
            View viewTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTip == null) {
                break missingId;
            }

            return new NoticeItemBinding((RelativeLayout) rootView, ivNoticeType, llAuthItem,
                    tvNoticeTime, tvNoticeTitle, tvNoticeType, viewTip);
        }
        // Reached only by a break. getResourceName turns the failing id into its
        // package:type/entry name, so a missing tv_notice_time gives a message ending in
        // id/tv_notice_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
