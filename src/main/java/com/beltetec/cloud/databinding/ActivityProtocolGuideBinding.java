/*
 * Gives typed, non-null access to the views of the activity_protocol_guide layout. inflate builds
 * the layout and hands its root to bind. bind checks each required child by id and stops at the
 * first absent one with a NullPointerException naming it; otherwise it passes every view to the
 * private constructor. Callers reach the root through getRoot and the children through public
 * final fields, which mix platform widgets with TitleBar and ButtonView types from an imported UI
 * library.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.xuexiang.xui.widget.button.ButtonView;

public final class ActivityProtocolGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agree;

  /**
   * Declared as ButtonView, not as a Button like agree, so the disagree id must belong to a view
   * of that class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ButtonView disagree;

  @NonNull
  public final ImageView ivInformation;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  @NonNull
  public final TextView tvActionTitleTip2;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityProtocolGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button agree,
      @NonNull ButtonView disagree, @NonNull ImageView ivInformation,
      @NonNull ImageView ivStorage, @NonNull LinearLayout loginContent,
      @NonNull RelativeLayout loginTopBg, @NonNull ConstraintLayout main,
      @NonNull TitleBar toolbar, @NonNull TextView tvActionTitle, @NonNull TextView tvActionTitleTip,
      @NonNull TextView tvActionTitleTip2) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.ivInformation = ivInformation;
    this.ivStorage = ivStorage;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.main = main;
    this.toolbar = toolbar;
    this.tvActionTitle = tvActionTitle;
    this.tvActionTitleTip = tvActionTitleTip;
    this.tvActionTitleTip2 = tvActionTitleTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done by hand below, not by the
    // inflater.
    View root = inflater.inflate(R.layout.activity_protocol_guide, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolGuideBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first absent view in
    // this order: if toolbar and tv_action_title_tip2 are both missing, only toolbar is reported.
    missingId: {
      id = R.id.agree;
      // The lookup result is assigned to the declared type unchecked, so a view with this id but
      // another class raises ClassCastException instead of the missing-view error.
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      ButtonView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.iv_information;
      ImageView ivInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivInformation == null) {
        break missingId;
      }

      id = R.id.iv_storage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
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

      // The root is cast rather than searched for; a root that is not a ConstraintLayout fails
      // here, before toolbar is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      id = R.id.tv_action_title_tip2;
      TextView tvActionTitleTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTitleTip2 == null) {
        break missingId;
      }

      // The root is cast once more for rootView, so rootView and main end up as the same object.
      return new ActivityProtocolGuideBinding((ConstraintLayout) rootView, agree, disagree,
          ivInformation, ivStorage, loginContent, loginTopBg, main, toolbar, tvActionTitle,
          tvActionTitleTip, tvActionTitleTip2);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // id, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
