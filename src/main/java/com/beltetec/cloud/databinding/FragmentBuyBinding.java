/*
 * Inflates the fragment_buy layout and exposes its buy button, two lists, tab group and title bar
 * as typed fields. Both inflate overloads end in bind, which checks each required child in order
 * and throws on the first absent one, so a returned binding never holds a null view. Unlike the
 * other fields, main is not found by lookup: it is the root itself.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class FragmentBuyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnBuy;

    /**
     * Same object as rootView and as the result of getRoot. bind sets it from the cast root rather
     * than from a child lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView rvDeviceManager;

    @NonNull
    public final RecyclerView rvSpecTag;

    @NonNull
    public final TabLayout tabGroup;

    /**
     * Title bar widget from the XUI library. It is found by ID like the platform views, so the
     * view declared under toolbar in the layout must be of this class or the assignment fails.
     */
    @NonNull
    public final TitleBar toolbar;

    private FragmentBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvDeviceManager,
            @NonNull RecyclerView rvSpecTag, @NonNull TabLayout tabGroup,
            @NonNull TitleBar toolbar) {
        this.rootView = rootView;
        this.btnBuy = btnBuy;
        this.main = main;
        this.rvDeviceManager = rvDeviceManager;
        this.rvSpecTag = rvSpecTag;
        this.tabGroup = tabGroup;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and attaches manually, so root is always the
        // inflated layout. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBuyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A null lookup breaks out with id naming the absent view. For example, if rv_spec_tag is
        // gone, id equals R.id.rv_spec_tag, and tab_group and toolbar are never searched.
        missingId: {
            id = R.id.btn_buy;
            Button btnBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnBuy == null) {
                break missingId;
            }

            // No ID is assigned for main, so it can never be the view reported as missing. If the
            // root is not a ConstraintLayout, this cast throws ClassCastException before the
            // remaining lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rv_device_manager;
            RecyclerView rvDeviceManager = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceManager == null) {
                break missingId;
            }

            id = R.id.rv_spec_tag;
            RecyclerView rvSpecTag = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecTag == null) {
                break missingId;
            }

            id = R.id.tab_group;
            TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
            if (tabGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FragmentBuyBinding((ConstraintLayout) rootView, btnBuy, main,
                    rvDeviceManager, rvSpecTag, tabGroup, toolbar);
        }
        // Resolves the remembered ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
