/*
 * Binds the fragment_upload_progress layout: a ConstraintLayout root with a RecyclerView, a close
 * icon, a title RelativeLayout and a title text view. Both inflate overloads build the view tree
 * and end in bind. bind requires all four views, checking them in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentUploadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentUploadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView groupList, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlSlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.ivClose = ivClose;
    this.rlSlTitle = rlSlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater resolve layout parameters against it
    // without adding the view. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadProgressBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the throw, with id left at that view. For
    // example, if rl_sl_title is absent, group_list and iv_close are found, id is
    // R.id.rl_sl_title, and tv_title is never looked up.
    missingId: {
      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FragmentUploadProgressBinding((ConstraintLayout) rootView, groupList, ivClose,
          rlSlTitle, tvTitle);
    }
    // getResourceName gives the readable package:type/entry form of the failing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
