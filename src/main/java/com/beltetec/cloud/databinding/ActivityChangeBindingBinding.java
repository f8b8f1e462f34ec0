/*
 * Binds the activity_change_binding layout's text fields, buttons, containers and title bar to
 * typed fields under a ConstraintLayout root. Callers create it through inflate, which builds the
 * tree, or through bind, given an existing root view. bind looks up nine child ids in a fixed
 * order and throws on the first one missing, so a returned instance has every field set.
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

public final class ActivityChangeBindingBinding implements ViewBinding {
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

  /**
   * Not looked up: it is the root view itself, cast by bind, and equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button next;

  @NonNull
  public final EditText smsCode;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvActionTitleTip;

  /**
   * Private, so every instance comes from bind with all fields already checked non-null.
   */
  private ActivityChangeBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRgSmsCode, @NonNull LinearLayout loginContent,
      @NonNull RelativeLayout loginTopBg, @NonNull RelativeLayout ltSmsCode,
      @NonNull ConstraintLayout main, @NonNull Button next, @NonNull EditText smsCode,
      @NonNull TitleBar toolbar, @NonNull TextView tvActionTitle, @NonNull TextView tvActionTitleTip) {
    this.rootView = rootView;
    this.btRgSmsCode = btRgSmsCode;
    this.loginContent = loginContent;
    this.loginTopBg = loginTopBg;
    this.ltSmsCode = ltSmsCode;
    this.main = main;
    this.next = next;
    this.smsCode = smsCode;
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
  public static ActivityChangeBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root; the parent, if any, only provides layout
    // params.
    View root = inflater.inflate(R.layout.activity_change_binding, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.bt_rg_sms_code;
      // On a null result the break leaves id at bt_rg_sms_code, which the code after the block
      // turns into the error message.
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

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.next;
      // The id named next is looked up like any other child; the field keeps that name.
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sms_code;
      EditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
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

      // Reached only when all nine lookups returned views.
      return new ActivityChangeBindingBinding((ConstraintLayout) rootView, btRgSmsCode,
          loginContent, loginTopBg, ltSmsCode, main, next, smsCode, toolbar, tvActionTitle,
          tvActionTitleTip);
    }
    // If, say, sms_code is missing, the five lookups before it pass, and the message ends in
    // id/sms_code. toolbar and the two title views are not checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
