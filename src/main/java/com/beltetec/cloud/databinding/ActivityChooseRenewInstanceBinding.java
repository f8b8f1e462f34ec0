/*
 * Inflates or wraps the choose-renew-instance screen and resolves its child views into typed final
 * fields, so callers reach each widget without repeated lookups. Both inflate overloads end in
 * bind. bind looks up every required view by id in a fixed order, and either builds the holder or
 * throws, naming the first id it could not find. The root must be a ConstraintLayout. It is
 * exposed both through getRoot and through the main field, which refer to the same object.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * An instance exists only when all seven looked-up child views were found, because the private
 * constructor is reached only from the success path of bind.
 */
public final class ActivityChooseRenewInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView llStateful;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final RecyclerView rvSpecTag;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TitleBar toolbar;

  private ActivityChooseRenewInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull TextView llStateful, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDeviceManager,
      @NonNull RecyclerView rvSpecTag, @NonNull TabLayout tabGroup, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.llStateful = llStateful;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rvDeviceManager = rvDeviceManager;
    this.rvSpecTag = rvSpecTag;
    this.tabGroup = tabGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRenewInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached to a container nor given layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRenewInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // stays false here and is done by hand below, so when attachToParent is true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_choose_renew_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRenewInstanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to search for before calling the lookup. A null result
    // breaks out of this labeled block with id still naming the view that was not found.
    missingId: {
      id = R.id.bt_next;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id but a different class throws ClassCastException rather than breaking out.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // The root itself serves as main rather than being looked up, and this cast throws
      // ClassCastException if the root is not a ConstraintLayout.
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

      id = R.id.rv_spec_tag;
      RecyclerView rvSpecTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecTag == null) {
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

      return new ActivityChooseRenewInstanceBinding((ConstraintLayout) rootView, btNext, llStateful,
          main, refreshLayout, rvDeviceManager, rvSpecTag, tabGroup, toolbar);
    }
    // Reached only through a break. getResourceName turns the stored integer into the qualified
    // package:type/entry name, so the message identifies which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
