/*
 * Inflates the fragment_dialog_authorized_overtime layout and holds typed references to its two
 * buttons, overtime input, close icon, button row, unit row and title views. Every path to an
 * instance runs through bind: the inflate overloads create the tree and pass its root on. bind
 * resolves nine children in order before calling the private constructor. A missing child stops
 * the process with a NullPointerException that names it, so a returned binding is always fully
 * populated.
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

public final class FragmentDialogAuthorizedOvertimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Left and right buttons are separate fields resolved from bt_left and bt_right. Their order
     * in bind decides which one is reported if both are absent.
     */
    @NonNull
    public final Button btLeft;

    @NonNull
    public final Button btRight;

    @NonNull
    public final EditText etOvertimeName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llUnit;

    @NonNull
    public final RelativeLayout rlOvertimeContent;

    @NonNull
    public final RelativeLayout rlOvertimeTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; it relies on bind having null-checked every argument and only stores the
     * references.
     */
    private FragmentDialogAuthorizedOvertimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btLeft, @NonNull Button btRight, @NonNull EditText etOvertimeName,
            @NonNull ImageView ivClose, @NonNull LinearLayout llButtons,
            @NonNull LinearLayout llUnit, @NonNull RelativeLayout rlOvertimeContent,
            @NonNull RelativeLayout rlOvertimeTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btLeft = btLeft;
        this.btRight = btRight;
        this.etOvertimeName = etOvertimeName;
        this.ivClose = ivClose;
        this.llButtons = llButtons;
        this.llUnit = llUnit;
        this.rlOvertimeContent = rlOvertimeContent;
        this.rlOvertimeTitle = rlOvertimeTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation: with no parent, the root's layout params are not applied, and the caller
     * must place the returned root.
     */
    @NonNull
    public static FragmentDialogAuthorizedOvertimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogAuthorizedOvertimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while the false flag
        // keeps root pointing at the inflated layout. Attachment happens next only if requested,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dialog_authorized_overtime, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogAuthorizedOvertimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order here is bt_left, bt_right, et_overtime_name, iv_close, ll_buttons, ll_unit,
        // rl_overtime_content, rl_overtime_title, tv_title. For example, a layout lacking both
        // ll_unit and tv_title is reported as missing ll_unit, because the search stops at the
        // first null.
        missingId: {
            id = R.id.bt_left;
            Button btLeft = ViewBindings.findChildViewById(rootView, id);
            if (btLeft == null) {
                break missingId;
            }

            id = R.id.bt_right;
            Button btRight = ViewBindings.findChildViewById(rootView, id);
            if (btRight == null) {
                break missingId;
            }

            id = R.id.et_overtime_name;
            EditText etOvertimeName = ViewBindings.findChildViewById(rootView, id);
            if (etOvertimeName == null) {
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

            id = R.id.ll_unit;
            LinearLayout llUnit = ViewBindings.findChildViewById(rootView, id);
            if (llUnit == null) {
                break missingId;
            }

            id = R.id.rl_overtime_content;
            RelativeLayout rlOvertimeContent = ViewBindings.findChildViewById(rootView, id);
            if (rlOvertimeContent == null) {
                break missingId;
            }

            id = R.id.rl_overtime_title;
            RelativeLayout rlOvertimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlOvertimeTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout top element; any other type throws
            // ClassCastException here.
            return new FragmentDialogAuthorizedOvertimeBinding((ConstraintLayout) rootView, btLeft,
                    btRight, etOvertimeName, ivClose, llButtons, llUnit, rlOvertimeContent,
                    rlOvertimeTitle, tvTitle);
        }
        // Only reached after a break, so id holds the ID of the first absent view, and its
        // resource name completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
