/*
 * Binds the activity_tst_play layout. inflate produces the root and delegates to bind, which finds
 * the DragFloatActionButton and the CStreamingRender below the root and stores them, together with
 * the root, in final fields. The root doubles as main, so a layout whose root is not a
 * ConstraintLayout fails the cast in bind.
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

import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.DragFloatActionButton;

public final class ActivityTstPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragFloatActionButton btMenu;

  @NonNull
  public final CStreamingRender csRender;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityTstPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragFloatActionButton btMenu, @NonNull CStreamingRender csRender,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btMenu = btMenu;
    this.csRender = csRender;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTstPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTstPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params here. Adding the root to it happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tst_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTstPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run bt_menu first, then cs_render. If both are missing, only bt_menu is reported,
    // because the first null breaks out with id still set to it.
    missingId: {
      id = R.id.bt_menu;
      DragFloatActionButton btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.cs_render;
      CStreamingRender csRender = ViewBindings.findChildViewById(rootView, id);
      if (csRender == null) {
        break missingId;
      }

      // Runs only after both lookups succeed, so a missing child is reported before a wrong root
      // type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityTstPlayBinding((ConstraintLayout) rootView, btMenu, csRender, main);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
