/*
 * Wraps the batch_option_item layout: inflate builds the tree and bind looks up an ImageView, a
 * LinearLayout container and a TextView under the RelativeLayout root, returning a binding only if
 * all three exist. Callers then reach the three views through the public fields.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class BatchOptionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final LinearLayout llBatchOption;

  @NonNull
  public final TextView tvOptionName;

  private BatchOptionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOptionIcon,
      @NonNull LinearLayout llBatchOption, @NonNull TextView tvOptionName) {
    this.rootView = rootView;
    this.ivOptionIcon = ivOptionIcon;
    this.llBatchOption = llBatchOption;
    this.tvOptionName = tvOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it; the addView below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.batch_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOptionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The three lookups run in this order, so a missing iv_option_icon is the one reported even
      // when the other two are missing too, as the block is left at the first failure.
      id = R.id.iv_option_icon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_batch_option;
      LinearLayout llBatchOption = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOption == null) {
        break missingId;
      }

      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new BatchOptionItemBinding((RelativeLayout) rootView, ivOptionIcon, llBatchOption,
          tvOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
