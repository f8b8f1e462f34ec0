/*
 * Inflates the fragment_dialog_add_group layout and exposes its name field, clear and close icons,
 * button row and two buttons as typed fields. Both inflate overloads inflate without attaching and
 * then call bind. bind looks up nine required children in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A binding is only returned when every
 * field is non-null, and it keeps no state beyond these view references.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogAddGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etGroupName;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final RelativeLayout rlGroupContent;

    @NonNull
    public final RelativeLayout rlGroupTitle;

    /**
     * Typed as Button despite the tv prefix. The lookup hands back whatever view carries tv_left,
     * so the layout must declare a Button or a Button subclass there.
     */
    @NonNull
    public final Button tvLeft;

    @NonNull
    public final Button tvRight;

    @NonNull
    public final TextView tvTitle;

    private FragmentDialogAddGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText etGroupName, @NonNull ImageView ivClear, @NonNull ImageView ivClose,
            @NonNull LinearLayout llButtons, @NonNull RelativeLayout rlGroupContent,
            @NonNull RelativeLayout rlGroupTitle, @NonNull Button tvLeft, @NonNull Button tvRight,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etGroupName = etGroupName;
        this.ivClear = ivClear;
        this.ivClose = ivClose;
        this.llButtons = llButtons;
        this.rlGroupContent = rlGroupContent;
        this.rlGroupTitle = rlGroupTitle;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form equivalent to passing a null parent and false; the root is returned
     * detached.
     */
    @NonNull
    public static FragmentDialogAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogAddGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so the returned root is the layout itself even when
        // attaching. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_dialog_add_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogAddGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID before searching, so a break leaves id on the missing view. For
        // example, with et_group_name and iv_clear present but iv_close absent, id is
        // R.id.iv_close and the remaining six lookups are skipped.
        missingId: {
            id = R.id.et_group_name;
            EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
            if (etGroupName == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.rl_group_content;
            RelativeLayout rlGroupContent = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupContent == null) {
                break missingId;
            }

            id = R.id.rl_group_title;
            RelativeLayout rlGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlGroupTitle == null) {
                break missingId;
            }

            id = R.id.tv_left;
            Button tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_right;
            Button tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The unchecked cast requires a
            // ConstraintLayout root.
            return new FragmentDialogAddGroupBinding((ConstraintLayout) rootView, etGroupName,
                    ivClear, ivClose, llButtons, rlGroupContent, rlGroupTitle, tvLeft, tvRight,
                    tvTitle);
        }
        // getResourceName gives the package:type/entry name of the missing ID, which becomes the
        // end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
