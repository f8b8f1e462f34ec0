/*
 * Binds a permission dialog layout holding a title bar, a content area with a message, a button
 * row, close and protocol images, a tip image and an auto-close label. inflate creates
 * layout_common_permission_dialog and hands its root to bind. bind requires all eleven children
 * and builds the holder only when each lookup succeeds. No field aliases the root; it is reached
 * only through getRoot.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class LayoutCommonPermissionDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivProtocol;

  public final LinearLayout llButtons;

  public final LinearLayout llContent;

  public final TextView message;

  public final Button negtive;

  public final Button positive;

  public final RelativeLayout rlSlTitle;

  public final ImageView tip;

  public final TextView title;

  public final TextView tvAutoClose;

  /**
   * Takes the root plus eleven children, in the same order that bind looks them up.
   */
  private LayoutCommonPermissionDialogBinding(ConstraintLayout rootView, ImageView ivClose,
      ImageView ivProtocol, LinearLayout llButtons, LinearLayout llContent, TextView message,
      Button negtive, Button positive, RelativeLayout rlSlTitle, ImageView tip, TextView title,
      TextView tvAutoClose) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivProtocol = ivProtocol;
    this.llButtons = llButtons;
    this.llContent = llContent;
    this.message = message;
    this.negtive = negtive;
    this.positive = positive;
    this.rlSlTitle = rlSlTitle;
    this.tip = tip;
    this.title = title;
    this.tvAutoClose = tvAutoClose;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCommonPermissionDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutCommonPermissionDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. Attaching by hand afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCommonPermissionDialogBinding bind(View rootView) {
    int id;
    // The eleven lookups run in alphabetical id order. The first that returns null ends binding,
    // and id keeps that value for the message, e.g. rl_sl_title when all before it exist.
    missingId: {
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

      // Every one of these lookups is mandatory, so a layout without a message view cannot be
      // bound.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negtive;
      Button negtive = ViewBindings.findChildViewById(rootView, id);
      if (negtive == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tip;
      ImageView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_auto_close;
      TextView tvAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClose == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. It comes after all lookups, so a missing child
      // is reported before a wrong root type.
      return new LayoutCommonPermissionDialogBinding((ConstraintLayout) rootView, ivClose,
          ivProtocol, llButtons, llContent, message, negtive, positive, rlSlTitle, tip, title,
          tvAutoClose);
    }
    // getResourceName turns the saved id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
