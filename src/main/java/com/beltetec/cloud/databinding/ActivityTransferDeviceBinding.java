/*
 * Maps the device transfer screen's layout onto typed fields: a mode spinner, a device selector
 * row, a recipient mobile field, a security password field and button, an agreement checkbox with
 * protocol text, authorization message texts and an authorize button. Both inflate overloads
 * create R.layout.activity_transfer_device and delegate to bind. bind checks twenty child ids in
 * order and throws on the first absent one. When all are present, it passes them and the root to
 * the private constructor. getRoot and the main field both hold the root ConstraintLayout.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Built solely through bind, so every public field is non-null, refers to a view in the same tree
 * and never changes afterwards.
 */
public final class ActivityTransferDeviceBinding implements ViewBinding {
  /**
   * Identical to main; kept private so callers reach it through getRoot as ViewBinding expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuthorize;

  @NonNull
  public final Button btSetSecurityPassword;

  /**
   * R.id values are shared across layouts, so R.id.cb_agree is the same constant the login binding
   * uses; each binding resolves it only inside its own rootView.
   */
  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etSecurityPassword;

  @NonNull
  public final ImageView ivRenewRight;

  @NonNull
  public final ImageView ivSelectDevice;

  @NonNull
  public final LinearLayout llAuthorizeMsg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout ltAgree;

  /**
   * Not a separate child: bind stores the root here, so main == getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlSelectDevice;

  /**
   * Bound as a plain Spinner; bind only confirms that a view with this id exists and has that
   * type.
   */
  @NonNull
  public final Spinner spinnerTransferMode;

  /**
   * Typed as the xui TitleBar; a view of another class under R.id.toolbar fails with
   * ClassCastException in bind.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvAuthorizeMsg;

  @NonNull
  public final TextView tvAuthorizeMsgDetail;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvRecipientLabel;

  /**
   * Just copies the twenty-two references; bind is its only caller and has already checked that
   * each one was found.
   */
  private ActivityTransferDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAuthorize, @NonNull Button btSetSecurityPassword, @NonNull CheckBox cbAgree,
      @NonNull EditText etMobile, @NonNull EditText etSecurityPassword,
      @NonNull ImageView ivRenewRight, @NonNull ImageView ivSelectDevice,
      @NonNull LinearLayout llAuthorizeMsg, @NonNull LinearLayout llContent,
      @NonNull LinearLayout ltAgree, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout rlSelectDevice, @NonNull Spinner spinnerTransferMode,
      @NonNull TitleBar toolbar, @NonNull TextView tvAgreeProtocol, @NonNull TextView tvAuthSelect,
      @NonNull TextView tvAuthorizeMsg, @NonNull TextView tvAuthorizeMsgDetail,
      @NonNull TextView tvChange, @NonNull TextView tvDetail, @NonNull TextView tvRecipientLabel) {
    this.rootView = rootView;
    this.btAuthorize = btAuthorize;
    this.btSetSecurityPassword = btSetSecurityPassword;
    this.cbAgree = cbAgree;
    this.etMobile = etMobile;
    this.etSecurityPassword = etSecurityPassword;
    this.ivRenewRight = ivRenewRight;
    this.ivSelectDevice = ivSelectDevice;
    this.llAuthorizeMsg = llAuthorizeMsg;
    this.llContent = llContent;
    this.ltAgree = ltAgree;
    this.main = main;
    this.rlSelectDevice = rlSelectDevice;
    this.spinnerTransferMode = spinnerTransferMode;
    this.toolbar = toolbar;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvAuthSelect = tvAuthSelect;
    this.tvAuthorizeMsg = tvAuthorizeMsg;
    this.tvAuthorizeMsgDetail = tvAuthorizeMsgDetail;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
    this.tvRecipientLabel = tvRecipientLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is returned unattached and the caller decides where it goes.
   */
  @NonNull
  public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches the root. When attachToParent is true it is added to parent
   * afterwards, so parent must not be null in that case.
   */
  @NonNull
  public static ActivityTransferDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach false still lets the inflater derive layout parameters for the
    // root from the parent's layout type.
    View root = inflater.inflate(R.layout.activity_transfer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed sequence from bt_authorize to tv_recipient_label; if both et_mobile and
   * tv_detail are missing, the error names et_mobile because it is tried first.
   */
  @NonNull
  public static ActivityTransferDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bt_authorize;
      // Searches only rootView's descendants, and the generic result is cast to Button here, so a
      // view of another class under this id throws ClassCastException.
      Button btAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btAuthorize == null) {
        break missingId;
      }

      id = R.id.bt_set_security_password;
      Button btSetSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (btSetSecurityPassword == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_security_password;
      EditText etSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityPassword == null) {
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

      id = R.id.ll_authorize_msg;
      LinearLayout llAuthorizeMsg = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizeMsg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lt_agree;
      LinearLayout ltAgree = ViewBindings.findChildViewById(rootView, id);
      if (ltAgree == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById skips the view it is
      // called on. This line throws only when rootView is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_select_device;
      RelativeLayout rlSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDevice == null) {
        break missingId;
      }

      id = R.id.spinner_transfer_mode;
      Spinner spinnerTransferMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTransferMode == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_auth_select;
      TextView tvAuthSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSelect == null) {
        break missingId;
      }

      id = R.id.tv_authorize_msg;
      TextView tvAuthorizeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeMsg == null) {
        break missingId;
      }

      id = R.id.tv_authorize_msg_detail;
      TextView tvAuthorizeMsgDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeMsgDetail == null) {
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

      id = R.id.tv_recipient_label;
      TextView tvRecipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientLabel == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is passed both as rootView and as
      // main.
      return new ActivityTransferDeviceBinding((ConstraintLayout) rootView, btAuthorize,
          btSetSecurityPassword, cbAgree, etMobile, etSecurityPassword, ivRenewRight,
          ivSelectDevice, llAuthorizeMsg, llContent, ltAgree, main, rlSelectDevice,
          spinnerTransferMode, toolbar, tvAgreeProtocol, tvAuthSelect, tvAuthorizeMsg,
          tvAuthorizeMsgDetail, tvChange, tvDetail, tvRecipientLabel);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a
    // package:type/entry string such as one ending in id/et_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so a required view dropped from the layout is
    // caught when bind runs rather than as a null later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
