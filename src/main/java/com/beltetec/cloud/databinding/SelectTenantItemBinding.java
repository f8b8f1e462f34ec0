/*
 * Binds the select_tenant_item layout, a row with a LinearLayout container and a TextView label
 * for one service provider. The inflate overloads create the layout and call bind. bind looks up
 * both children by id and returns an instance that never changes, or throws if either is absent.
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

public final class SelectTenantItemBinding implements ViewBinding {
    /**
     * getRoot returns this. The cast in bind requires the view passed in to be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * 服务商父容器
     */
    public final LinearLayout llSpItem;

    /**
     * 服务商名称
     */
    public final TextView tvItemLabel;

    private SelectTenantItemBinding(RelativeLayout rootView, LinearLayout llSpItem,
            TextView tvItemLabel) {
        this.rootView = rootView;
        this.llSpItem = llSpItem;
        this.tvItemLabel = tvItemLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectTenantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectTenantItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params only. addView below does the attaching when
        // attachToParent is true, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.select_tenant_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectTenantItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the lookup currently running, so a break hands the missing id to the
        // error path. ll_sp_item is checked first.
        missingId: {
            id = R.id.ll_sp_item;
            LinearLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
            if (llSpItem == null) {
                break missingId;
            }

            id = R.id.tv_item_label;
            TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvItemLabel == null) {
                break missingId;
            }

            return new SelectTenantItemBinding((RelativeLayout) rootView, llSpItem, tvItemLabel);
        }
        // Only a break reaches here. The exception text is the fixed prefix followed by the
        // failing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
