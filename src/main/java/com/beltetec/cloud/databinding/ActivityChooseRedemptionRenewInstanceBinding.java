/*
 * Maps the activity_choose_redemption_renew_instance layout to typed fields: two buttons, a list,
 * a tab layout, a title bar and a count label in a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind resolves each id in turn, then builds the binding through the
 * private constructor. A missing view becomes a NullPointerException naming that view's id, so a
 * mismatch between layout and binding shows up as soon as the binding is made.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityChooseRedemptionRenewInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Button btnChooseGroup;

  /**
   * Refers to the same view as rootView, because bind fills it with the root rather than a child
   * found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvSpecTag;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityChooseRedemptionRenewInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull Button btnChooseGroup,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvSpecTag,
      @NonNull TabLayout tabGroup, @NonNull TitleBar toolbar, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.btnChooseGroup = btnChooseGroup;
    this.main = main;
    this.rvSpecTag = rvSpecTag;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller must attach the returned root and no container layout params
    // are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not parent; attaching, when
    // asked for, happens separately below.
    View root = inflater.inflate(R.layout.activity_choose_redemption_renew_instance, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the missing view;
      // with bt_confirm absent the message reports bt_confirm.
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.btn_choose_group;
      Button btnChooseGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseGroup == null) {
        break missingId;
      }

      // The root view itself fills this field, so there is no lookup to fail.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityChooseRedemptionRenewInstanceBinding((ConstraintLayout) rootView,
          btConfirm, btnChooseGroup, main, rvSpecTag, tabGroup, toolbar, tvSelectedCount);
    }
    // getResourceName converts the int id kept from the failed step into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
