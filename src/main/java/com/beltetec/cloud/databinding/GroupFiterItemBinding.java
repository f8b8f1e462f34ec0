/*
 * Binds the group_fiter_item layout, whose RelativeLayout root holds a LinearLayout and a TextView
 * label. Both inflate overloads end in bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class GroupFiterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSpItem;

  @NonNull
  public final TextView tvItemLabel;

  private GroupFiterItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llSpItem,
      @NonNull TextView tvItemLabel) {
    this.rootView = rootView;
    this.llSpItem = llSpItem;
    this.tvItemLabel = tvItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupFiterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupFiterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout parameters from the parent
    // without being added to it. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.group_fiter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupFiterItemBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks out of this labeled block to the throw, with id still naming the missing view.
    // For example, if ll_sp_item is found but tv_item_label is not, id is R.id.tv_item_label when
    // the exception is built.
    missingId: {
      id = R.id.ll_sp_item;
      LinearLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new GroupFiterItemBinding((RelativeLayout) rootView, llSpItem, tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
