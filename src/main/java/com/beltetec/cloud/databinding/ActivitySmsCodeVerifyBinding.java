/*
 * Binds the views of the activity_sms_code_verify layout, with its two EditText inputs, buttons,
 * images, title texts and title bar, to typed final fields. inflate builds the view tree and hands
 * its root to bind, or bind can be called directly on a root that is already inflated. bind looks
 * up every required id in a fixed order and throws a NullPointerException naming the first one
 * absent, so an instance always has all fields set. The main field and getRoot refer to the same
 * root ConstraintLayout.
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

public final class ActivitySmsCodeVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is one child view that bind found by its matching id; all are final
   * and assigned once in the private constructor.
   */
  @NonNull
  public final Button btRgSmsCode;

  @NonNull
  public final ImageView ivHiden;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final LinearLayout loginContent;

  @NonNull
  public final RelativeLayout loginTopBg;

  @NonNull
  public final LinearLayout ltHidenShow;

  @NonNull
  public final RelativeLayout ltPassword;

  @NonNull
  public final RelativeLayout ltSmsCode;

  /**
   * Filled by casting rootView, not by an id lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final EditText password;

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

  /**
   * Only called from bind once all fifteen views are in hand, so no argument here is null.
   */
  private ActivitySmsCodeVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRgSmsCode, @NonNull ImageView ivHiden, @NonNull ImageView ivShow,
      @NonNull LinearLayout loginContent, @NonNull RelativeLayout loginTopBg,
      @NonNull LinearLayout ltHidenShow, @NonNull RelativeLayout ltPassword,
      @NonNull RelativeLayout ltSmsCode, @NonNull ConstraintLayout main, @NonNull EditText password,
      @NonNull EditText smsCode, @NonNull Button submit, @NonNull TitleBar toolbar,
      @NonNull TextView tvActionTitle, @NonNull TextView tvActionTitleTip) {
    this.rootView = rootView;
    this.btRgSmsCode = btRgSmsCode;
    this.ivHiden = ivHiden;
    this.ivShow = ivShow;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltHidenShow = ltHidenShow;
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
   * Inflates with no parent and without attaching; the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ActivitySmsCodeVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsCodeVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout root; the parent, if given, only
    // supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_sms_code_verify, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from activity_sms_code_verify whose type is ConstraintLayout; any
   * other root type fails with ClassCastException at the cast into main.
   */
  @NonNull
  public static ActivitySmsCodeVerifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported after the block.
    int id;
    // A break out of this labeled block falls through to the throw below; the return at its end is
    // the only way past it.
    missingId: {
      // Lookups run in this fixed order, so id ends up holding the first missing view; for
      // example, if bt_rg_sms_code is found but iv_hiden is not, the error names iv_hiden even
      // when later views are missing too.
      id = R.id.bt_rg_sms_code;
      Button btRgSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btRgSmsCode == null) {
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

      id = R.id.lt_sms_code;
      RelativeLayout ltSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (ltSmsCode == null) {
        break missingId;
      }

      // Cast happens only after the eight lookups above succeed, so a root of the wrong type with
      // a missing earlier view reports the missing view instead.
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

      return new ActivitySmsCodeVerifyBinding((ConstraintLayout) rootView, btRgSmsCode, ivHiden,
          ivShow, loginContent, loginTopBg, ltHidenShow, ltPassword, ltSmsCode, main, password,
          smsCode, submit, toolbar, tvActionTitle, tvActionTitleTip);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the exception
    // message, for example one ending in ":id/sms_code" when that EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
