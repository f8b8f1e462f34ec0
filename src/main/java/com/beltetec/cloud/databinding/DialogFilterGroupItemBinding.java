/*
 * Gives typed access to one row of the group filter. inflate builds the item layout and passes its
 * root to bind, which finds the row container, the group name and the count by id. It fails on the
 * first absent one. getRoot returns the RelativeLayout that the caller adds to its list.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

/**
 * Holds the row, name and count views of one group in the group filter; all three are required.
 */
public final class DialogFilterGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * llItem is a child found by id, so it is a different view from rootView even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvInstanceCnt;

  private DialogFilterGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llItem, @NonNull TextView tvGroupName,
      @NonNull TextView tvInstanceCnt) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvGroupName = tvGroupName;
    this.tvInstanceCnt = tvInstanceCnt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams. Attaching happens below so bind receives the item root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_filter_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run row, name, count; the first one not found is the one reported.
    missingId: {
      id = R.id.ll_item;
      RelativeLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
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

      // rootView must be a RelativeLayout; any other root fails the cast.
      return new DialogFilterGroupItemBinding((RelativeLayout) rootView, llItem, tvGroupName,
          tvInstanceCnt);
    }
    // For example, with the count view absent, id still holds R.id.tv_instance_cnt here, and the
    // message ends in its full resource name, such as "<package>:id/tv_instance_cnt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
