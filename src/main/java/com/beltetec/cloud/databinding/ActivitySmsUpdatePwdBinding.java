/*
 * Binds the SMS password-update layout to typed fields: a code field and its button, two password
 * fields with show and hide icons, a submit button, a title bar and title texts. Either inflate
 * overload builds R.layout.activity_sms_update_pwd and hands the root to bind. bind walks nineteen
 * child ids in order and stops at the first absent one by throwing. When every id resolves, it
 * builds the binding through the private constructor. The root, which must be a ConstraintLayout,
 * is returned by getRoot and also stored in main.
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

/**
 * Only bind constructs this class, so a caller holding an instance can use every field without
 * null checks.
 */
public final class ActivitySmsUpdatePwdBinding implements ViewBinding {
  /**
   * Same object as main; the ViewBinding contract exposes it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRgSmsCode;

  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView ivConfirmHiden;

  @NonNull
  public final ImageView ivConfirmShow;

  @NonNull
  public final ImageView ivHiden;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llConfirmHiden;

  @NonNull
  public final LinearLayout llHiden;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final RelativeLayout ltConfirmPassword;

  @NonNull
  public final RelativeLayout ltPassword;

  @NonNull
  public final RelativeLayout ltSmsCode;

  /**
   * Filled with the root itself rather than with a looked-up child, so main == getRoot() always
   * holds.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final Button submit;

  /**
   * A TitleBar from the xui widget library. The layout must declare that class under R.id.toolbar,
   * or the typed assignment in bind fails with a ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  /**
   * Plain field assignment with no validation; bind is the only caller and guarantees every
   * argument was found.
   */
  private ActivitySmsUpdatePwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRgSmsCode,
      @NonNull EditText confirmPassword, @NonNull ImageView ivConfirmHiden,
      @NonNull ImageView ivConfirmShow, @NonNull ImageView ivHiden, @NonNull ImageView ivShow,
      @NonNull LinearLayout llConfirmHiden, @NonNull LinearLayout llHiden,
      @NonNull LinearLayout loginContent, @NonNull RelativeLayout loginTopBg,
      @NonNull RelativeLayout ltConfirmPassword, @NonNull RelativeLayout ltPassword,
      @NonNull RelativeLayout ltSmsCode, @NonNull ConstraintLayout main, @NonNull EditText password,
      @NonNull EditText smsCode, @NonNull Button submit, @NonNull TitleBar toolbar,
      @NonNull TextView tvActionTitle, @NonNull TextView tvActionTitleTip) {
    this.rootView = rootView;
    this.btRgSmsCode = btRgSmsCode;
    this.confirmPassword = confirmPassword;
    this.ivConfirmHiden = ivConfirmHiden;
    this.ivConfirmShow = ivConfirmShow;
    this.ivHiden = ivHiden;
    this.ivShow = ivShow;
    this.llConfirmHiden = llConfirmHiden;
    this.llHiden = llHiden;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltConfirmPassword = ltConfirmPassword;
    this.ltPassword = ltPassword;
    this.ltSmsCode = ltSmsCode;
    this.main = main;
    this.password = password;
    this.smsCode = smsCode;
    this.submit = submit;
    this.toolbar = toolbar;
    this.tvActionTitle = tvActionTitle;
    this.tvActionTitleTip = tvActionTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back unattached and the caller places it, typically with
   * setContentView.
   */
  @NonNull
  public static ActivitySmsUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation; when attachToParent is true the root is added
   * afterwards, and parent must then be non-null or addView throws.
   */
  @NonNull
  public static ActivitySmsUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters for
    // the root from the parent's type without adding it yet.
    View root = inflater.inflate(R.layout.activity_sms_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves nineteen ids against rootView's descendants in a fixed sequence, for example
   * bt_rg_sms_code first and tv_action_title_tip last. The first one that is absent decides the
   * error message.
   */
  @NonNull
  public static ActivitySmsUpdatePwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bt_rg_sms_code;
      // findChildViewById is generic, so its result is cast to the declared type here. A view with
      // the right id but a different class fails with ClassCastException, not with the
      // missing-view error.
      Button btRgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btRgSmsCode == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.iv_confirm_hiden;
      ImageView ivConfirmHiden = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmHiden == null) {
        break missingId;
      }

      id = R.id.iv_confirm_show;
      ImageView ivConfirmShow = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmShow == null) {
        break missingId;
      }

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

      id = R.id.ll_confirm_hiden;
      LinearLayout llConfirmHiden = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmHiden == null) {
        break missingId;
      }

      id = R.id.ll_hiden;
      LinearLayout llHiden = ViewBindings.findChildViewById(rootView, id);
      if (llHiden == null) {
        break missingId;
      }

      id = R.id.login_content;
      LinearLayout loginContent = ViewBindings.findChildViewById(rootView, id);
      if (loginContent == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      RelativeLayout loginTopBg = ViewBindings.findChildViewById(rootView, id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.lt_confirm_password;
      RelativeLayout ltConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltConfirmPassword == null) {
        break missingId;
      }

      id = R.id.lt_password;
      RelativeLayout ltPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltPassword == null) {
        break missingId;
      }

      id = R.id.lt_sms_code;
      RelativeLayout ltSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (ltSmsCode == null) {
        break missingId;
      }

      // Needs no lookup and cannot be null. It sits in field order, between lt_sms_code and
      // password, and throws only if rootView is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_action_title;
      TextView tvActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitle == null) {
        break missingId;
      }

      id = R.id.tv_action_title_tip;
      TextView tvActionTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitleTip == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; rootView is passed twice, once as
      // the private root and once as main.
      return new ActivitySmsUpdatePwdBinding((ConstraintLayout) rootView, btRgSmsCode,
          confirmPassword, ivConfirmHiden, ivConfirmShow, ivHiden, ivShow, llConfirmHiden, llHiden,
          loginContent, loginTopBg, ltConfirmPassword, ltPassword, ltSmsCode, main, password,
          smsCode, submit, toolbar, tvActionTitle, tvActionTitleTip);
    }
    // id holds the value from the last assignment before the break, so the name reported is
    // exactly the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so a layout edit that drops a
    // required view surfaces the moment bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
