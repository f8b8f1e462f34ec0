/*
 * Inflates or wraps the delete-cloud-app screen and binds nine looked-up child views plus the root
 * into typed final fields. The two inflate overloads funnel into bind. bind walks a fixed sequence
 * of ids, records each id before searching for it, and either returns a full holder or throws
 * naming the first id it could not find. The root must be a ConstraintLayout, and getRoot and main
 * return that same object.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Instances come only from bind's success path through the private constructor, so every public
 * field is non-null once a caller holds one.
 */
public final class ActivityDelCloudAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOption;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final LinearLayout llCloudList;

  @NonNull
  public final TextView llStateful;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TitleBar toolbar;

  /**
   * The constructor receives rootView and main as the same view. Its arguments follow bind's
   * lookup order, with main slotted in after llStateful.
   */
  private ActivityDelCloudAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOption,
      @NonNull CheckBox cbCheckAll, @NonNull LinearLayout llCloudList, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvDeviceManager,
      @NonNull TabLayout tabGroup, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.cbCheckAll = cbCheckAll;
    this.llCloudList = llCloudList;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.rvDeviceManager = rvDeviceManager;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDelCloudAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDelCloudAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root without attaching it.
    // Attachment is done manually below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_del_cloud_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDelCloudAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id then holds the
    // id of the view that was absent, because each id is stored before its search.
    missingId: {
      id = R.id.btn_option;
      // The found view is cast to Button on assignment. A view that exists under this id but has
      // another class causes ClassCastException, not the missing-view error.
      Button btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.cb_check_all;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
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

      // main is the root cast rather than a found child, and this throws ClassCastException when
      // the layout root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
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

      // All nine lookups succeeded when control gets here, so the holder can be built with no null
      // fields.
      return new ActivityDelCloudAppBinding((ConstraintLayout) rootView, btnOption, cbCheckAll,
          llCloudList, llStateful, main, refreshLayout, rlBottom, rvDeviceManager, tabGroup,
          toolbar);
    }
    // getResourceName expands the numeric id into its qualified resource name. If both
    // cb_check_all and toolbar were absent, only cb_check_all would appear, since it is searched
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
