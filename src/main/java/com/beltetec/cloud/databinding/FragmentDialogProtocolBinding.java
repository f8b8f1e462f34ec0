/*
 * Gives the protocol dialog typed references to its ten required child views and its
 * ConstraintLayout root. Both inflate overloads build the tree from
 * R.layout.fragment_dialog_protocol and pass its root to bind. bind finds each child by ID and
 * hands them all to the private constructor. A binding therefore exists only after every child has
 * been found, so each public field stays non-null and fixed for its lifetime.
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
import com.xuexiang.xui.widget.button.ButtonView;

public final class FragmentDialogProtocolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns the found view to a ButtonView variable, so a bt_cancel view of another class
   * fails there with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ButtonView btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleSub;

  /**
   * Private, so the only way to get an instance is bind, which has already rejected every null
   * argument.
   */
  private FragmentDialogProtocolBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView btCancel, @NonNull Button btConfirm, @NonNull ImageView ivClose,
      @NonNull ImageView ivProtocol, @NonNull LinearLayout llButtons,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlSlTitle,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvTitleSub) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivClose = ivClose;
    this.ivProtocol = ivProtocol;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.rlSlTitle = rlSlTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvTitleSub = tvTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root gets no container layout parameters and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentDialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaching is done by hand afterwards, so parent only
   * supplies layout parameters while inflating. When attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentDialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in a fixed order and the search stops at the first one not found. If
   * bt_confirm and tv_title are both absent, only bt_confirm is named. The root must itself be a
   * ConstraintLayout because it is cast without a check.
   */
  @NonNull
  public static FragmentDialogProtocolBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bt_cancel;
      ButtonView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_sub;
      TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSub == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new FragmentDialogProtocolBinding((ConstraintLayout) rootView, btCancel, btConfirm,
          ivClose, ivProtocol, llButtons, llContent, rlSlTitle, tvContent, tvTitle, tvTitleSub);
    }
    // Each step sets id just before its lookup, so id still holds the ID that failed.
    // getResourceName turns that integer into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
