/*
 * Wraps the layout fragment_dialog_menu_h so callers reach its views through typed final fields
 * instead of repeated lookups. The constructor is private, so the only way to get an instance is
 * inflate or bind; inflate builds the view tree and passes its root to bind. bind walks the tree
 * once and looks up 26 required views by id in a fixed order. It either builds the binding from
 * them and the root, or throws naming the first id it could not find. Once built, an instance only
 * holds these references and never reassigns them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogMenuHBinding implements ViewBinding {
    /**
     * Root of the bound tree, exposed through getRoot. bind casts the incoming view to
     * ConstraintLayout, so a root of any other view type fails with a ClassCastException instead
     * of being stored.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSlChange;

    @NonNull
    public final ImageView ivSlCopy;

    @NonNull
    public final ImageView ivSlLoss;

    @NonNull
    public final ImageView ivSlTtr;

    @NonNull
    public final ImageView ivXnj;

    @NonNull
    public final LinearLayout llBack;

    @NonNull
    public final LinearLayout llClipboard;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llLoss;

    @NonNull
    public final LinearLayout llMenu;

    @NonNull
    public final LinearLayout llMenuBottom;

    @NonNull
    public final LinearLayout llMenuCenter;

    /**
     * Unlike every other public field, this one is not looked up by id: bind assigns it the root
     * view itself, so llMenuContent and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout llMenuContent;

    @NonNull
    public final LinearLayout llMenuTop;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final LinearLayout llStreamingModeContainer;

    @NonNull
    public final LinearLayout llSwitch;

    @NonNull
    public final LinearLayout llUpload;

    @NonNull
    public final LinearLayout llXnj;

    @NonNull
    public final RelativeLayout rlSlId;

    @NonNull
    public final TextView tvSlId;

    @NonNull
    public final TextView tvSlIdTitle;

    @NonNull
    public final TextView tvSlLoss;

    @NonNull
    public final TextView tvSlName;

    @NonNull
    public final TextView tvSlTtr;

    @NonNull
    public final TextView tvXnj;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of the stored
     * references is null; each argument goes into the field of the same name.
     */
    private FragmentDialogMenuHBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSlChange,
            @NonNull ImageView ivSlCopy, @NonNull ImageView ivSlLoss, @NonNull ImageView ivSlTtr,
            @NonNull ImageView ivXnj, @NonNull LinearLayout llBack, @NonNull LinearLayout llClipboard,
            @NonNull LinearLayout llHome, @NonNull LinearLayout llLogout, @NonNull LinearLayout llLoss,
            @NonNull LinearLayout llMenu, @NonNull LinearLayout llMenuBottom, @NonNull LinearLayout llMenuCenter,
            @NonNull ConstraintLayout llMenuContent, @NonNull LinearLayout llMenuTop,
            @NonNull LinearLayout llSetting, @NonNull LinearLayout llStreamingModeContainer,
            @NonNull LinearLayout llSwitch, @NonNull LinearLayout llUpload, @NonNull LinearLayout llXnj,
            @NonNull RelativeLayout rlSlId, @NonNull TextView tvSlId, @NonNull TextView tvSlIdTitle,
            @NonNull TextView tvSlLoss, @NonNull TextView tvSlName, @NonNull TextView tvSlTtr,
            @NonNull TextView tvXnj) {
        this.rootView = rootView;
        this.ivSlChange = ivSlChange;
        this.ivSlCopy = ivSlCopy;
        this.ivSlLoss = ivSlLoss;
        this.ivSlTtr = ivSlTtr;
        this.ivXnj = ivXnj;
        this.llBack = llBack;
        this.llClipboard = llClipboard;
        this.llHome = llHome;
        this.llLogout = llLogout;
        this.llLoss = llLoss;
        this.llMenu = llMenu;
        this.llMenuBottom = llMenuBottom;
        this.llMenuCenter = llMenuCenter;
        this.llMenuContent = llMenuContent;
        this.llMenuTop = llMenuTop;
        this.llSetting = llSetting;
        this.llStreamingModeContainer = llStreamingModeContainer;
        this.llSwitch = llSwitch;
        this.llUpload = llUpload;
        this.llXnj = llXnj;
        this.rlSlId = rlSlId;
        this.tvSlId = tvSlId;
        this.tvSlIdTitle = tvSlIdTitle;
        this.tvSlLoss = tvSlLoss;
        this.tvSlName = tvSlName;
        this.tvSlTtr = tvSlTtr;
        this.tvXnj = tvXnj;
    }

    /**
     * Covariant override of ViewBinding.getRoot, returning the same ConstraintLayout that
     * llMenuContent holds.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root's layout parameters are not built for
     * any container and the caller must add the root to a hierarchy itself.
     */
    @NonNull
    public static FragmentDialogMenuHBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogMenuHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is handed to the inflater so the root's layout parameters can be built for
        // it, but attachToRoot stays false so that attaching happens only through the explicit
        // addView below.
        View root = inflater.inflate(R.layout.fragment_dialog_menu_h, parent, false);
        // When attachToParent is true the parent must not be null, or the addView call throws a
        // NullPointerException; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view from an already inflated root, so it works on a tree built
     * elsewhere as well as one built by inflate.
     */
    @NonNull
    public static FragmentDialogMenuHBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its resource id in id before searching and leaves this labelled block
        // on the first null result, so the code after the block still finds the missing id there.
        // For example, if ll_home is absent, the five image views, ll_back and ll_clipboard are
        // found, the block exits with id equal to R.id.ll_home, and no later view is searched.
        missingId: {
            id = R.id.iv_sl_change;
            // ViewBindings.findChildViewById searches the views beneath rootView for the id and
            // returns null when none matches, which triggers the break.
            ImageView ivSlChange = ViewBindings.findChildViewById(rootView, id);
            if (ivSlChange == null) {
                break missingId;
            }

            id = R.id.iv_sl_copy;
            ImageView ivSlCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivSlCopy == null) {
                break missingId;
            }

            id = R.id.iv_sl_loss;
            ImageView ivSlLoss = ViewBindings.findChildViewById(rootView, id);
            if (ivSlLoss == null) {
                break missingId;
            }

            id = R.id.iv_sl_ttr;
            ImageView ivSlTtr = ViewBindings.findChildViewById(rootView, id);
            if (ivSlTtr == null) {
                break missingId;
            }

            id = R.id.iv_xnj;
            ImageView ivXnj = ViewBindings.findChildViewById(rootView, id);
            if (ivXnj == null) {
                break missingId;
            }

            id = R.id.ll_back;
            LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
            if (llBack == null) {
                break missingId;
            }

            id = R.id.ll_clipboard;
            LinearLayout llClipboard = ViewBindings.findChildViewById(rootView, id);
            if (llClipboard == null) {
                break missingId;
            }

            id = R.id.ll_home;
            LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
            if (llHome == null) {
                break missingId;
            }

            id = R.id.ll_logout;
            LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
            if (llLogout == null) {
                break missingId;
            }

            id = R.id.ll_loss;
            LinearLayout llLoss = ViewBindings.findChildViewById(rootView, id);
            if (llLoss == null) {
                break missingId;
            }

            id = R.id.ll_menu;
            LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMenu == null) {
                break missingId;
            }

            id = R.id.ll_menu_bottom;
            LinearLayout llMenuBottom = ViewBindings.findChildViewById(rootView, id);
            if (llMenuBottom == null) {
                break missingId;
            }

            id = R.id.ll_menu_center;
            LinearLayout llMenuCenter = ViewBindings.findChildViewById(rootView, id);
            if (llMenuCenter == null) {
                break missingId;
            }

            // No lookup and no break here: the root is cast straight to ConstraintLayout, so a
            // root of another type throws a ClassCastException before ll_menu_top or any later id
            // is checked.
            ConstraintLayout llMenuContent = (ConstraintLayout) rootView;

            id = R.id.ll_menu_top;
            LinearLayout llMenuTop = ViewBindings.findChildViewById(rootView, id);
            if (llMenuTop == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.ll_streaming_mode_container;
            LinearLayout llStreamingModeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llStreamingModeContainer == null) {
                break missingId;
            }

            id = R.id.ll_switch;
            LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llSwitch == null) {
                break missingId;
            }

            id = R.id.ll_upload;
            LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
            if (llUpload == null) {
                break missingId;
            }

            id = R.id.ll_xnj;
            LinearLayout llXnj = ViewBindings.findChildViewById(rootView, id);
            if (llXnj == null) {
                break missingId;
            }

            id = R.id.rl_sl_id;
            RelativeLayout rlSlId = ViewBindings.findChildViewById(rootView, id);
            if (rlSlId == null) {
                break missingId;
            }

            id = R.id.tv_sl_id;
            TextView tvSlId = ViewBindings.findChildViewById(rootView, id);
            if (tvSlId == null) {
                break missingId;
            }

            id = R.id.tv_sl_id_title;
            TextView tvSlIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSlIdTitle == null) {
                break missingId;
            }

            id = R.id.tv_sl_loss;
            TextView tvSlLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvSlLoss == null) {
                break missingId;
            }

            id = R.id.tv_sl_name;
            TextView tvSlName = ViewBindings.findChildViewById(rootView, id);
            if (tvSlName == null) {
                break missingId;
            }

            id = R.id.tv_sl_ttr;
            TextView tvSlTtr = ViewBindings.findChildViewById(rootView, id);
            if (tvSlTtr == null) {
                break missingId;
            }

            id = R.id.tv_xnj;
            TextView tvXnj = ViewBindings.findChildViewById(rootView, id);
            if (tvXnj == null) {
                break missingId;
            }

            // Reached only when all 26 lookups returned views. The root is cast again for the
            // private rootView field, which gives the same object as llMenuContent.
            return new FragmentDialogMenuHBinding((ConstraintLayout) rootView, ivSlChange, ivSlCopy, ivSlLoss,
                    ivSlTtr, ivXnj, llBack, llClipboard, llHome, llLogout, llLoss, llMenu, llMenuBottom, llMenuCenter,
                    llMenuContent, llMenuTop, llSetting, llStreamingModeContainer, llSwitch, llUpload, llXnj, rlSlId,
                    tvSlId, tvSlIdTitle, tvSlLoss, tvSlName, tvSlTtr, tvXnj);
        }
        // Turns the numeric id into its full resource name of the form package:id/entry, so the
        // error names the view rather than an integer; in the ll_home example the message ends
        // with id/ll_home.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, rather than storing a null field, means a layout change that removes or
        // renames any of these ids makes every bind on this layout throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
