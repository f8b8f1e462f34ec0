/*
 * Inflates the fragment_batch_operation layout and holds typed references to its title bar, close
 * icon, list, and the add and renew option rows, so callers skip repeated view lookups. Both
 * inflate overloads end in bind. bind resolves every required child by ID in a fixed order and
 * only then calls the private constructor. A binding is therefore either complete, with every
 * public field non-null, or never built because bind threw. Instances hold view references and
 * keep no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentBatchOperationBinding implements ViewBinding {
    /**
     * Root of the inflated tree. It is kept private and exposed only through getRoot, which
     * returns the same object the other fields were searched under.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView batchList;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOptionIconAdd;

    @NonNull
    public final ImageView ivOptionIconRenew;

    @NonNull
    public final LinearLayout llBatchOptionAdd;

    @NonNull
    public final LinearLayout llBatchOptionContainer;

    @NonNull
    public final LinearLayout llBatchOptionRenew;

    @NonNull
    public final RelativeLayout rlSlTitle;

    @NonNull
    public final TextView tvOptionNameAdd;

    @NonNull
    public final TextView tvOptionNameRenew;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance can only come from bind, which has already checked each argument for
     * null; the constructor just stores them.
     */
    private FragmentBatchOperationBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView batchList, @NonNull ImageView ivClose,
            @NonNull ImageView ivOptionIconAdd, @NonNull ImageView ivOptionIconRenew,
            @NonNull LinearLayout llBatchOptionAdd, @NonNull LinearLayout llBatchOptionContainer,
            @NonNull LinearLayout llBatchOptionRenew, @NonNull RelativeLayout rlSlTitle,
            @NonNull TextView tvOptionNameAdd, @NonNull TextView tvOptionNameRenew,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.batchList = batchList;
        this.ivClose = ivClose;
        this.ivOptionIconAdd = ivOptionIconAdd;
        this.ivOptionIconRenew = ivOptionIconRenew;
        this.llBatchOptionAdd = llBatchOptionAdd;
        this.llBatchOptionContainer = llBatchOptionContainer;
        this.llBatchOptionRenew = llBatchOptionRenew;
        this.rlSlTitle = rlSlTitle;
        this.tvOptionNameAdd = tvOptionNameAdd;
        this.tvOptionNameRenew = tvOptionNameRenew;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not resolved
     * against any container. The caller must place the returned, detached root itself.
     */
    @NonNull
    public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBatchOperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and passes parent only so the root gets layout
        // params built from it. Attaching by hand below keeps root equal to the inflated layout,
        // rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_batch_operation, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required IDs in declaration order. The first lookup that returns null leaves the
     * labeled block with id still set to that view's ID, and the code after the block turns it
     * into a readable name.
     */
    @NonNull
    public static FragmentBatchOperationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is written before each lookup so that after a break it holds exactly the missing
            // one. For example, if batch_list is found but iv_close is not, the message names
            // iv_close and the nine later views are never searched.
            id = R.id.batch_list;
            RecyclerView batchList = ViewBindings.findChildViewById(rootView, id);
            if (batchList == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_option_icon_add;
            ImageView ivOptionIconAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionIconAdd == null) {
                break missingId;
            }

            id = R.id.iv_option_icon_renew;
            ImageView ivOptionIconRenew = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionIconRenew == null) {
                break missingId;
            }

            id = R.id.ll_batch_option_add;
            LinearLayout llBatchOptionAdd = ViewBindings.findChildViewById(rootView, id);
            if (llBatchOptionAdd == null) {
                break missingId;
            }

            id = R.id.ll_batch_option_container;
            LinearLayout llBatchOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBatchOptionContainer == null) {
                break missingId;
            }

            id = R.id.ll_batch_option_renew;
            LinearLayout llBatchOptionRenew = ViewBindings.findChildViewById(rootView, id);
            if (llBatchOptionRenew == null) {
                break missingId;
            }

            id = R.id.rl_sl_title;
            RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlSlTitle == null) {
                break missingId;
            }

            id = R.id.tv_option_name_add;
            TextView tvOptionNameAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionNameAdd == null) {
                break missingId;
            }

            id = R.id.tv_option_name_renew;
            TextView tvOptionNameRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionNameRenew == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout. Any other root
            // type fails here with ClassCastException instead of the missing-view error.
            return new FragmentBatchOperationBinding((ConstraintLayout) rootView, batchList, ivClose,
                    ivOptionIconAdd, ivOptionIconRenew, llBatchOptionAdd, llBatchOptionContainer,
                    llBatchOptionRenew, rlSlTitle, tvOptionNameAdd, tvOptionNameRenew, tvTitle);
        }
        // Reached only through a break. getResourceName yields the package:type/entry form of the
        // ID, and the NullPointerException message carries it so the absent view can be traced in
        // the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
