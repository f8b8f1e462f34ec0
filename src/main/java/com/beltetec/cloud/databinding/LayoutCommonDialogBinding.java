/*
 * Binds a dialog layout with a title, a message, and positive and negtive buttons, reusing the
 * root as the loading view. inflate creates layout_common_dialog and delegates to bind. bind
 * throws a NullPointerException naming the first of the four required ids it cannot find.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class LayoutCommonDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Set from the root cast in bind, so it is identical to getRoot() and never null.
   */
  public final ConstraintLayout dialogLoadingView;

  public final TextView message;

  public final Button negtive;

  public final Button positive;

  public final TextView title;

  private LayoutCommonDialogBinding(ConstraintLayout rootView, ConstraintLayout dialogLoadingView,
      TextView message, Button negtive, Button positive, TextView title) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.message = message;
    this.negtive = negtive;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutCommonDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  public static LayoutCommonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutCommonDialogBinding bind(View rootView) {
    ConstraintLayout dialogLoadingView = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // message is checked first. When it is absent, id points at it and the negtive, positive and
      // title lookups never run.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCommonDialogBinding((ConstraintLayout) rootView, dialogLoadingView, message,
          negtive, positive, title);
    }
    // The id left by the break names the missing view, e.g. title if the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
