/*
 * Binds a dialog with a title, an editable clipboard field, and positive and negtive buttons. bind
 * first takes the root itself as the loading view, then requires four children by id. It throws a
 * NullPointerException naming the first one missing.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class LayoutClipboardDialogBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as the private root, not a separate child.
   */
  public final ConstraintLayout dialogLoadingView;

  public final EditText etClipboard;

  public final Button negtive;

  public final Button positive;

  public final TextView title;

  private LayoutClipboardDialogBinding(ConstraintLayout rootView,
      ConstraintLayout dialogLoadingView, EditText etClipboard, Button negtive, Button positive,
      TextView title) {
    this.rootView = rootView;
    this.dialogLoadingView = dialogLoadingView;
    this.etClipboard = etClipboard;
    this.negtive = negtive;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutClipboardDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutClipboardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_clipboard_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutClipboardDialogBinding bind(View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when every child exists.
    ConstraintLayout dialogLoadingView = (ConstraintLayout) rootView;

    int id;
    // Checks run in the order et_clipboard, negtive, positive, title. id keeps the last one tried,
    // which is the one reported if its lookup returns null.
    missingId: {
      id = R.id.et_clipboard;
      EditText etClipboard = ViewBindings.findChildViewById(rootView, id);
      if (etClipboard == null) {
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

      // dialogLoadingView and the root argument are the same object, so hiding one hides the whole
      // dialog layout.
      return new LayoutClipboardDialogBinding((ConstraintLayout) rootView, dialogLoadingView,
          etClipboard, negtive, positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
