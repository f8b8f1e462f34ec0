/*
 * Gives typed access to the views of the SMS login screen, so an activity can use them without
 * looking each one up by id. Both inflate overloads build the tree from
 * R.layout.activity_sms_login and pass its root to bind. bind resolves every required child by id
 * and either returns a fully filled binding or throws, naming the first id it could not find.
 * Fields are fixed once built, and getRoot returns the ConstraintLayout that an activity would set
 * as its content.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

/**
 * Instances come only from bind, so each public field refers to a view that was present in the
 * tree at bind time and none is null.
 */
public final class ActivitySmsLoginBinding implements ViewBinding {
  /**
   * Same object as container; it stays private and is reached through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSmsCode;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Not found by id: bind stores the root view itself here, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivPwd;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button login;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final LinearLayout ltAgree;

  @NonNull
  public final RelativeLayout ltPassword;

  @NonNull
  public final LinearLayout ltUsername;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvChangeMode;

  @NonNull
  public final EditText username;

  /**
   * Only stores what it is given and checks nothing, which is why it is private and called solely
   * from bind.
   */
  private ActivitySmsLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSmsCode,
      @NonNull CheckBox cbAgree, @NonNull ConstraintLayout container, @NonNull ImageView ivPwd,
      @NonNull ProgressBar loading, @NonNull Button login, @NonNull RelativeLayout loginTopBg,
      @NonNull LinearLayout ltAgree, @NonNull RelativeLayout ltPassword,
      @NonNull LinearLayout ltUsername, @NonNull EditText password, @NonNull TextView tvAgreeAnd,
      @NonNull TextView tvAgreePrivacy, @NonNull TextView tvAgreeProtocol,
      @NonNull TextView tvChangeMode, @NonNull EditText username) {
    this.rootView = rootView;
    this.btSmsCode = btSmsCode;
    this.cbAgree = cbAgree;
    this.container = container;
    this.ivPwd = ivPwd;
    this.loading = loading;
    this.login = login;
    this.loginTopBg = loginTopBg;
    this.ltAgree = ltAgree;
    this.ltPassword = ltPassword;
    this.ltUsername = ltUsername;
    this.password = password;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvChangeMode = tvChangeMode;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and the caller must add it to a window or
   * container itself.
   */
  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root by hand only when asked, so the parent can still
   * supply layout parameters during inflation. If attachToParent is true, parent must be non-null,
   * because addView is called on it.
   */
  @NonNull
  public static ActivitySmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sms_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, not only one made by inflate; rootView must be a
   * ConstraintLayout, or the cast for container throws ClassCastException.
   */
  @NonNull
  public static ActivitySmsLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.bt_sms_code;
      // Searches rootView's descendants. Ids are tried in a fixed order, so if both cb_agree and
      // username are absent, the error names cb_agree.
      Button btSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btSmsCode == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      // Cast instead of searched for, because findChildViewById skips the view it is called on and
      // the container is the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_pwd;
      ImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.lt_password;
      RelativeLayout ltPassword = ViewBindings.findChildViewById(rootView, id);
      if (ltPassword == null) {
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

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the same root object fills both rootView
      // and container.
      return new ActivitySmsLoginBinding((ConstraintLayout) rootView, btSmsCode, cbAgree, container,
          ivPwd, loading, login, loginTopBg, ltAgree, ltPassword, ltUsername, password, tvAgreeAnd,
          tvAgreePrivacy, tvAgreeProtocol, tvChangeMode, username);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry string, for example one ending in id/username.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with this message instead of leaving a null
    // field for later code to trip on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
