/*
 * Wraps the layout fragment_dialog_more: inflate builds its view tree and passes the root to bind.
 * bind looks up six required views beneath the root in a fixed order, and the private constructor
 * stores them in final fields beside the LinearLayout root. A missing id stops bind with an
 * exception naming it, so a returned instance has every field set.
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

public final class FragmentDialogMoreBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout only after all six lookups
     * succeed, so a root of another type then throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout llMenuTitle;

    @NonNull
    public final LinearLayout llMoreBlow;

    @NonNull
    public final LinearLayout llMoreExtension;

    @NonNull
    public final LinearLayout llMoreSetting;

    @NonNull
    public final LinearLayout llMoreShake;

    @NonNull
    public final TextView tvMoreTitle;

    private FragmentDialogMoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout llMenuTitle,
            @NonNull LinearLayout llMoreBlow, @NonNull LinearLayout llMoreExtension,
            @NonNull LinearLayout llMoreSetting, @NonNull LinearLayout llMoreShake, @NonNull TextView tvMoreTitle) {
        this.rootView = rootView;
        this.llMenuTitle = llMenuTitle;
        this.llMoreBlow = llMoreBlow;
        this.llMoreExtension = llMoreExtension;
        this.llMoreSetting = llMoreSetting;
        this.llMoreShake = llMoreShake;
        this.tvMoreTitle = tvMoreTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters are not built for a container, and the caller
     * must attach the root itself.
     */
    @NonNull
    public static FragmentDialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, or addView throws a NullPointerException.
     */
    @NonNull
    public static FragmentDialogMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that attaching happens only through the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_dialog_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id holds the id being searched, so the first null result leaves the missing one for the
        // error path. If ll_more_setting were absent, the three ids before it would be found, the
        // block would exit with id equal to R.id.ll_more_setting, and ll_more_shake and
        // tv_more_title would never be searched.
        missingId: {
            id = R.id.ll_menu_title;
            RelativeLayout llMenuTitle = ViewBindings.findChildViewById(rootView, id);
            if (llMenuTitle == null) {
                break missingId;
            }

            id = R.id.ll_more_blow;
            LinearLayout llMoreBlow = ViewBindings.findChildViewById(rootView, id);
            if (llMoreBlow == null) {
                break missingId;
            }

            id = R.id.ll_more_extension;
            LinearLayout llMoreExtension = ViewBindings.findChildViewById(rootView, id);
            if (llMoreExtension == null) {
                break missingId;
            }

            id = R.id.ll_more_setting;
            LinearLayout llMoreSetting = ViewBindings.findChildViewById(rootView, id);
            if (llMoreSetting == null) {
                break missingId;
            }

            id = R.id.ll_more_shake;
            LinearLayout llMoreShake = ViewBindings.findChildViewById(rootView, id);
            if (llMoreShake == null) {
                break missingId;
            }

            id = R.id.tv_more_title;
            TextView tvMoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreTitle == null) {
                break missingId;
            }

            return new FragmentDialogMoreBinding((LinearLayout) rootView, llMenuTitle, llMoreBlow, llMoreExtension,
                    llMoreSetting, llMoreShake, tvMoreTitle);
        }
        // Converts the missing id to its resource name, so the message ends with
        // id/ll_more_setting in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
