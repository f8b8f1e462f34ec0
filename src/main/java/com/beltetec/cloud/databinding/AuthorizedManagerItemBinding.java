/*
 * Wraps the authorized_manager_item layout under a RelativeLayout root holding a check box, two
 * containers, a ShapeableImageView and six text views. inflate creates the tree from the resource
 * and passes it to bind, which resolves each of the ten children by id and builds the binding only
 * when all are found, so callers use the fields without null checks. It binds the same ids as
 * AuthorizedHistoryItemBinding plus cb_checked, sv_spec_icon, tv_instance_name and
 * tv_spec_placeholder.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class AuthorizedManagerItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot hands it back typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final LinearLayout llAuthItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final ShapeableImageView svSpecIcon;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInstanceCode;

  @NonNull
  public final TextView tvInstanceName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSpecPlaceholder;

  private AuthorizedManagerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbChecked, @NonNull LinearLayout llAuthItem,
      @NonNull RelativeLayout llItemChild, @NonNull ShapeableImageView svSpecIcon,
      @NonNull TextView tvBindTime, @NonNull TextView tvExpireTime,
      @NonNull TextView tvInstanceCode, @NonNull TextView tvInstanceName, @NonNull TextView tvPhone,
      @NonNull TextView tvSpecPlaceholder) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.llAuthItem = llAuthItem;
    this.llItemChild = llItemChild;
    this.svSpecIcon = svSpecIcon;
    this.tvBindTime = tvBindTime;
    this.tvExpireTime = tvExpireTime;
    this.tvInstanceCode = tvInstanceCode;
    this.tvInstanceName = tvInstanceName;
    this.tvPhone = tvPhone;
    this.tvSpecPlaceholder = tvSpecPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizedManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizedManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params to the root here; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.authorized_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizedManagerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first absent view; if only tv_phone is missing,
      // the eight earlier lookups succeed, id ends as R.id.tv_phone and the message carries that
      // resource name.
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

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

      id = R.id.sv_spec_icon;
      // If sv_spec_icon resolves to a view that is not a ShapeableImageView, the implicit cast of
      // the generic lookup throws ClassCastException here instead of reaching the missing-view
      // error.
      ShapeableImageView svSpecIcon = ViewBindings.findChildViewById(rootView, id);
      if (svSpecIcon == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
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

      id = R.id.tv_instance_name;
      TextView tvInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_spec_placeholder;
      TextView tvSpecPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecPlaceholder == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share the TextView type,
      // so a swap would still compile and bind the wrong view to a field.
      return new AuthorizedManagerItemBinding((RelativeLayout) rootView, cbChecked, llAuthItem,
          llItemChild, svSpecIcon, tvBindTime, tvExpireTime, tvInstanceCode, tvInstanceName, tvPhone,
          tvSpecPlaceholder);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
