/*
 * Wraps the cloud_ddrive_item layout, a RelativeLayout root with an install button, a rounded app
 * icon, four text views and a divider, in typed fields. inflate builds the tree and passes it to
 * bind. bind looks up the eight children in a fixed order and either constructs the binding or
 * throws a NullPointerException naming the first absent view. getRoot returns the root for adding
 * to a container or using as a list row.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class CloudDdriveItemBinding implements ViewBinding {
  /**
   * Private. getRoot exposes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInstall;

  @NonNull
  public final RadiusImageView ivAppIcon;

  @NonNull
  public final LinearLayout llAuthItem;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppPackage;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppVersionCode;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind, once all eight views have been found, so no field is ever null.
   */
  private CloudDdriveItemBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInstall,
      @NonNull RadiusImageView ivAppIcon, @NonNull LinearLayout llAuthItem,
      @NonNull TextView tvAppName, @NonNull TextView tvAppPackage, @NonNull TextView tvAppSize,
      @NonNull TextView tvAppVersionCode, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivAppIcon = ivAppIcon;
    this.llAuthItem = llAuthItem;
    this.tvAppName = tvAppName;
    this.tvAppPackage = tvAppPackage;
    this.tvAppSize = tvAppSize;
    this.tvAppVersionCode = tvAppVersionCode;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDdriveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDdriveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind casts. The parent only lends
    // layout params here.
    View root = inflater.inflate(R.layout.cloud_ddrive_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDdriveItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup so that it names the view that failed when the block is
      // left. If v_line is the only absent view, all seven earlier checks pass and the exception
      // reports v_line.
      id = R.id.btn_install;
      Button btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      RadiusImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_auth_item;
      LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
      if (llAuthItem == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_package;
      TextView tvAppPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPackage == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_app_version_code;
      TextView tvAppVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionCode == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Looked up as a plain View, so a view of any type with this ID passes the check.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CloudDdriveItemBinding((RelativeLayout) rootView, btnInstall, ivAppIcon,
          llAuthItem, tvAppName, tvAppPackage, tvAppSize, tvAppVersionCode, vLine);
    }
    // Only reached by a break, with id holding the failed lookup. The numeric ID is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
