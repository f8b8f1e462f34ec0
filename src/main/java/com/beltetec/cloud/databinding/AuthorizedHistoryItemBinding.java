/*
 * Wraps the authorized_history_item layout under a RelativeLayout root. inflate builds the tree
 * from the resource and passes it to bind, which finds six child views by id in a fixed order and
 * builds the binding only once all six exist. Callers then read or fill the two containers and
 * four text views through these fields rather than calling findViewById themselves.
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

public final class AuthorizedHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAuthItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInstanceCode;

  @NonNull
  public final TextView tvPhone;

  private AuthorizedHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAuthItem, @NonNull RelativeLayout llItemChild,
      @NonNull TextView tvBindTime, @NonNull TextView tvExpireTime,
      @NonNull TextView tvInstanceCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llAuthItem = llAuthItem;
    this.llItemChild = llItemChild;
    this.tvBindTime = tvBindTime;
    this.tvExpireTime = tvExpireTime;
    this.tvInstanceCode = tvInstanceCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizedHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizedHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply to the root; attachToRoot stays false
    // and attaching happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.authorized_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizedHistoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view, so with ll_auth_item present
      // and ll_item_child absent, id still holds R.id.ll_item_child when the block is left and the
      // error names that one, not any later one.
      id = R.id.ll_auth_item;
      LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
      if (llAuthItem == null) {
        break missingId;
      }

      id = R.id.ll_item_child;
      RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
      if (llItemChild == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      // findChildViewById is generic, so if a view with this id exists but is not a TextView, the
      // assignment throws ClassCastException rather than breaking out.
      TextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_instance_code;
      TextView tvInstanceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a RelativeLayout.
      return new AuthorizedHistoryItemBinding((RelativeLayout) rootView, llAuthItem, llItemChild,
          tvBindTime, tvExpireTime, tvInstanceCode, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
