/*
 * Maps the activity_choose_redemption_renew_instance_v2 layout to typed fields. The layout holds a
 * groups list, an instances list, their header rows with sort and filter controls, a title bar, a
 * count label and a confirm button. inflate builds the view tree from the resource and hands the
 * root to bind. bind looks up eleven ids in a fixed order and then calls the private constructor.
 * It throws a NullPointerException naming the first id with no matching view. main is the root
 * itself, so it and getRoot return the same ConstraintLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityChooseRedemptionRenewInstanceV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivGroupSort;

  @NonNull
  public final ImageView ivInstanceSort;

  @NonNull
  public final TextView ivSpecFilter;

  @NonNull
  public final LinearLayout llGroupHeaderLeft;

  @NonNull
  public final LinearLayout llInstanceHeaderRight;

  /**
   * Same object as rootView; bind assigns the root directly instead of finding a child by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvInstances;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityChooseRedemptionRenewInstanceV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull ImageView ivGroupSort,
      @NonNull ImageView ivInstanceSort, @NonNull TextView ivSpecFilter,
      @NonNull LinearLayout llGroupHeaderLeft, @NonNull LinearLayout llInstanceHeaderRight,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rvGroups,
      @NonNull RecyclerView rvInstances, @NonNull TitleBar toolbar, @NonNull TextView tvGroupTitle,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.ivGroupSort = ivGroupSort;
    this.ivInstanceSort = ivInstanceSort;
    this.ivSpecFilter = ivSpecFilter;
    this.llGroupHeaderLeft = llGroupHeaderLeft;
    this.llInstanceHeaderRight = llInstanceHeaderRight;
    this.main = main;
    this.rvGroups = rvGroups;
    this.rvInstances = rvInstances;
    this.toolbar = toolbar;
    this.tvGroupTitle = tvGroupTitle;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root while parent
    // still shapes its layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_choose_redemption_renew_instance_v2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent makes this line
      // throw before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRedemptionRenewInstanceV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores id first and then looks it up. On a break, id still holds the failing id;
      // if rv_instances alone is absent, the message names rv_instances.
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // findChildViewById returns null rather than throwing when no view beneath the root has this
      // id, and each null check turns that into a break.
      id = R.id.iv_group_sort;
      ImageView ivGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSort == null) {
        break missingId;
      }

      id = R.id.iv_instance_sort;
      ImageView ivInstanceSort = ViewBindings.findChildViewById(rootView, id);
      if (ivInstanceSort == null) {
        break missingId;
      }

      id = R.id.iv_spec_filter;
      TextView ivSpecFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecFilter == null) {
        break missingId;
      }

      id = R.id.ll_group_header_left;
      LinearLayout llGroupHeaderLeft = ViewBindings.findChildViewById(rootView, id);
      if (llGroupHeaderLeft == null) {
        break missingId;
      }

      id = R.id.ll_instance_header_right;
      LinearLayout llInstanceHeaderRight = ViewBindings.findChildViewById(rootView, id);
      if (llInstanceHeaderRight == null) {
        break missingId;
      }

      // No lookup and no check here, because the root view itself fills main.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_groups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.rv_instances;
      RecyclerView rvInstances = ViewBindings.findChildViewById(rootView, id);
      if (rvInstances == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null; the cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityChooseRedemptionRenewInstanceV2Binding((ConstraintLayout) rootView,
          btConfirm, ivGroupSort, ivInstanceSort, ivSpecFilter, llGroupHeaderLeft,
          llInstanceHeaderRight, main, rvGroups, rvInstances, toolbar, tvGroupTitle,
          tvSelectedCount);
    }
    // Reached only through a break. The stored int id is turned into its full resource name so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
