/*
 * Holds typed references to the activity_notice layout: a TextView, a SmartRefreshLayout, a
 * RecyclerView and a TitleBar found by id, plus the ConstraintLayout root. Both inflate methods
 * pass their freshly inflated root to bind. bind either returns an instance with every field set
 * or throws, naming the first absent id.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView llStateful;

  /**
   * The root itself, cast rather than looked up, so main and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final TitleBar toolbar;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvDeviceManager, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rvDeviceManager = rvDeviceManager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only shapes the layout params. The root is added to it afterwards, and only
   * when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ll_stateful, refreshLayout, rv_device_manager and toolbar in that order; if ll_stateful
   * and toolbar are both absent, the message names ll_stateful.
   */
  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // The cast follows the ll_stateful lookup, so a root of another type that lacks ll_stateful
      // throws the missing-view exception first; otherwise a wrong root type throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_device_manager;
      RecyclerView rvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceManager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNoticeBinding((ConstraintLayout) rootView, llStateful, main, refreshLayout,
          rvDeviceManager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
