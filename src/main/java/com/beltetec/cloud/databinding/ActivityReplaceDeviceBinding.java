/*
 * Binds the replace-device screen's layout to typed view references so callers need no
 * findViewById of their own. Either inflate overload loads the layout and hands its root to bind,
 * or a caller passes an already inflated root straight to bind. bind looks up every required child
 * by id and fills the public final fields once through the private constructor. If any child is
 * missing it fails fast, naming the first missing id. After that the fields never change.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityReplaceDeviceBinding implements ViewBinding {
    /**
     * Same object as the public field main; bind casts the one root view for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReplace;

    @NonNull
    public final ImageView ivSlRight;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llSlContent;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final ShapeableImageView svSlImage;

    @NonNull
    public final TitleBar toolbar;

    @NonNull
    public final TextView tvSlExpire;

    @NonNull
    public final TextView tvSlId;

    @NonNull
    public final TextView tvSlName;

    @NonNull
    public final TextView tvSlSpecPlaceholder;

    private ActivityReplaceDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReplace,
                                         @NonNull ImageView ivSlRight, @NonNull LinearLayout llContent,
                                         @NonNull LinearLayout llSlContent, @NonNull ConstraintLayout main,
                                         @NonNull ShapeableImageView svSlImage, @NonNull TitleBar toolbar,
                                         @NonNull TextView tvSlExpire, @NonNull TextView tvSlId,
                                         @NonNull TextView tvSlName, @NonNull TextView tvSlSpecPlaceholder) {
        // Only bind calls this, and only after every lookup has returned non-null, so no field is
        // ever left null.
        this.rootView = rootView;
        this.btnReplace = btnReplace;
        this.ivSlRight = ivSlRight;
        this.llContent = llContent;
        this.llSlContent = llSlContent;
        this.main = main;
        this.svSlImage = svSlImage;
        this.toolbar = toolbar;
        this.tvSlExpire = tvSlExpire;
        this.tvSlId = tvSlId;
        this.tvSlName = tvSlName;
        this.tvSlSpecPlaceholder = tvSlSpecPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout gets no parent LayoutParams and is not attached anywhere;
        // the caller places getRoot() itself, for example with setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReplaceDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply LayoutParams but
        // returns the layout root rather than the parent. Adding it by hand below keeps bind
        // working on the layout root in both cases.
        View root = inflater.inflate(R.layout.activity_replace_device, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReplaceDeviceBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path below while id
        // still holds the id being looked up.
        missingId:
        {
            // id is assigned before each lookup so that a break reports exactly this view. Lookups
            // run in a fixed order, so only the first missing view is named.
            id = R.id.btn_replace;
            Button btnReplace = ViewBindings.findChildViewById(rootView, id);
            if (btnReplace == null) {
                break missingId;
            }

            id = R.id.iv_sl_right;
            ImageView ivSlRight = ViewBindings.findChildViewById(rootView, id);
            if (ivSlRight == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_sl_content;
            LinearLayout llSlContent = ViewBindings.findChildViewById(rootView, id);
            if (llSlContent == null) {
                break missingId;
            }

            // The root itself is the main view and needs no lookup, because findChildViewById only
            // searches the root's children. A root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-view error.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.sv_sl_image;
            ShapeableImageView svSlImage = ViewBindings.findChildViewById(rootView, id);
            if (svSlImage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_sl_expire;
            TextView tvSlExpire = ViewBindings.findChildViewById(rootView, id);
            if (tvSlExpire == null) {
                break missingId;
            }

            id = R.id.tv_sl_id;
            TextView tvSlId = ViewBindings.findChildViewById(rootView, id);
            if (tvSlId == null) {
                break missingId;
            }

            id = R.id.tv_sl_name;
            TextView tvSlName = ViewBindings.findChildViewById(rootView, id);
            if (tvSlName == null) {
                break missingId;
            }

            id = R.id.tv_sl_spec_placeholder;
            TextView tvSlSpecPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvSlSpecPlaceholder == null) {
                break missingId;
            }

            // rootView and main are the same instance, passed once for getRoot and once as the
            // public field.
            return new ActivityReplaceDeviceBinding((ConstraintLayout) rootView, btnReplace, ivSlRight, llContent,
                    llSlContent, main, svSlImage, toolbar, tvSlExpire, tvSlId, tvSlName, tvSlSpecPlaceholder);
        }
        // Reached only through a break. For example, if tv_sl_expire is absent, the first six
        // views were found, id still equals R.id.tv_sl_expire, and the message carries its full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
