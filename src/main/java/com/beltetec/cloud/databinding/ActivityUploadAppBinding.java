/*
 * Binds the activity_upload_app layout to a Button, a RecyclerView, two LinearLayouts, a TextView,
 * a RelativeLayout, a TabLayout and a TitleBar, plus the ConstraintLayout root as main. inflate
 * builds the root, and bind resolves the eight child ids in alphabetical order. bind stops at the
 * first missing id with a NullPointerException that names it. The returned object holds fixed
 * references and does no later lookups.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityUploadAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The view with id ll_stateful must be a TextView or a subclass of it, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView llStateful;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so every instance comes from bind, which has already null-checked each child view.
   */
  private ActivityUploadAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChange,
      @NonNull RecyclerView list, @NonNull LinearLayout llContent, @NonNull TextView llStateful,
      @NonNull LinearLayout llTip, @NonNull ConstraintLayout main, @NonNull RelativeLayout rlBottom,
      @NonNull TabLayout tabGroup, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.list = list;
    this.llContent = llContent;
    this.llStateful = llStateful;
    this.llTip = llTip;
    this.main = main;
    this.rlBottom = rlBottom;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, the code below adds
    // the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_upload_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every lookup, so at a break it names the failed view. For example, if
    // tab_group is absent, the five earlier lookups have succeeded, id is R.id.tab_group, and
    // toolbar is not searched.
    missingId: {
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // Runs only after the first five lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here, before rl_bottom is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the constructor. llContent and llTip are both LinearLayouts,
      // so swapping them compiles but binds the wrong views.
      return new ActivityUploadAppBinding((ConstraintLayout) rootView, btnChange, list, llContent,
          llStateful, llTip, main, rlBottom, tabGroup, toolbar);
    }
    // The message carries the full "package:id/name" resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
