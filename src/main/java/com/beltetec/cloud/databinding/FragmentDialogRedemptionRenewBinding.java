/*
 * Gives the redemption renewal dialog typed references to its seventeen required child views and
 * its ConstraintLayout root. The two inflate overloads create the tree from
 * R.layout.fragment_dialog_redemption_renew and delegate to bind. bind searches the root's subtree
 * for each ID in a fixed order and either builds the binding with every view found or throws on
 * the first one missing. Once built, the binding only holds these references, and all its fields
 * are final and non-null.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogRedemptionRenewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuthorize;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as AppCompatImageView, which is narrower than the ImageView used for ivClose, so the
   * iv_left view must be that class or one of its subclasses. Any other class fails with a
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * A RelativeLayout despite sitting beside LinearLayout fields. The layout's ll_batch_option_add
   * view must match this type for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llBatchOptionAdd;

  @NonNull
  public final LinearLayout llBatchOptionContainer;

  @NonNull
  public final LinearLayout llBatchOptionRenew;

  /**
   * Like the other fields, this must exist in the layout, or bind throws before any binding is
   * built.
   */
  @NonNull
  public final RelativeLayout rlMobileCategory;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvOptionNameAdd;

  @NonNull
  public final TextView tvRedemptionCode;

  @NonNull
  public final TextView tvRenewCnt;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecNameTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept private so that bind, which checks all seventeen children first, is the only path to an
   * instance.
   */
  private FragmentDialogRedemptionRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAuthorize, @NonNull ImageView ivClose, @NonNull AppCompatImageView ivLeft,
      @NonNull AppCompatImageView ivRight, @NonNull RelativeLayout llBatchOptionAdd,
      @NonNull LinearLayout llBatchOptionContainer, @NonNull LinearLayout llBatchOptionRenew,
      @NonNull RelativeLayout rlMobileCategory, @NonNull RelativeLayout rlSlTitle,
      @NonNull TextView tvNumTitle, @NonNull TextView tvOptionNameAdd,
      @NonNull TextView tvRedemptionCode, @NonNull TextView tvRenewCnt,
      @NonNull TextView tvSpecName, @NonNull TextView tvSpecNameTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAuthorize = btAuthorize;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llBatchOptionAdd = llBatchOptionAdd;
    this.llBatchOptionContainer = llBatchOptionContainer;
    this.llBatchOptionRenew = llBatchOptionRenew;
    this.rlMobileCategory = rlMobileCategory;
    this.rlSlTitle = rlSlTitle;
    this.tvNumTitle = tvNumTitle;
    this.tvOptionNameAdd = tvOptionNameAdd;
    this.tvRedemptionCode = tvRedemptionCode;
    this.tvRenewCnt = tvRenewCnt;
    this.tvSpecName = tvSpecName;
    this.tvSpecNameTitle = tvSpecNameTitle;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root that bind received, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must place the returned root in a
   * container itself.
   */
  @NonNull
  public static FragmentDialogRedemptionRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and attaching happens in a separate addView step. parent then
   * only supplies layout parameters during inflation, and it must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentDialogRedemptionRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_redemption_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup records its ID in id before searching and exits the labelled block on the first
   * null. That way the thrown message names one specific ID, the earliest missing in this order.
   * For example, if both iv_right and tv_renew_cnt are absent, only iv_right is reported. A wrong
   * view class instead surfaces as a ClassCastException from the typed assignment.
   */
  @NonNull
  public static FragmentDialogRedemptionRenewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bt_authorize;
      Button btAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btAuthorize == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Both iv_left and iv_right are required here, so a layout variant without these arrow
      // images cannot be bound by this class.
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_add;
      RelativeLayout llBatchOptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionAdd == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_container;
      LinearLayout llBatchOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionContainer == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_renew;
      LinearLayout llBatchOptionRenew = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionRenew == null) {
        break missingId;
      }

      id = R.id.rl_mobile_category;
      RelativeLayout rlMobileCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileCategory == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_num_title;
      TextView tvNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_option_name_add;
      TextView tvOptionNameAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameAdd == null) {
        break missingId;
      }

      id = R.id.tv_redemption_code;
      TextView tvRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionCode == null) {
        break missingId;
      }

      // This is the only required TextView that the detail dialog's binding does not also look up,
      // so a renew layout without it cannot be bound.
      id = R.id.tv_renew_cnt;
      TextView tvRenewCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewCnt == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      id = R.id.tv_spec_name_title;
      TextView tvSpecNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found. The unchecked cast requires the root to
      // be a ConstraintLayout.
      return new FragmentDialogRedemptionRenewBinding((ConstraintLayout) rootView, btAuthorize,
          ivClose, ivLeft, ivRight, llBatchOptionAdd, llBatchOptionContainer, llBatchOptionRenew,
          rlMobileCategory, rlSlTitle, tvNumTitle, tvOptionNameAdd, tvRedemptionCode, tvRenewCnt,
          tvSpecName, tvSpecNameTitle, tvStatus, tvTitle);
    }
    // getResourceName turns the failed ID into a readable resource name, so the
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
