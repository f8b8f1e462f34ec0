/*
 * Binds the network switch dialog layout: a ConstraintLayout root with a switch button, a
 * RelativeLayout content area and a message TextView. inflate creates the view tree and hands it
 * to bind, which resolves the three children by id. bind throws on the first missing one, naming
 * it by resource name, so each field of a returned instance is non-null.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class LayoutNetworkSwitchDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView message;

  private LayoutNetworkSwitchDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSwitch, @NonNull RelativeLayout llContent, @NonNull TextView message) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.llContent = llContent;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkSwitchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the view is not attached until the check
    // below.
    View root = inflater.inflate(R.layout.layout_network_switch_dialog, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkSwitchDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are checked as btn_switch, ll_content, message; when several are absent the
    // earliest in that order is the one reported.
    missingId: {
      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.ll_content;
      RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other top view type throws ClassCastException
      // here.
      return new LayoutNetworkSwitchDialogBinding((ConstraintLayout) rootView, btnSwitch, llContent,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
