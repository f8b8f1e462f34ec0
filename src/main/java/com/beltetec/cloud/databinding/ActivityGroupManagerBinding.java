/*
 * Binds the group manager screen's five required child views, a refresh container, a list, a
 * search view, a title bar and a state text, together with its root. The inflate methods load the
 * layout and hand its root to bind. bind checks the views in a fixed order and throws on the first
 * absent one, naming it, so a successful call always yields non-null fields.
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
import com.xuexiang.xui.widget.searchview.MaterialSearchView;

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView despite its name; the layout must provide a view of that type under this id.
   */
  @NonNull
  public final TextView llStateful;

  /**
   * Alias of the root view: bind casts the root to fill it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private; bind calls it only after every lookup has succeeded.
   */
  private ActivityGroupManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView llStateful, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDeviceManager,
      @NonNull MaterialSearchView searchView, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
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
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is attached, if requested, by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a ClassCastException if the root is not a ConstraintLayout; otherwise the first
   * missing child ends the search.
   */
  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // findChildViewById does not test the root itself, so the root's own id is filled by cast.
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

      // Reached only when all five lookups returned views.
      return new ActivityGroupManagerBinding((ConstraintLayout) rootView, llStateful, main,
          refreshLayout, rvDeviceManager, searchView, toolbar);
    }
    // Names the first absent view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
