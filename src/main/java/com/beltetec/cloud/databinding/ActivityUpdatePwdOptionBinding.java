/*
 * Binds the activity_update_pwd_option layout to one LinearLayout, two RelativeLayouts, a TitleBar
 * and two TextViews, plus the ConstraintLayout root exposed as main. inflate creates the root and
 * passes it to bind. bind checks the six child ids in a fixed order and builds the binding only
 * when all of them are present. If one is absent, bind throws with that id's resource name.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityUpdatePwdOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAccountSecurity;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlOldPwdUpdate;

  @NonNull
  public final RelativeLayout rlSmsPwdUpdate;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvOldPwdUpdateTitle;

  @NonNull
  public final TextView tvSmsPwdUpdateTitle;

  /**
   * Private, so every instance comes from bind with all seven views already resolved and non-null.
   */
  private ActivityUpdatePwdOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAccountSecurity, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout rlOldPwdUpdate, @NonNull RelativeLayout rlSmsPwdUpdate,
      @NonNull TitleBar toolbar, @NonNull TextView tvOldPwdUpdateTitle,
      @NonNull TextView tvSmsPwdUpdateTitle) {
    this.rootView = rootView;
    this.llAccountSecurity = llAccountSecurity;
    this.main = main;
    this.rlOldPwdUpdate = rlOldPwdUpdate;
    this.rlSmsPwdUpdate = rlSmsPwdUpdate;
    this.toolbar = toolbar;
    this.tvOldPwdUpdateTitle = tvOldPwdUpdateTitle;
    this.tvSmsPwdUpdateTitle = tvSmsPwdUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePwdOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and lacks parent-derived layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePwdOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater create matching layout params without attaching.
    // Attachment is left to the check below, which dereferences parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_update_pwd_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePwdOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups stop at the first null. For example, if rl_sms_pwd_update is missing, id holds
    // R.id.rl_sms_pwd_update at the break, and toolbar and both TextViews are never searched.
    missingId: {
      id = R.id.ll_account_security;
      LinearLayout llAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      // Cast after ll_account_security is found, so a missing ll_account_security is reported
      // before a root that is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_old_pwd_update;
      RelativeLayout rlOldPwdUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlOldPwdUpdate == null) {
        break missingId;
      }

      id = R.id.rl_sms_pwd_update;
      RelativeLayout rlSmsPwdUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlSmsPwdUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_old_pwd_update_title;
      TextView tvOldPwdUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPwdUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tv_sms_pwd_update_title;
      TextView tvSmsPwdUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsPwdUpdateTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor. rlOldPwdUpdate and rlSmsPwdUpdate share a
      // type, as do the two TextViews, so swapping either pair compiles but binds the wrong views.
      return new ActivityUpdatePwdOptionBinding((ConstraintLayout) rootView, llAccountSecurity, main,
          rlOldPwdUpdate, rlSmsPwdUpdate, toolbar, tvOldPwdUpdateTitle, tvSmsPwdUpdateTitle);
    }
    // Reached only through a break; builds the message from the full resource name of id, for
    // example one ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
