/*
 * Binds the activity_update_pwd layout to three EditTexts, six ImageViews, four LinearLayouts,
 * four RelativeLayouts, a Button, a TitleBar and two TextViews, plus the ConstraintLayout root
 * exposed as main. inflate builds the root and passes it to bind. bind resolves all twenty-one
 * child ids in a fixed alphabetical order, casts the root for main, and hands all twenty-three
 * references to the private constructor. Any absent id stops the walk and raises a
 * NullPointerException naming that id, so a binding is never returned partly filled.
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

public final class ActivityUpdatePwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field type must match its view in the layout. findChildViewById is cast to the declared
   * type at the call site in bind, so a type mismatch there shows up as a ClassCastException, not
   * as a null.
   */
  @NonNull
  public final EditText confirmPassword;

  @NonNull
  public final ImageView ivConfirmHiden;

  @NonNull
  public final ImageView ivConfirmShow;

  @NonNull
  public final ImageView ivHiden;

  @NonNull
  public final ImageView ivOldHiden;

  @NonNull
  public final ImageView ivOldShow;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout llConfirmHiden;

  @NonNull
  public final LinearLayout llHiden;

  @NonNull
  public final LinearLayout llOldHiden;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final RelativeLayout ltConfirmPassword;

  @NonNull
  public final RelativeLayout ltOldPassword;

  @NonNull
  public final RelativeLayout ltPassword;

  /**
   * The same object as rootView; bind sets both from the one root.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button submit;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  /**
   * Private, so the only way to get an instance is through bind, which has proved every argument
   * non-null before this runs.
   */
  private ActivityUpdatePwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmPassword, @NonNull ImageView ivConfirmHiden,
      @NonNull ImageView ivConfirmShow, @NonNull ImageView ivHiden, @NonNull ImageView ivOldHiden,
      @NonNull ImageView ivOldShow, @NonNull ImageView ivShow,
      @NonNull LinearLayout llConfirmHiden, @NonNull LinearLayout llHiden,
      @NonNull LinearLayout llOldHiden, @NonNull LinearLayout loginContent,
      @NonNull RelativeLayout loginTopBg, @NonNull RelativeLayout ltConfirmPassword,
      @NonNull RelativeLayout ltOldPassword, @NonNull RelativeLayout ltPassword,
      @NonNull ConstraintLayout main, @NonNull EditText oldPassword, @NonNull EditText password,
      @NonNull Button submit, @NonNull TitleBar toolbar, @NonNull TextView tvActionTitle,
      @NonNull TextView tvActionTitleTip) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.ivConfirmHiden = ivConfirmHiden;
    this.ivConfirmShow = ivConfirmShow;
    this.ivHiden = ivHiden;
    this.ivOldHiden = ivOldHiden;
    this.ivOldShow = ivOldShow;
    this.ivShow = ivShow;
    this.llConfirmHiden = llConfirmHiden;
    this.llHiden = llHiden;
    this.llOldHiden = llOldHiden;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltConfirmPassword = ltConfirmPassword;
    this.ltOldPassword = ltOldPassword;
    this.ltPassword = ltPassword;
    this.main = main;
    this.oldPassword = oldPassword;
    this.password = password;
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

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must attach the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, since attachToRoot is false. The attachToParent
    // flag below decides whether the root is added, and it requires a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_update_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and breaks, id still
    // names that view. For example, if only iv_show is missing, the first six lookups succeed, id
    // is R.id.iv_show, and the fourteen later lookups never run.
    missingId: {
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

      id = R.id.iv_old_hiden;
      ImageView ivOldHiden = ViewBindings.findChildViewById(rootView, id);
      if (ivOldHiden == null) {
        break missingId;
      }

      id = R.id.iv_old_show;
      ImageView ivOldShow = ViewBindings.findChildViewById(rootView, id);
      if (ivOldShow == null) {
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

      id = R.id.ll_old_hiden;
      LinearLayout llOldHiden = ViewBindings.findChildViewById(rootView, id);
      if (llOldHiden == null) {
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

      id = R.id.lt_old_password;
      RelativeLayout ltOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltOldPassword == null) {
        break missingId;
      }

      id = R.id.lt_password;
      RelativeLayout ltPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltPassword == null) {
        break missingId;
      }

      // The cast runs unconditionally after the fifteen lookups before it. A missing view among
      // those fifteen is therefore reported before a root of the wrong type can fail here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.old_password;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // Each lookup returns the first matching view found under the root. If the layout repeated
      // an id, only the first view with it would be bound.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      // Arguments must follow the constructor's parameter order exactly. Neighbouring parameters
      // share types, such as the six ImageViews in a row, so a swap still compiles but binds the
      // wrong views.
      return new ActivityUpdatePwdBinding((ConstraintLayout) rootView, confirmPassword,
          ivConfirmHiden, ivConfirmShow, ivHiden, ivOldHiden, ivOldShow, ivShow, llConfirmHiden,
          llHiden, llOldHiden, loginContent, loginTopBg, ltConfirmPassword, ltOldPassword,
          ltPassword, main, oldPassword, password, submit, toolbar, tvActionTitle, tvActionTitleTip);
    }
    // The message names the view in "package:id/name" form, for example ending in "id/submit" when
    // that Button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
