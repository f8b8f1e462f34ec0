/*
 * Binds the redemption_result_item layout, a LinearLayout row with one TextView for a code and one
 * for its status. inflate creates the layout and hands the root to bind. bind finds both children
 * by id and returns an instance that never changes, or throws naming whichever id was not found
 * first.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class RedemptionResultItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * 兑换码
     */
    public final TextView tvCode;

    /**
     * 兑换码激活状态
     */
    public final TextView tvStatus;

    private RedemptionResultItemBinding(LinearLayout rootView, TextView tvCode, TextView tvStatus) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedemptionResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedemptionResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching while still using the parent for layout params.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.redemption_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedemptionResultItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // tv_code is checked before tv_status. If both are missing, the message names tv_code,
        // because id still holds it at the break.
        missingId: {
            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            return new RedemptionResultItemBinding((LinearLayout) rootView, tvCode, tvStatus);
        }
        // Reached only when a lookup returned null. The message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
