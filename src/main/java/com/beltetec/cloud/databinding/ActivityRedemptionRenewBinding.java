/*
 * Binds the views of the activity_redemption_renew layout to final fields: a ConstraintLayout root
 * with a redemption code field, a redeem button, a device selection row and several labels.
 * Callers use either inflate overload, which creates the tree and passes its root to bind, or call
 * bind directly on a tree they already have. bind looks up eleven children in a fixed order and
 * takes main from the root itself. Only then does it call the private constructor, so a missing
 * view stops construction with an exception naming that view.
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRedemptionRenewBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; main refers to this same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRedeem;

  @NonNull
  public final EditText etRedemptionCode;

  @NonNull
  public final ImageView ivRenewRight;

  @NonNull
  public final ImageView ivSelectDevice;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not found by id: bind assigns the cast root, so main, rootView and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlSelectDevice;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRedemptionCodeTip;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ActivityRedemptionRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRedeem, @NonNull EditText etRedemptionCode, @NonNull ImageView ivRenewRight,
      @NonNull ImageView ivSelectDevice, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlSelectDevice,
      @NonNull TitleBar toolbar, @NonNull TextView tvAuthSelect, @NonNull TextView tvChange,
      @NonNull TextView tvDetail, @NonNull TextView tvRedemptionCodeTip) {
    this.rootView = rootView;
    this.btRedeem = btRedeem;
    this.etRedemptionCode = etRedemptionCode;
    this.ivRenewRight = ivRenewRight;
    this.ivSelectDevice = ivSelectDevice;
    this.llContent = llContent;
    this.main = main;
    this.rlSelectDevice = rlSelectDevice;
    this.toolbar = toolbar;
    this.tvAuthSelect = tvAuthSelect;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
    this.tvRedemptionCodeTip = tvRedemptionCodeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is detached and has no
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, so bind gets the
    // ConstraintLayout. The root is added to parent only when asked, and true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_redemption_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionRenewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and the first null breaks out, so only one missing id is ever
      // reported. With both bt_redeem and tv_detail absent, the message names bt_redeem.
      id = R.id.bt_redeem;
      Button btRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btRedeem == null) {
        break missingId;
      }

      id = R.id.et_redemption_code;
      EditText etRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedemptionCode == null) {
        break missingId;
      }

      id = R.id.iv_renew_right;
      ImageView ivRenewRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewRight == null) {
        break missingId;
      }

      id = R.id.iv_select_device;
      ImageView ivSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first five
      // lookups succeed and before the rest run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_select_device;
      RelativeLayout rlSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_select;
      TextView tvAuthSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSelect == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_redemption_code_tip;
      TextView tvRedemptionCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionCodeTip == null) {
        break missingId;
      }

      return new ActivityRedemptionRenewBinding((ConstraintLayout) rootView, btRedeem,
          etRedemptionCode, ivRenewRight, ivSelectDevice, llContent, main, rlSelectDevice, toolbar,
          tvAuthSelect, tvChange, tvDetail, tvRedemptionCodeTip);
    }
    // Only reached through a break; id still holds the failed view id, which getResourceName turns
    // into a readable name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
