/*
 * Inflates R.layout.activity_authorized_device, or takes a root that is already inflated, and
 * resolves its views into final public fields: a button, two text inputs, image and text views,
 * layouts and a toolbar. Both inflate overloads end in bind, which looks each view up in a fixed
 * order and builds the binding only after every lookup has found something. The first missing id
 * stops the lookups and is reported by name in a NullPointerException. The root must be a
 * ConstraintLayout, and it also serves as the main field.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityAuthorizedDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAuthorize;

  @NonNull
  public final EditText etAuthorizeTimer;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final AppCompatImageView ivLeft;

  /**
   * Typed TextView, so only TextView methods are available on it, and bind casts the view with id
   * iv_random to TextView.
   */
  @NonNull
  public final TextView ivRandom;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout llAuthorizeMsg;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The root itself, not a child; it is the same object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlMobileCategory;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvAuthorizeTitle;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  /**
   * Stores the views as given; it is private, so instances come only from bind.
   */
  private ActivityAuthorizedDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAuthorize, @NonNull EditText etAuthorizeTimer, @NonNull EditText etMobile,
      @NonNull AppCompatImageView ivLeft, @NonNull TextView ivRandom,
      @NonNull AppCompatImageView ivRight, @NonNull LinearLayout llAuthorizeMsg,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout rlMobileCategory, @NonNull TitleBar toolbar,
      @NonNull TextView tvAuthSelect, @NonNull TextView tvAuthorizeTitle,
      @NonNull TextView tvChange, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.btAuthorize = btAuthorize;
    this.etAuthorizeTimer = etAuthorizeTimer;
    this.etMobile = etMobile;
    this.ivLeft = ivLeft;
    this.ivRandom = ivRandom;
    this.ivRight = ivRight;
    this.llAuthorizeMsg = llAuthorizeMsg;
    this.llContent = llContent;
    this.main = main;
    this.rlMobileCategory = rlMobileCategory;
    this.toolbar = toolbar;
    this.tvAuthSelect = tvAuthSelect;
    this.tvAuthorizeTitle = tvAuthorizeTitle;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityAuthorizedDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root instead of parent, which bind casts
    // to ConstraintLayout; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_authorized_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizedDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id first, so a break leaves id set to the view that was just found
    // missing.
    missingId: {
      id = R.id.bt_authorize;
      Button btAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btAuthorize == null) {
        break missingId;
      }

      id = R.id.et_authorize_timer;
      EditText etAuthorizeTimer = ViewBindings.findChildViewById(rootView, id);
      if (etAuthorizeTimer == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_random;
      // The generic result is cast to TextView on assignment; a view with this id but of another
      // type throws ClassCastException rather than breaking out.
      TextView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      // Cast instead of looked up; if the root is not a ConstraintLayout, this throws
      // ClassCastException before rl_mobile_category and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_mobile_category;
      RelativeLayout rlMobileCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileCategory == null) {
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

      id = R.id.tv_authorize_title;
      TextView tvAuthorizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeTitle == null) {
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

      return new ActivityAuthorizedDeviceBinding((ConstraintLayout) rootView, btAuthorize,
          etAuthorizeTimer, etMobile, ivLeft, ivRandom, ivRight, llAuthorizeMsg, llContent, main,
          rlMobileCategory, toolbar, tvAuthSelect, tvAuthorizeTitle, tvChange, tvDetail);
    }
    // For example, if only tv_change is absent, all lookups through tv_auth_select and
    // tv_authorize_title pass, the break leaves id at tv_change, and its full name, of the form
    // package:id/tv_change, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
