/*
 * Binds the activity_message_center layout to its toolbar and two SuperTextView rows, with the
 * root ConstraintLayout also exposed as main. inflate builds the tree and passes its root to bind.
 * bind resolves stv_notice, stv_notify_message and toolbar in that order before building the
 * binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

@SuppressWarnings("all")
public final class ActivityMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SuperTextView stvNotice;

  @NonNull
  public final SuperTextView stvNotifyMessage;

  @NonNull
  public final TitleBar toolbar;

  /**
   * bind is the only caller, and every argument it passes has already been checked for null.
   */
  private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull SuperTextView stvNotice,
      @NonNull SuperTextView stvNotifyMessage, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.main = main;
    this.stvNotice = stvNotice;
    this.stvNotifyMessage = stvNotifyMessage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than the parent; the parent is used only
    // for layout params unless addView attaches it below.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      // main is the root itself with no lookup. The cast fails with ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.stv_notice;
      // The result takes the variable's type, so a non-SuperTextView view with this id fails here
      // with ClassCastException.
      SuperTextView stvNotice = ViewBindings.findChildViewById(rootView, id);
      if (stvNotice == null) {
        break missingId;
      }

      id = R.id.stv_notify_message;
      SuperTextView stvNotifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (stvNotifyMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, main, stvNotice,
          stvNotifyMessage, toolbar);
    }
    // id holds the first failed lookup. For example, if stv_notice is found but stv_notify_message
    // is not, the message names stv_notify_message and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
