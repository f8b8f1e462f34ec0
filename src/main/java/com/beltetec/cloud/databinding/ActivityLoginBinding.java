/*
 * Binds the login screen's layout to typed view references. inflate builds the activity_login view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor, so a finished binding always has every field set.
 * The root is exposed both through getRoot and as container. The first child that cannot be found
 * stops bind with a NullPointerException naming its id.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

@SuppressWarnings("all")
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSmsCode;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbRemember;

  /**
   * This field is not looked up by id: bind casts the root view itself, so it always equals
   * rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivHiden;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llForgotPassword;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final LinearLayout loginFooter;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final LinearLayout ltAgree;

  @NonNull
  public final LinearLayout ltHidenShow;

  @NonNull
  public final RelativeLayout ltPassword;

  @NonNull
  public final RelativeLayout ltRemember;

  @NonNull
  public final RelativeLayout ltSmsCode;

  @NonNull
  public final LinearLayout ltUsername;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvChangeMode;

  @NonNull
  public final TextView tvChangeModeOld;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvLoginTitleTip;

  @NonNull
  public final EditText username;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSmsCode,
      @NonNull CheckBox cbAgree, @NonNull CheckBox cbRemember, @NonNull ConstraintLayout container,
      @NonNull ImageView ivHiden, @NonNull ImageView ivShow,
      @NonNull LinearLayout llForgotPassword, @NonNull Button login,
      @NonNull LinearLayout loginContent, @NonNull LinearLayout loginFooter,
      @NonNull RelativeLayout loginTopBg, @NonNull LinearLayout ltAgree,
      @NonNull LinearLayout ltHidenShow, @NonNull RelativeLayout ltPassword,
      @NonNull RelativeLayout ltRemember, @NonNull RelativeLayout ltSmsCode,
      @NonNull LinearLayout ltUsername, @NonNull EditText password, @NonNull EditText smsCode,
      @NonNull TextView tvAgreeAnd, @NonNull TextView tvAgreePrivacy,
      @NonNull TextView tvAgreeProtocol, @NonNull TextView tvChangeMode,
      @NonNull TextView tvChangeModeOld, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvLoginTitleTip,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.btSmsCode = btSmsCode;
    this.cbAgree = cbAgree;
    this.cbRemember = cbRemember;
    this.container = container;
    this.ivHiden = ivHiden;
    this.ivShow = ivShow;
    this.llForgotPassword = llForgotPassword;
    this.login = login;
    this.loginContent = loginContent;
    this.loginFooter = loginFooter;
    this.loginTopBg = loginTopBg;
    this.ltAgree = ltAgree;
    this.ltHidenShow = ltHidenShow;
    this.ltPassword = ltPassword;
    this.ltRemember = ltRemember;
    this.ltSmsCode = ltSmsCode;
    this.ltUsername = ltUsername;
    this.password = password;
    this.smsCode = smsCode;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvChangeMode = tvChangeMode;
    this.tvChangeModeOld = tvChangeModeOld;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLoginTitle = tvLoginTitle;
    this.tvLoginTitleTip = tvLoginTitleTip;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // rather than the inflated root when it attaches. The parent is still passed so that the
    // root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    // Each step sets id before searching. For example, if bt_sms_code and cb_agree are found but
    // cb_remember is not, the block exits holding cb_remember's id and the message names that
    // view; later ids are never searched.
    missingId: {
      id = R.id.bt_sms_code;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // takes the variable's type, so a view of another class under this id fails with
      // ClassCastException here rather than with the missing-view exception.
      Button btSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btSmsCode == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      // The cast needs no lookup. It fails with ClassCastException, not the missing-id exception,
      // if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_hiden;
      ImageView ivHiden = ViewBindings.findChildViewById(rootView, id);
      if (ivHiden == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.ll_forgot_password;
      LinearLayout llForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (llForgotPassword == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_footer;
      LinearLayout loginFooter = ViewBindings.findChildViewById(rootView, id);
      if (loginFooter == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      RelativeLayout loginTopBg = ViewBindings.findChildViewById(rootView, id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.lt_agree;
      LinearLayout ltAgree = ViewBindings.findChildViewById(rootView, id);
      if (ltAgree == null) {
        break missingId;
      }

      id = R.id.lt_hiden_show;
      LinearLayout ltHidenShow = ViewBindings.findChildViewById(rootView, id);
      if (ltHidenShow == null) {
        break missingId;
      }

      id = R.id.lt_password;
      RelativeLayout ltPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltPassword == null) {
        break missingId;
      }

      id = R.id.lt_remember;
      RelativeLayout ltRemember = ViewBindings.findChildViewById(rootView, id);
      if (ltRemember == null) {
        break missingId;
      }

      id = R.id.lt_sms_code;
      RelativeLayout ltSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (ltSmsCode == null) {
        break missingId;
      }

      id = R.id.lt_username;
      LinearLayout ltUsername = ViewBindings.findChildViewById(rootView, id);
      if (ltUsername == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sms_code;
      EditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.tv_agree_and;
      TextView tvAgreeAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAnd == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_change_mode;
      TextView tvChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMode == null) {
        break missingId;
      }

      id = R.id.tv_change_mode_old;
      TextView tvChangeModeOld = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeModeOld == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title_tip;
      TextView tvLoginTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitleTip == null) {
        break missingId;
      }

      // username is checked last, so a layout missing both username and an earlier view reports
      // only the earlier one.
      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again here, so the same object
      // fills both rootView and container.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btSmsCode, cbAgree, cbRemember,
          container, ivHiden, ivShow, llForgotPassword, login, loginContent, loginFooter,
          loginTopBg, ltAgree, ltHidenShow, ltPassword, ltRemember, ltSmsCode, ltUsername, password,
          smsCode, tvAgreeAnd, tvAgreePrivacy, tvAgreeProtocol, tvChangeMode, tvChangeModeOld,
          tvForgotPassword, tvLoginTitle, tvLoginTitleTip, username);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
