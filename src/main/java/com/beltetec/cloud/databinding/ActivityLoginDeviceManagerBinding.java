/*
 * Binds the activity_login_device_manager layout. inflate builds the tree, and bind checks for the
 * toolbar and then tv_title_tip before building the binding. The root is also exposed as main. A
 * missing child ends bind with a NullPointerException naming its id.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@SuppressWarnings("all")
public final class ActivityLoginDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvTitleTip;

  /**
   * bind is the only caller and has already null-checked every argument.
   */
  private ActivityLoginDeviceManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull TitleBar toolbar, @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.main = main;
    this.toolbar = toolbar;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than the parent; the parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_login_device_manager, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginDeviceManagerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    missingId: {
      // main is the root itself, cast rather than looked up. It fails with ClassCastException if
      // the root has another type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title_tip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      return new ActivityLoginDeviceManagerBinding((ConstraintLayout) rootView, main, toolbar,
          tvTitleTip);
    }
    // Reached only after a break, with id holding the first failed lookup. For example, if toolbar
    // was found but tv_title_tip was not, the message names tv_title_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
