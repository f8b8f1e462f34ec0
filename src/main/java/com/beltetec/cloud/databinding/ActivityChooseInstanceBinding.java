/*
 * Maps the activity_choose_instance layout to typed fields, among them a refresh layout, a tabbed
 * group selector, a list and a bottom bar with a check-all box and a button. inflate creates the
 * tree from the resource and calls bind. bind resolves eight child ids in a fixed order. It stops
 * with a NullPointerException naming the first id that has no matching view. The ninth field,
 * main, is the root itself, so it always refers to the same view as getRoot.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class ActivityChooseInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOption;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final TextView llStateful;

  /**
   * Same object as rootView; bind assigns the root instead of searching for it.
   */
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

  private ActivityChooseInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOption, @NonNull CheckBox cbCheckAll, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvDeviceManager,
      @NonNull TabLayout tabGroup, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.cbCheckAll = cbCheckAll;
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
  public static ActivityChooseInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root while still
    // letting parent shape its layout params.
    View root = inflater.inflate(R.layout.activity_choose_instance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this line throws before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseInstanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before every lookup is what lets the failure path report the exact view that
      // was missing, for example rv_device_manager if only that one is absent.
      id = R.id.btn_option;
      Button btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.cb_check_all;
      CheckBox cbCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckAll == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // Needs no lookup or check: the root already fills this field.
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

      // Runs only after all eight lookups return non-null; the cast requires the layout root to be
      // a ConstraintLayout.
      return new ActivityChooseInstanceBinding((ConstraintLayout) rootView, btnOption, cbCheckAll,
          llStateful, main, refreshLayout, rlBottom, rvDeviceManager, tabGroup, toolbar);
    }
    // Only a break reaches here, and it turns the last assigned id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
