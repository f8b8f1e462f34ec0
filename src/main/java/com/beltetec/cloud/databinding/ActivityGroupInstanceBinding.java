/*
 * Binds the group instance screen's views to typed fields, including a refresh container, a search
 * view, a list and an add button. Both inflate methods load the layout and then call bind, which
 * resolves seven children in a fixed order before building an instance. If any child is absent,
 * bind throws an error naming the first one it could not find, and no instance is created.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityGroupInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddInstance;

  /**
   * Declared as a TextView whatever its name suggests, so the layout must use a TextView, or a
   * subclass of it, for this id.
   */
  @NonNull
  public final TextView llStateful;

  /**
   * Same object as the root, obtained by casting the root rather than by a lookup.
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
  public final MaterialSearchView searchView;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so bind is the only place an instance is built, once every view has been confirmed
   * non-null.
   */
  private ActivityGroupInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddInstance, @NonNull TextView llStateful, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull RecyclerView rvDeviceManager, @NonNull MaterialSearchView searchView,
      @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnAddInstance = btnAddInstance;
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
  public static ActivityGroupInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is left to the addView call that
    // follows.
    View root = inflater.inflate(R.layout.activity_group_instance, parent, false);
    // A true flag with a null parent would call addView on null, so callers pass a parent whenever
    // they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and the search stops at the first id that has no view.
   */
  @NonNull
  public static ActivityGroupInstanceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_add_instance;
      Button btnAddInstance = ViewBindings.findChildViewById(rootView, id);
      if (btnAddInstance == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // The root is cast because findChildViewById searches only below the root and would not find
      // the root's own id.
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

      // Built only after all seven lookups succeed.
      return new ActivityGroupInstanceBinding((ConstraintLayout) rootView, btnAddInstance, llStateful,
          main, refreshLayout, rlBottom, rvDeviceManager, searchView, toolbar);
    }
    // Reports the resource name of the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
