/*
 * Inflates or wraps the device-manager screen and resolves nine child views plus the root into
 * typed final fields. Each inflate overload hands the inflated root to bind. bind searches for
 * each required id in a set order and throws NullPointerException with the resource name of the
 * first id not found. The root has to be a ConstraintLayout, and the main field and getRoot both
 * return that root.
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
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

/**
 * The type is final with only final fields, and it is built solely by bind after every lookup
 * succeeds, so each public widget field is fixed and non-null for the life of the instance.
 */
public final class ActivityDeviceManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnUpdateName;

  @NonNull
  public final CheckBox cbCheckAll;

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
  public final MaterialSearchView searchView;

  @NonNull
  public final TitleBar toolbar;

  /**
   * rootView and main arrive as the same object. The argument order mirrors bind's lookups, with
   * main inserted after llStateful.
   */
  private ActivityDeviceManagerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCopy,
      @NonNull Button btnUpdateName, @NonNull CheckBox cbCheckAll, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull RecyclerView rvDeviceManager,
      @NonNull MaterialSearchView searchView, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnUpdateName = btnUpdateName;
    this.cbCheckAll = cbCheckAll;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.rvDeviceManager = rvDeviceManager;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout-param creation. It is attached by hand afterwards, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked up, so after a break the error path
    // knows which view was absent. The lookups go btn_copy, btn_update_name, cb_check_all, and on
    // through toolbar.
    missingId: {
      id = R.id.btn_copy;
      // The lookup result is cast to Button on assignment, so a view found under this id with
      // another class throws ClassCastException instead of taking the missing-id path.
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_update_name;
      Button btnUpdateName = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateName == null) {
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

      // main is not looked up, because the root itself is main. A non-ConstraintLayout root fails
      // on this cast.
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

      id = R.id.search_view;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every local is non-null here, satisfying the NonNull fields set by the constructor.
      return new ActivityDeviceManagerBinding((ConstraintLayout) rootView, btnCopy, btnUpdateName,
          cbCheckAll, llStateful, main, refreshLayout, rlBottom, rvDeviceManager, searchView,
          toolbar);
    }
    // Reached only via break. The stored integer id becomes a qualified resource name, so a
    // missing search_view is reported by its name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
