/*
 * Inflates the fragment_device_view layout and binds its list, confirm button, close icon and
 * title views to final typed fields. Instances are built only through bind, reached directly or
 * through either inflate overload. bind never returns a partial binding: any required child it
 * cannot find ends in a NullPointerException naming that child.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDeviceViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Shares its field name and ID with the list in the batch operation binding. Each binding
     * searches only its own root, so the two never collide.
     */
    @NonNull
    public final RecyclerView batchList;

    @NonNull
    public final Button confirm;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlSlTitle;

    @NonNull
    public final TextView tvTitle;

    private FragmentDeviceViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView batchList, @NonNull Button confirm, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlSlTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.batchList = batchList;
        this.confirm = confirm;
        this.ivClose = ivClose;
        this.rlSlTitle = rlSlTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root's layout params from the XML are dropped, so its sizing
        // depends on whichever container the caller later adds the root to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_device_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.batch_list;
            RecyclerView batchList = ViewBindings.findChildViewById(rootView, id);
            if (batchList == null) {
                break missingId;
            }

            // confirm is checked second, so if both it and tv_title are missing, the error reports
            // confirm.
            id = R.id.confirm;
            Button confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rl_sl_title;
            RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlSlTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children were found. The root cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new FragmentDeviceViewBinding((ConstraintLayout) rootView, batchList, confirm,
                    ivClose, rlSlTitle, tvTitle);
        }
        // Only reachable through a break, with id holding the ID of the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
