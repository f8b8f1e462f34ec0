/*
 * Gives the redemption detail dialog typed references to its fourteen required child views and its
 * ConstraintLayout root. Either inflate overload creates the tree from
 * R.layout.fragment_dialog_redemption_detail and sends the root to bind. bind resolves each child
 * by ID in a fixed order and builds the binding only when all of them are present. Callers then
 * use the public fields to fill in or react to the dialog's views, with no further lookups and no
 * null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogRedemptionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuthorize;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a RelativeLayout, so the view with ID ll_batch_option_add must be one. Otherwise
   * the typed assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBatchOptionAdd;

  @NonNull
  public final LinearLayout llBatchOptionContainer;

  @NonNull
  public final LinearLayout llBatchOptionRenew;

  @NonNull
  public final RelativeLayout rlSlTitle;

  /**
   * The layout view behind this field must be a TextView, or the assignment in bind fails with a
   * cast error instead of the missing-view exception.
   */
  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumTitle;

  @NonNull
  public final TextView tvOptionNameAdd;

  @NonNull
  public final TextView tvRedemptionCode;

  @NonNull
  public final TextView tvSpecName;

  @NonNull
  public final TextView tvSpecNameTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming that every argument was found, which is what keeps the
   * public fields non-null.
   */
  private FragmentDialogRedemptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAuthorize, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llBatchOptionAdd, @NonNull LinearLayout llBatchOptionContainer,
      @NonNull LinearLayout llBatchOptionRenew, @NonNull RelativeLayout rlSlTitle,
      @NonNull TextView tvNum, @NonNull TextView tvNumTitle, @NonNull TextView tvOptionNameAdd,
      @NonNull TextView tvRedemptionCode, @NonNull TextView tvSpecName,
      @NonNull TextView tvSpecNameTitle, @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btAuthorize = btAuthorize;
    this.ivClose = ivClose;
    this.llBatchOptionAdd = llBatchOptionAdd;
    this.llBatchOptionContainer = llBatchOptionContainer;
    this.llBatchOptionRenew = llBatchOptionRenew;
    this.rlSlTitle = rlSlTitle;
    this.tvNum = tvNum;
    this.tvNumTitle = tvNumTitle;
    this.tvOptionNameAdd = tvOptionNameAdd;
    this.tvRedemptionCode = tvRedemptionCode;
    this.tvSpecName = tvSpecName;
    this.tvSpecNameTitle = tvSpecNameTitle;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the root passed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the returned root has
   * no layout parameters from a container.
   */
  @NonNull
  public static FragmentDialogRedemptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView runs afterwards only when attachToParent is
   * true. With attachToParent true, a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static FragmentDialogRedemptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_redemption_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all fourteen IDs, including one inflated elsewhere,
   * but the root itself must be a ConstraintLayout because of the unchecked cast when the binding
   * is built. The lookup order decides which ID is reported when several are missing: with both
   * iv_close and tv_status gone, only iv_close appears in the error.
   */
  @NonNull
  public static FragmentDialogRedemptionDetailBinding bind(@NonNull View rootView) {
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

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Reached only when all fourteen lookups succeeded.
      return new FragmentDialogRedemptionDetailBinding((ConstraintLayout) rootView, btAuthorize,
          ivClose, llBatchOptionAdd, llBatchOptionContainer, llBatchOptionRenew, rlSlTitle, tvNum,
          tvNumTitle, tvOptionNameAdd, tvRedemptionCode, tvSpecName, tvSpecNameTitle, tvStatus,
          tvTitle);
    }
    // id was set right before the failed lookup, so it names that exact view. getResourceName
    // converts the integer into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
