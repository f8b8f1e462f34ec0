/*
 * Gives typed access to the activity_change_binding_verification layout: username and SMS code
 * inputs, their containers, two buttons, title texts and a title bar, all under a ConstraintLayout
 * root. inflate builds the tree and passes its root to bind. bind finds eleven child ids in the
 * written order and casts the root for main. A missing id stops bind with an exception naming it,
 * so no partly filled instance is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityChangeBindingVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRgSmsCode;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final RelativeLayout ltSmsCode;

  @NonNull
  public final LinearLayout ltUsername;

  /**
   * Filled by casting the root in bind, so it is the same object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final Button submit;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  @NonNull
  public final EditText username;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityChangeBindingVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRgSmsCode, @NonNull LinearLayout loginContent,
      @NonNull RelativeLayout loginTopBg, @NonNull RelativeLayout ltSmsCode,
      @NonNull LinearLayout ltUsername, @NonNull ConstraintLayout main, @NonNull EditText smsCode,
      @NonNull Button submit, @NonNull TitleBar toolbar, @NonNull TextView tvActionTitle,
      @NonNull TextView tvActionTitleTip, @NonNull EditText username) {
    this.rootView = rootView;
    this.btRgSmsCode = btRgSmsCode;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltSmsCode = ltSmsCode;
    this.ltUsername = ltUsername;
    this.main = main;
    this.smsCode = smsCode;
    this.submit = submit;
    this.toolbar = toolbar;
    this.tvActionTitle = tvActionTitle;
    this.tvActionTitleTip = tvActionTitleTip;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBindingVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindingVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root that bind casts; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_change_binding_verification, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindingVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.bt_rg_sms_code;
      // findChildViewById searches rootView's descendants; a null sends control past the return
      // with id naming bt_rg_sms_code.
      Button btRgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btRgSmsCode == null) {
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

      // A root of any other type fails here with ClassCastException, not with the missing-view
      // message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.sms_code;
      EditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.submit;
      // The submit button is required like the rest; its absence stops bind before toolbar and the
      // later views are checked.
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

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityChangeBindingVerificationBinding((ConstraintLayout) rootView, btRgSmsCode,
          loginContent, loginTopBg, ltSmsCode, ltUsername, main, smsCode, submit, toolbar,
          tvActionTitle, tvActionTitleTip, username);
    }
    // For a missing username, the ten lookups before it pass, and the message ends in id/username.
    // Since username is looked up last, it is reported only when every other view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
