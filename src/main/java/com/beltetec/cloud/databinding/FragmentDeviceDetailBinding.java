/*
 * Inflates the fragment_device_detail layout and keeps typed references to its group list, close
 * icon, title container and title text. Both inflate paths hand the new tree to bind. bind checks
 * the four children in order and constructs the binding only when all are present, so callers can
 * use every public field without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlSlTitle;

    @NonNull
    public final TextView tvTitle;

    private FragmentDeviceDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView groupList, @NonNull ImageView ivClose,
            @NonNull RelativeLayout rlSlTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.groupList = groupList;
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
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here: the parent supplies layout params only. The root is added
        // by hand when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order is group_list, iv_close, rl_sl_title, tv_title. The first absent view stops
        // the search, and its ID stays in id for the error below.
        missingId: {
            id = R.id.group_list;
            RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
            if (groupList == null) {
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

            // The root is cast without a check, so the layout's top element has to be a
            // ConstraintLayout.
            return new FragmentDeviceDetailBinding((ConstraintLayout) rootView, groupList, ivClose,
                    rlSlTitle, tvTitle);
        }
        // Translates the numeric ID into its resource name, so the NullPointerException identifies
        // which of the four views the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
