/*
 * Inflates or wraps the cloud-drive screen and resolves thirteen child views plus the root into
 * typed final fields for the screen's code. Both inflate overloads delegate to bind. bind searches
 * for each required id in a fixed order and fails fast on the first absent one by throwing
 * NullPointerException with that id's resource name. The root view must be a ConstraintLayout.
 * getRoot and the main field hand out that same root object, so changes through either are visible
 * through both.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

/**
 * The type is final and all of its fields are final, so after bind returns, the set of widgets a
 * caller sees never changes for that instance.
 */
public final class ActivityCloudDriveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btUpload;

  @NonNull
  public final HorizontalProgressView hpvCloud;

  @NonNull
  public final ImageView ivCloudDel;

  @NonNull
  public final LinearLayout llCloudList;

  @NonNull
  public final TextView llStateful;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout rlKf;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvCloudPercentage;

  @NonNull
  public final TextView tvCloudSize;

  @NonNull
  public final TextView tvDgTitle;

  /**
   * The constructor takes fifteen views in the same order bind passes them. rootView and main are
   * the same object, and only bind calls it, after every lookup has succeeded.
   */
  private ActivityCloudDriveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btUpload,
      @NonNull HorizontalProgressView hpvCloud, @NonNull ImageView ivCloudDel,
      @NonNull LinearLayout llCloudList, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout rlKf, @NonNull RecyclerView rvDeviceManager, @NonNull TabLayout tabGroup,
      @NonNull TitleBar toolbar, @NonNull TextView tvCloudPercentage, @NonNull TextView tvCloudSize,
      @NonNull TextView tvDgTitle) {
    this.rootView = rootView;
    this.btUpload = btUpload;
    this.hpvCloud = hpvCloud;
    this.ivCloudDel = ivCloudDel;
    this.llCloudList = llCloudList;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rlKf = rlKf;
    this.rvDeviceManager = rvDeviceManager;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
    this.tvCloudPercentage = tvCloudPercentage;
    this.tvCloudSize = tvCloudSize;
    this.tvDgTitle = tvDgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the caller to place getRoot wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Adding to it happens in the next step,
    // so attachToParent set to true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_cloud_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudDriveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from bt_upload to tv_dg_title in this order. When several views are absent, only
    // the first one in this sequence is reported, because the first null ends the block.
    missingId: {
      // id is reassigned before every search so that the error path after the block can name the
      // view that was not found.
      id = R.id.bt_upload;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id. The assignment then casts the result to Button, so a differently typed view with this
      // id raises ClassCastException instead.
      Button btUpload = ViewBindings.findChildViewById(rootView, id);
      if (btUpload == null) {
        break missingId;
      }

      id = R.id.hpv_cloud;
      HorizontalProgressView hpvCloud = ViewBindings.findChildViewById(rootView, id);
      if (hpvCloud == null) {
        break missingId;
      }

      id = R.id.iv_cloud_del;
      ImageView ivCloudDel = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudDel == null) {
        break missingId;
      }

      id = R.id.ll_cloud_list;
      LinearLayout llCloudList = ViewBindings.findChildViewById(rootView, id);
      if (llCloudList == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // There is no search for main: the root doubles as main, and a root that is not a
      // ConstraintLayout fails on this cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_kf;
      LinearLayout rlKf = ViewBindings.findChildViewById(rootView, id);
      if (rlKf == null) {
        break missingId;
      }

      id = R.id.rv_device_manager;
      RecyclerView rvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceManager == null) {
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

      id = R.id.tv_cloud_percentage;
      TextView tvCloudPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudPercentage == null) {
        break missingId;
      }

      id = R.id.tv_cloud_size;
      TextView tvCloudSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudSize == null) {
        break missingId;
      }

      id = R.id.tv_dg_title;
      TextView tvDgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDgTitle == null) {
        break missingId;
      }

      // Success path: every local here is non-null, which keeps the NonNull contract on each
      // public field.
      return new ActivityCloudDriveBinding((ConstraintLayout) rootView, btUpload, hpvCloud,
          ivCloudDel, llCloudList, llStateful, main, refreshLayout, rlKf, rvDeviceManager, tabGroup,
          toolbar, tvCloudPercentage, tvCloudSize, tvDgTitle);
    }
    // Only a break reaches this point. The numeric id is converted to its full resource name so
    // the exception message is readable, for example naming tv_cloud_size with its package and
    // type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
