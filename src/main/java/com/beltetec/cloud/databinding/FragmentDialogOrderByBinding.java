/*
 * Gives typed access to the layout fragment_dialog_order_by: a ConstraintLayout root and twelve
 * required views beneath it, namely one ImageView, four RelativeLayouts and seven TextViews.
 * inflate creates the tree and hands its root to bind. bind finds the views by id in a fixed order
 * and passes them to the private constructor. If an id is absent, bind throws naming the first one
 * missing, so a returned binding never has a null field.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogOrderByBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout only after all twelve
     * lookups succeed, so a root of another type throws a ClassCastException at that point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlOrderByAddTime;

    @NonNull
    public final RelativeLayout rlOrderByName;

    @NonNull
    public final RelativeLayout rlOrderByRemainingTime;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvOrderByAddTime;

    @NonNull
    public final TextView tvOrderByAddTimeTip;

    @NonNull
    public final TextView tvOrderByName;

    @NonNull
    public final TextView tvOrderByNameTip;

    @NonNull
    public final TextView tvOrderByRemainingTime;

    @NonNull
    public final TextView tvOrderByRemainingTimeTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind once every view has been found; each argument is stored in the field
     * of the same name.
     */
    private FragmentDialogOrderByBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlOrderByAddTime, @NonNull RelativeLayout rlOrderByName,
            @NonNull RelativeLayout rlOrderByRemainingTime, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvOrderByAddTime, @NonNull TextView tvOrderByAddTimeTip,
            @NonNull TextView tvOrderByName, @NonNull TextView tvOrderByNameTip,
            @NonNull TextView tvOrderByRemainingTime, @NonNull TextView tvOrderByRemainingTimeTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rlOrderByAddTime = rlOrderByAddTime;
        this.rlOrderByName = rlOrderByName;
        this.rlOrderByRemainingTime = rlOrderByRemainingTime;
        this.rlTitle = rlTitle;
        this.tvOrderByAddTime = tvOrderByAddTime;
        this.tvOrderByAddTimeTip = tvOrderByAddTimeTip;
        this.tvOrderByName = tvOrderByName;
        this.tvOrderByNameTip = tvOrderByNameTip;
        this.tvOrderByRemainingTime = tvOrderByRemainingTime;
        this.tvOrderByRemainingTimeTip = tvOrderByRemainingTimeTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root's layout parameters are not built for a
     * container and the caller adds the root to a hierarchy itself.
     */
    @NonNull
    public static FragmentDialogOrderByBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogOrderByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout parameters match it;
        // attachToRoot is false, so attaching is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_dialog_order_by, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException, so
        // callers that attach must supply the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root that already contains these ids, whether inflate produced it or not.
     */
    @NonNull
    public static FragmentDialogOrderByBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Every step writes its resource id into id before searching and leaves this labelled
        // block on the first null result, so the code after the block knows which view was
        // missing. For example, if tv_order_by_name_tip were absent, the first eight views would
        // be found, id would hold R.id.tv_order_by_name_tip, and the three lookups after it would
        // not run.
        missingId: {
            id = R.id.iv_close;
            // ViewBindings.findChildViewById searches below rootView for the id and returns null
            // when nothing matches, which drives each break.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_order_by_add_time;
            RelativeLayout rlOrderByAddTime = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderByAddTime == null) {
                break missingId;
            }

            id = R.id.rl_order_by_name;
            RelativeLayout rlOrderByName = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderByName == null) {
                break missingId;
            }

            id = R.id.rl_order_by_remaining_time;
            RelativeLayout rlOrderByRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (rlOrderByRemainingTime == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tv_order_by_add_time;
            TextView tvOrderByAddTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByAddTime == null) {
                break missingId;
            }

            id = R.id.tv_order_by_add_time_tip;
            TextView tvOrderByAddTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByAddTimeTip == null) {
                break missingId;
            }

            id = R.id.tv_order_by_name;
            TextView tvOrderByName = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByName == null) {
                break missingId;
            }

            id = R.id.tv_order_by_name_tip;
            TextView tvOrderByNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByNameTip == null) {
                break missingId;
            }

            id = R.id.tv_order_by_remaining_time;
            TextView tvOrderByRemainingTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByRemainingTime == null) {
                break missingId;
            }

            id = R.id.tv_order_by_remaining_time_tip;
            TextView tvOrderByRemainingTimeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderByRemainingTimeTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only when all twelve views exist; the cast of rootView happens here, after the
            // lookups.
            return new FragmentDialogOrderByBinding((ConstraintLayout) rootView, ivClose, rlOrderByAddTime,
                    rlOrderByName, rlOrderByRemainingTime, rlTitle, tvOrderByAddTime, tvOrderByAddTimeTip,
                    tvOrderByName, tvOrderByNameTip, tvOrderByRemainingTime, tvOrderByRemainingTimeTip, tvTitle);
        }
        // Maps the missing id to its full resource name, so in the example above the message ends
        // with id/tv_order_by_name_tip instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing at once means a layout edit that drops or renames any of these ids makes every
        // bind on this layout fail, rather than leaving a field null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
