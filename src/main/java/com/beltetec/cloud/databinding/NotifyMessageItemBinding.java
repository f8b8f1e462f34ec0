/*
 * Gives typed access to the seven required child views of the notify_message_item layout, which
 * holds a message's title, tag, content and time. The inflate overloads create the layout and hand
 * its root to bind. bind resolves every child by id and builds an instance that never changes
 * afterwards. A call to bind either yields a binding with all seven references non-null or throws.
 * No path returns an instance with some views missing.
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

public final class NotifyMessageItemBinding implements ViewBinding {
    /**
     * Outer container returned by getRoot. It must be a RelativeLayout, because bind casts the
     * view it is given to that type.
     */
    private final RelativeLayout rootView;

    /**
     * 消息父容器
     */
    public final LinearLayout llAuthItem;

    /**
     * 消息标题容器
     */
    public final LinearLayout llNoticeTitle;

    /**
     * 消息内容
     */
    public final TextView tvNoticeContent;

    /**
     * 消息标签
     */
    public final TextView tvNoticeTag;

    /**
     * 消息时间
     */
    public final TextView tvNoticeTime;

    /**
     * 消息标题
     */
    public final TextView tvNoticeTitle;

    /**
     * Typed only as View, so bind accepts any widget with the view_tip id.
     */
    public final View viewTip;

    private NotifyMessageItemBinding(RelativeLayout rootView, LinearLayout llAuthItem,
            LinearLayout llNoticeTitle, TextView tvNoticeContent, TextView tvNoticeTag,
            TextView tvNoticeTime, TextView tvNoticeTitle, View viewTip) {
        this.rootView = rootView;
        this.llAuthItem = llAuthItem;
        this.llNoticeTitle = llNoticeTitle;
        this.tvNoticeContent = tvNoticeContent;
        this.tvNoticeTag = tvNoticeTag;
        this.tvNoticeTime = tvNoticeTime;
        this.tvNoticeTitle = tvNoticeTitle;
        this.viewTip = viewTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent. The root's layout_ attributes stay unapplied until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to generate layout params. Passing false here keeps the inflater
        // from attaching, and the addView below does that when attachToParent is true. A null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.notify_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyMessageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the identifier of the lookup in progress, so a break carries the missing
        // view's id out of the block. The first null result ends the search, and the later ids are
        // not tried.
        missingId: {
            id = R.id.ll_auth_item;
            LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
            if (llAuthItem == null) {
                break missingId;
            }

            id = R.id.ll_notice_title;
            LinearLayout llNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (llNoticeTitle == null) {
                break missingId;
            }

            id = R.id.tv_notice_content;
            TextView tvNoticeContent = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeContent == null) {
                break missingId;
            }

            id = R.id.tv_notice_tag;
            TextView tvNoticeTag = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeTag == null) {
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

            id = R.id.view_tip;
            View viewTip = ViewBindings.findChildViewById(rootView, id);
            if (viewTip == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The same-typed neighbours, two
            // LinearLayouts and four TextViews, would still compile if swapped but would bind the
            // wrong views.
            return new NotifyMessageItemBinding((RelativeLayout) rootView, llAuthItem,
                    llNoticeTitle, tvNoticeContent, tvNoticeTag, tvNoticeTime, tvNoticeTitle,
                    viewTip);
        }
        // Runs only after a break. The exception message ends with the resource name of the first
        // id that had no matching view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
