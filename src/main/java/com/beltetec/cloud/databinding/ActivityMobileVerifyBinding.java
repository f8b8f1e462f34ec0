/*
 * Holds typed references to the views of the activity_mobile_verify layout. Both inflate methods
 * end in bind, and callers that already have an inflated root can call bind directly. bind finds
 * each required child by id and passes them all to the private constructor. A missing child makes
 * bind throw rather than return a partly filled object, so every public field of a returned
 * instance is set. The root must be a ConstraintLayout and is reachable through both getRoot and
 * main.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityMobileVerifyBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; bind stores this same object in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final LinearLayout ltAgree;

  @NonNull
  public final LinearLayout ltUsername;

  /**
   * Not looked up by id: bind casts the root itself into this field, so main and getRoot() return
   * one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button next;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreeProtocol;

  /**
   * The EditText under R.id.username; bind checks it last, so it is reported missing only when
   * every earlier lookup has succeeded.
   */
  @NonNull
  public final EditText username;

  private ActivityMobileVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgree, @NonNull LinearLayout loginContent,
      @NonNull RelativeLayout loginTopBg, @NonNull LinearLayout ltAgree,
      @NonNull LinearLayout ltUsername, @NonNull ConstraintLayout main, @NonNull Button next,
      @NonNull TitleBar toolbar, @NonNull TextView tvActionTitle,
      @NonNull TextView tvActionTitleTip, @NonNull TextView tvAgreeAnd,
      @NonNull TextView tvAgreePrivacy, @NonNull TextView tvAgreeProtocol,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltAgree = ltAgree;
    this.ltUsername = ltUsername;
    this.main = main;
    this.next = next;
    this.toolbar = toolbar;
    this.tvActionTitle = tvActionTitle;
    this.tvActionTitleTip = tvActionTitleTip;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies layout params during inflation; attaching happens separately
   * afterwards. Passing attachToParent as true with a null parent fails at addView, so that
   * combination needs a non-null parent.
   */
  @NonNull
  public static ActivityMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because with true the inflater
    // would return the parent instead of the layout root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_mobile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads children of a view inflated elsewhere, such as by setContentView, and inflates nothing
   * itself. Lookups run in a fixed order and stop at the first null: with both toolbar and
   * username absent, the exception names toolbar because it is checked first.
   */
  @NonNull
  public static ActivityMobileVerifyBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_agree;
      // findChildViewById searches the descendants of rootView, not rootView itself, which is why
      // the root is handled by a cast further down.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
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

      id = R.id.lt_agree;
      LinearLayout ltAgree = ViewBindings.findChildViewById(rootView, id);
      if (ltAgree == null) {
        break missingId;
      }

      id = R.id.lt_username;
      LinearLayout ltUsername = ViewBindings.findChildViewById(rootView, id);
      if (ltUsername == null) {
        break missingId;
      }

      // This cast follows five lookups, so a root of another type that also lacks cb_agree fails
      // with the missing-view exception rather than a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ActivityMobileVerifyBinding((ConstraintLayout) rootView, cbAgree, loginContent,
          loginTopBg, ltAgree, ltUsername, main, next, toolbar, tvActionTitle, tvActionTitleTip,
          tvAgreeAnd, tvAgreePrivacy, tvAgreeProtocol, username);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
