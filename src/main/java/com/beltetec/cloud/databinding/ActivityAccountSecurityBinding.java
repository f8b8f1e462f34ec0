/*
 * Inflates R.layout.activity_account_security, or takes a root that is already inflated, and
 * resolves its views into final public fields, so callers reach them without their own id lookups.
 * Both inflate overloads end in bind, which is the only place where lookups happen and where a
 * missing view becomes an exception. bind fills 24 locals by id in a fixed order, stops at the
 * first id it cannot find, and calls the private constructor only after every lookup has
 * succeeded, so each looked-up field of a returned binding is non-null. The root must be a
 * ConstraintLayout, and it backs both getRoot and the main field.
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowBind;

  @NonNull
  public final ImageView ivArrowName;

  @NonNull
  public final ImageView ivArrowQq;

  @NonNull
  public final ImageView ivArrowWx;

  @NonNull
  public final LinearLayout llAccountSecurity;

  /**
   * Not looked up by id: bind assigns the cast root here, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBindPhone;

  @NonNull
  public final RelativeLayout rlBindQq;

  @NonNull
  public final RelativeLayout rlBindWx;

  @NonNull
  public final RelativeLayout rlLoginDevice;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final RelativeLayout rlSecurityPassword;

  @NonNull
  public final RelativeLayout rlUpdatePassword;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvBindPhoneTitle;

  @NonNull
  public final TextView tvBindQq;

  @NonNull
  public final TextView tvBindQqTitle;

  @NonNull
  public final TextView tvBindWx;

  @NonNull
  public final TextView tvBindWxTitle;

  @NonNull
  public final TextView tvLoginDeviceTitle;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTitle;

  @NonNull
  public final TextView tvSecurityPasswordTitle;

  @NonNull
  public final TextView tvUpdatePasswordTitle;

  /**
   * Private, so instances come only from bind after all lookups have passed; the constructor
   * stores the views as given and checks nothing itself.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowBind, @NonNull ImageView ivArrowName, @NonNull ImageView ivArrowQq,
      @NonNull ImageView ivArrowWx, @NonNull LinearLayout llAccountSecurity,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlBindPhone,
      @NonNull RelativeLayout rlBindQq, @NonNull RelativeLayout rlBindWx,
      @NonNull RelativeLayout rlLoginDevice, @NonNull RelativeLayout rlNickName,
      @NonNull RelativeLayout rlSecurityPassword, @NonNull RelativeLayout rlUpdatePassword,
      @NonNull TitleBar toolbar, @NonNull TextView tvBindPhone, @NonNull TextView tvBindPhoneTitle,
      @NonNull TextView tvBindQq, @NonNull TextView tvBindQqTitle, @NonNull TextView tvBindWx,
      @NonNull TextView tvBindWxTitle, @NonNull TextView tvLoginDeviceTitle,
      @NonNull TextView tvNickName, @NonNull TextView tvNickNameTitle,
      @NonNull TextView tvSecurityPasswordTitle, @NonNull TextView tvUpdatePasswordTitle) {
    this.rootView = rootView;
    this.ivArrowBind = ivArrowBind;
    this.ivArrowName = ivArrowName;
    this.ivArrowQq = ivArrowQq;
    this.ivArrowWx = ivArrowWx;
    this.llAccountSecurity = llAccountSecurity;
    this.main = main;
    this.rlBindPhone = rlBindPhone;
    this.rlBindQq = rlBindQq;
    this.rlBindWx = rlBindWx;
    this.rlLoginDevice = rlLoginDevice;
    this.rlNickName = rlNickName;
    this.rlSecurityPassword = rlSecurityPassword;
    this.rlUpdatePassword = rlUpdatePassword;
    this.toolbar = toolbar;
    this.tvBindPhone = tvBindPhone;
    this.tvBindPhoneTitle = tvBindPhoneTitle;
    this.tvBindQq = tvBindQq;
    this.tvBindQqTitle = tvBindQqTitle;
    this.tvBindWx = tvBindWx;
    this.tvBindWxTitle = tvBindWxTitle;
    this.tvLoginDeviceTitle = tvLoginDeviceTitle;
    this.tvNickName = tvNickName;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvSecurityPasswordTitle = tvSecurityPasswordTitle;
    this.tvUpdatePasswordTitle = tvUpdatePasswordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to apply to and
   * the root is attached nowhere; the caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the inflater still use parent to build
    // the root's layout params, while inflate returns the layout's own root rather than parent,
    // which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves each required view under rootView in a fixed order; that order decides which id is
   * reported when several are absent.
   */
  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.iv_arrow_bind;
      // The generic result is cast to ImageView at this assignment, so a view with this id but of
      // another type throws ClassCastException instead of breaking out.
      ImageView ivArrowBind = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowBind == null) {
        break missingId;
      }

      id = R.id.iv_arrow_name;
      ImageView ivArrowName = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowName == null) {
        break missingId;
      }

      id = R.id.iv_arrow_qq;
      ImageView ivArrowQq = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowQq == null) {
        break missingId;
      }

      id = R.id.iv_arrow_wx;
      ImageView ivArrowWx = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowWx == null) {
        break missingId;
      }

      id = R.id.ll_account_security;
      LinearLayout llAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of another type throws ClassCastException here, before
      // rl_bind_phone and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_bind_phone;
      RelativeLayout rlBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlBindPhone == null) {
        break missingId;
      }

      id = R.id.rl_bind_qq;
      RelativeLayout rlBindQq = ViewBindings.findChildViewById(rootView, id);
      if (rlBindQq == null) {
        break missingId;
      }

      id = R.id.rl_bind_wx;
      RelativeLayout rlBindWx = ViewBindings.findChildViewById(rootView, id);
      if (rlBindWx == null) {
        break missingId;
      }

      id = R.id.rl_login_device;
      RelativeLayout rlLoginDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginDevice == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.rl_security_password;
      RelativeLayout rlSecurityPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurityPassword == null) {
        break missingId;
      }

      id = R.id.rl_update_password;
      RelativeLayout rlUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdatePassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_title;
      TextView tvBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_qq;
      TextView tvBindQq = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQq == null) {
        break missingId;
      }

      id = R.id.tv_bind_qq_title;
      TextView tvBindQqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindQqTitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_wx;
      TextView tvBindWx = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWx == null) {
        break missingId;
      }

      id = R.id.tv_bind_wx_title;
      TextView tvBindWxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindWxTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_device_title;
      TextView tvLoginDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_title;
      TextView tvNickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_security_password_title;
      TextView tvSecurityPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_password_title;
      TextView tvUpdatePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePasswordTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView field
      // and is also passed as main.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, ivArrowBind,
          ivArrowName, ivArrowQq, ivArrowWx, llAccountSecurity, main, rlBindPhone, rlBindQq,
          rlBindWx, rlLoginDevice, rlNickName, rlSecurityPassword, rlUpdatePassword, toolbar,
          tvBindPhone, tvBindPhoneTitle, tvBindQq, tvBindQqTitle, tvBindWx, tvBindWxTitle,
          tvLoginDeviceTitle, tvNickName, tvNickNameTitle, tvSecurityPasswordTitle,
          tvUpdatePasswordTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view; for example, if rl_bind_qq and toolbar are both absent, the break
    // happens at rl_bind_qq and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so neither bind nor the inflate overloads declare it, and
    // a layout lacking one of these ids fails at its first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
