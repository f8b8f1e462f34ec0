/*
 * Maps the upload_app_progress_item layout onto typed fields: a status button, a RadiusImageView
 * icon from the XUI library, two LinearLayouts, and TextViews for the app name and size. inflate
 * creates the view tree detached, optionally adds it to the given parent and hands it to bind.
 * bind searches the root for each of the six ids in turn and builds the binding only when all are
 * present. The binding object only stores references, so callers fill in text, icon and button
 * state themselves.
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

public final class UploadAppProgressItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place in a list row or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUploadStatus;

  @NonNull
  public final RadiusImageView ivAppIcon;

  @NonNull
  public final LinearLayout llAppName;

  @NonNull
  public final LinearLayout llAppProgress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  private UploadAppProgressItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btUploadStatus, @NonNull RadiusImageView ivAppIcon,
      @NonNull LinearLayout llAppName, @NonNull LinearLayout llAppProgress,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.btUploadStatus = btUploadStatus;
    this.ivAppIcon = ivAppIcon;
    this.llAppName = llAppName;
    this.llAppProgress = llAppProgress;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadAppProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadAppProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Adding the view is done separately when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.upload_app_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadAppProgressItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id for the error
      // message below. With six required views there are six possible break points.
      id = R.id.bt_upload_status;
      Button btUploadStatus = ViewBindings.findChildViewById(rootView, id);
      if (btUploadStatus == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      RadiusImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_name;
      LinearLayout llAppName = ViewBindings.findChildViewById(rootView, id);
      if (llAppName == null) {
        break missingId;
      }

      id = R.id.ll_app_progress;
      LinearLayout llAppProgress = ViewBindings.findChildViewById(rootView, id);
      if (llAppProgress == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, matching the @NonNull fields.
      return new UploadAppProgressItemBinding((RelativeLayout) rootView, btUploadStatus, ivAppIcon,
          llAppName, llAppProgress, tvAppName, tvAppSize);
    }
    // Thrown as NullPointerException. For example, a layout variant without tv_app_size yields a
    // message ending in tv_app_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
