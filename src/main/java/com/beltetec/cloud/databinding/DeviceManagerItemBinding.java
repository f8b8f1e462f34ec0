/*
 * Wraps the device_manager_item layout, a RelativeLayout root, in typed fields for ten child
 * views. These include two separate checkboxes, an image, and the instance name, ID and expiry
 * labels. inflate builds the tree and passes it to bind. bind looks up each child in a fixed order
 * and either constructs the binding or throws a NullPointerException naming the first one absent.
 * getRoot returns the root for placing the row in a container.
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

public final class DeviceManagerItemBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  /**
   * A second CheckBox, distinct from cbChecked. bind requires both to be present.
   */
  @NonNull
  public final CheckBox cbCheckedRedio;

  @NonNull
  public final LinearLayout llGpItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final LinearLayout llSlChecked;

  @NonNull
  public final ShapeableImageView svSlImage;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInstanceId;

  @NonNull
  public final TextView tvInstanceName;

  @NonNull
  public final TextView tvSlSpecPlaceholder;

  /**
   * Only bind calls this, once all ten children have been found, so no field can be null.
   */
  private DeviceManagerItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChecked,
      @NonNull CheckBox cbCheckedRedio, @NonNull LinearLayout llGpItem,
      @NonNull RelativeLayout llItemChild, @NonNull LinearLayout llSlChecked,
      @NonNull ShapeableImageView svSlImage, @NonNull TextView tvExpireTime,
      @NonNull TextView tvInstanceId, @NonNull TextView tvInstanceName,
      @NonNull TextView tvSlSpecPlaceholder) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.cbCheckedRedio = cbCheckedRedio;
    this.llGpItem = llGpItem;
    this.llItemChild = llItemChild;
    this.llSlChecked = llSlChecked;
    this.svSlImage = svSlImage;
    this.tvExpireTime = tvExpireTime;
    this.tvInstanceId = tvInstanceId;
    this.tvInstanceName = tvInstanceName;
    this.tvSlSpecPlaceholder = tvSlSpecPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs for its
    // cast. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.device_manager_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceManagerItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that the throw after the block names the failed view. If
      // cb_checked is present but cb_checked_redio is not, id is R.id.cb_checked_redio at the
      // break and that is the name reported.
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
        break missingId;
      }

      id = R.id.cb_checked_redio;
      CheckBox cbCheckedRedio = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckedRedio == null) {
        break missingId;
      }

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

      id = R.id.ll_sl_checked;
      LinearLayout llSlChecked = ViewBindings.findChildViewById(rootView, id);
      if (llSlChecked == null) {
        break missingId;
      }

      // This layout uses sv_sl_image and tv_sl_spec_placeholder, not the sv_spec_icon and
      // tv_spec_placeholder IDs of the other instance rows. A layout carrying the other IDs fails
      // here.
      id = R.id.sv_sl_image;
      ShapeableImageView svSlImage = ViewBindings.findChildViewById(rootView, id);
      if (svSlImage == null) {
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

      id = R.id.tv_sl_spec_placeholder;
      TextView tvSlSpecPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvSlSpecPlaceholder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when all ten children
      // were found.
      return new DeviceManagerItemBinding((RelativeLayout) rootView, cbChecked, cbCheckedRedio,
          llGpItem, llItemChild, llSlChecked, svSlImage, tvExpireTime, tvInstanceId, tvInstanceName,
          tvSlSpecPlaceholder);
    }
    // Reached only by a break. The failed numeric ID becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
