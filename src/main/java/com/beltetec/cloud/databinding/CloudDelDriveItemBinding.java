/*
 * Wraps the cloud_del_drive_item layout in typed fields: a checkbox, a rounded app icon, two
 * LinearLayouts, four text views and a divider. Besides those ten, rlSelectItem is the root
 * itself. inflate builds the tree and passes it to bind. bind checks the children in a fixed
 * order, throws a NullPointerException naming the first absent one, and otherwise returns a
 * binding whose getRoot and rlSelectItem point at the same RelativeLayout.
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

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class CloudDelDriveItemBinding implements ViewBinding {
  /**
   * Always the same object as rlSelectItem, since bind passes rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final RadiusImageView ivAppIcon;

  @NonNull
  public final LinearLayout llAuthItem;

  @NonNull
  public final LinearLayout llSlChecked;

  /**
   * Not a child: bind fills it by casting the root, so changes made through it apply to getRoot as
   * well.
   */
  @NonNull
  public final RelativeLayout rlSelectItem;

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
   * Called only by bind, after every child has been confirmed present.
   */
  private CloudDelDriveItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChecked,
      @NonNull RadiusImageView ivAppIcon, @NonNull LinearLayout llAuthItem,
      @NonNull LinearLayout llSlChecked, @NonNull RelativeLayout rlSelectItem,
      @NonNull TextView tvAppName, @NonNull TextView tvAppPackage, @NonNull TextView tvAppSize,
      @NonNull TextView tvAppVersionCode, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.ivAppIcon = ivAppIcon;
    this.llAuthItem = llAuthItem;
    this.llSlChecked = llSlChecked;
    this.rlSelectItem = rlSelectItem;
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
  public static CloudDelDriveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDelDriveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs in order to
    // cast it. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.cloud_del_drive_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDelDriveItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that the throw after the block names the view that failed.
      // If only tv_app_size is absent, id is R.id.tv_app_size at the break.
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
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

      id = R.id.ll_sl_checked;
      LinearLayout llSlChecked = ViewBindings.findChildViewById(rootView, id);
      if (llSlChecked == null) {
        break missingId;
      }

      // The root is taken by cast rather than found as a child, so it needs no null check. A
      // non-RelativeLayout root fails here with ClassCastException, before tv_app_name and the
      // later views are checked.
      RelativeLayout rlSelectItem = (RelativeLayout) rootView;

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
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The same root goes in twice, first as rootView and again as rlSelectItem.
      return new CloudDelDriveItemBinding((RelativeLayout) rootView, cbChecked, ivAppIcon,
          llAuthItem, llSlChecked, rlSelectItem, tvAppName, tvAppPackage, tvAppSize,
          tvAppVersionCode, vLine);
    }
    // Reached only by a break. The failed numeric ID is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
