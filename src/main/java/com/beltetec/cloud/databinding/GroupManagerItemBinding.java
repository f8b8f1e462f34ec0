/*
 * Binds the group_manager_item layout: a ConstraintLayout root with an arrow ImageView, a
 * RelativeLayout, and TextViews for a group name and an instance count. Both inflate overloads
 * build the view tree and end in bind. bind looks up the four views in a fixed order and
 * constructs the binding only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class GroupManagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final RelativeLayout llGroupItem;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInstanceCnt;

  private GroupManagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemArrow, @NonNull RelativeLayout llGroupItem,
      @NonNull TextView tvGroupName, @NonNull TextView tvInstanceCnt) {
    this.rootView = rootView;
    this.ivItemArrow = ivItemArrow;
    this.llGroupItem = llGroupItem;
    this.tvGroupName = tvGroupName;
    this.tvInstanceCnt = tvInstanceCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout parameters from the parent without
    // adding it. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.group_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw, with id still set to that
    // view. For example, if tv_group_name is absent, iv_item_arrow and ll_group_item are found, id
    // is R.id.tv_group_name, and tv_instance_cnt is not looked up.
    missingId: {
      id = R.id.iv_item_arrow;
      ImageView ivItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemArrow == null) {
        break missingId;
      }

      id = R.id.ll_group_item;
      RelativeLayout llGroupItem = ViewBindings.findChildViewById(rootView, id);
      if (llGroupItem == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_instance_cnt;
      TextView tvInstanceCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceCnt == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new GroupManagerItemBinding((ConstraintLayout) rootView, ivItemArrow, llGroupItem,
          tvGroupName, tvInstanceCnt);
    }
    // Converts the id left by the break into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
