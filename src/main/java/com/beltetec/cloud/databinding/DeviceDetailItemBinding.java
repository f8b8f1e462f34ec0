/*
 * Wraps the device_detail_item layout in typed fields for seven child views under a RelativeLayout
 * root. It uses the same instance IDs as choose_instance_item but has no checkbox or selection
 * container. inflate builds the tree and passes it to bind. bind resolves the children in order
 * and either constructs the binding or throws a NullPointerException naming the first absent view.
 * getRoot hands back the root for use as a row.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class DeviceDetailItemBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGpItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final ShapeableImageView svSpecIcon;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInstanceId;

  @NonNull
  public final TextView tvInstanceName;

  @NonNull
  public final TextView tvSpecPlaceholder;

  /**
   * Reached only from bind, after all seven lookups have succeeded, so every field is non-null.
   */
  private DeviceDetailItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llGpItem,
      @NonNull RelativeLayout llItemChild, @NonNull ShapeableImageView svSpecIcon,
      @NonNull TextView tvExpireTime, @NonNull TextView tvInstanceId,
      @NonNull TextView tvInstanceName, @NonNull TextView tvSpecPlaceholder) {
    this.rootView = rootView;
    this.llGpItem = llGpItem;
    this.llItemChild = llItemChild;
    this.svSpecIcon = svSpecIcon;
    this.tvExpireTime = tvExpireTime;
    this.tvInstanceId = tvInstanceId;
    this.tvInstanceName = tvInstanceName;
    this.tvSpecPlaceholder = tvSpecPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, which bind casts. The
    // parent, if any, only sets layout params.
    View root = inflater.inflate(R.layout.device_detail_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that it still names the failing view after a break.
      // If ll_item_child is the only absent view, the ll_gp_item check passes and the exception
      // reports ll_item_child.
      id = R.id.ll_gp_item;
      LinearLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.ll_item_child;
      RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
      if (llItemChild == null) {
        break missingId;
      }

      id = R.id.sv_spec_icon;
      ShapeableImageView svSpecIcon = ViewBindings.findChildViewById(rootView, id);
      if (svSpecIcon == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_instance_id;
      TextView tvInstanceId = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceId == null) {
        break missingId;
      }

      id = R.id.tv_instance_name;
      TextView tvInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceName == null) {
        break missingId;
      }

      id = R.id.tv_spec_placeholder;
      TextView tvSpecPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecPlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DeviceDetailItemBinding((RelativeLayout) rootView, llGpItem, llItemChild,
          svSpecIcon, tvExpireTime, tvInstanceId, tvInstanceName, tvSpecPlaceholder);
    }
    // Only reached through a break. The numeric ID in id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
