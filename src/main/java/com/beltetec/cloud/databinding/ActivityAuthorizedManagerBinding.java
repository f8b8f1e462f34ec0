/*
 * Binds the views of the activity_authorized_manager layout to typed final fields, so callers
 * reach them without repeated lookups. An instance comes from inflate, which builds the view tree
 * and hands it on, or straight from bind on a tree the caller already has. bind resolves every
 * required id and throws on the first one absent, so a returned instance has all fields non-null.
 * The layout's root must itself be a ConstraintLayout, and the main field holds that same root
 * object.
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

import com.beltetec.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityAuthorizedManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAuthorizedOvertime;

  @NonNull
  public final Button btnCancelAuthorized;

  @NonNull
  public final CheckBox cbCheckAll;

  @NonNull
  public final TextView llStateful;

  /**
   * Same object as rootView: bind casts the root rather than searching its children for it.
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
  public final TitleBar toolbar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAuthorizedManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAuthorizedOvertime, @NonNull Button btnCancelAuthorized,
      @NonNull CheckBox cbCheckAll, @NonNull TextView llStateful, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvDeviceManager, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnAuthorizedOvertime = btnAuthorizedOvertime;
    this.btnCancelAuthorized = btnCancelAuthorized;
    this.cbCheckAll = cbCheckAll;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.rvDeviceManager = rvDeviceManager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizedManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizedManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root; passing true would return
    // the parent instead, which bind could not treat as this layout. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.activity_authorized_manager, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizedManagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_authorized_overtime;
      // findChildViewById searches the descendants of rootView; a null result jumps to the throw
      // below with id still set to btn_authorized_overtime.
      Button btnAuthorizedOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorizedOvertime == null) {
        break missingId;
      }

      id = R.id.btn_cancel_authorized;
      Button btnCancelAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAuthorized == null) {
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

      // If the layout's root is another type, this cast throws ClassCastException rather than the
      // missing-view error.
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

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; rootView and main are passed as the
      // same object.
      return new ActivityAuthorizedManagerBinding((ConstraintLayout) rootView,
          btnAuthorizedOvertime, btnCancelAuthorized, cbCheckAll, llStateful, main, refreshLayout,
          rlBottom, rvDeviceManager, toolbar);
    }
    // getResourceName gives the full package:type/entry name. For example, if cb_check_all is
    // missing, the two button checks pass, id becomes cb_check_all, and the message ends in
    // id/cb_check_all. Later views are never looked up, so a second missing view shows up only
    // after the first is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
