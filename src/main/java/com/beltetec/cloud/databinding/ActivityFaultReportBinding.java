/*
 * Holds typed references to the views of the fault report screen, so callers reach them without
 * repeated lookups. Both inflate methods load the layout and then pass its root to bind, and a
 * caller with an already inflated root can call bind directly. bind finds each required child,
 * stops at the first one that is absent, and only builds an instance through the private
 * constructor when all of them are present. An instance stores only the references it is given, so
 * it shares those View objects with the hierarchy it was bound to.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public final class ActivityFaultReportBinding implements ViewBinding {
  /**
   * The inflated top-level view that getRoot returns; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUploadImages;

  @NonNull
  public final Button btnUploadVideos;

  @NonNull
  public final EditText etFaultDescription;

  @NonNull
  public final ImageView ivRenewRight;

  @NonNull
  public final LinearLayout llTip;

  /**
   * The root again under its layout id, taken by cast in bind rather than by lookup, so main and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlSelectDevice;

  @NonNull
  public final RecyclerView rvImagePreview;

  @NonNull
  public final RecyclerView rvVideoPreview;

  @NonNull
  public final MaterialSpinner spinnerFaultType;

  @NonNull
  public final Button submit;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  /**
   * Private, so instances come only from bind, after every argument has been found to be non-null.
   */
  private ActivityFaultReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnUploadImages, @NonNull Button btnUploadVideos,
      @NonNull EditText etFaultDescription, @NonNull ImageView ivRenewRight,
      @NonNull LinearLayout llTip, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout rlSelectDevice, @NonNull RecyclerView rvImagePreview,
      @NonNull RecyclerView rvVideoPreview, @NonNull MaterialSpinner spinnerFaultType,
      @NonNull Button submit, @NonNull TitleBar toolbar, @NonNull TextView tvAuthSelect,
      @NonNull TextView tvChange, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.btnUploadImages = btnUploadImages;
    this.btnUploadVideos = btnUploadVideos;
    this.etFaultDescription = etFaultDescription;
    this.ivRenewRight = ivRenewRight;
    this.llTip = llTip;
    this.main = main;
    this.rlSelectDevice = rlSelectDevice;
    this.rvImagePreview = rvImagePreview;
    this.rvVideoPreview = rvVideoPreview;
    this.spinnerFaultType = spinnerFaultType;
    this.submit = submit;
    this.toolbar = toolbar;
    this.tvAuthSelect = tvAuthSelect;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ActivityFaultReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaultReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create matching layout params, and
    // attachToRoot stays false. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_fault_report, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout and looks its views up in a fixed order, so when
   * several are absent the error names the first one in this order.
   */
  @NonNull
  public static ActivityFaultReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      id = R.id.btn_upload_images;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view has the id.
      Button btnUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImages == null) {
        break missingId;
      }

      id = R.id.btn_upload_videos;
      Button btnUploadVideos = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideos == null) {
        break missingId;
      }

      id = R.id.et_fault_description;
      EditText etFaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (etFaultDescription == null) {
        break missingId;
      }

      id = R.id.iv_renew_right;
      ImageView ivRenewRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewRight == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The root carries the main id, but findChildViewById never matches the root, so it is cast
      // instead; a root of any other class throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_select_device;
      RelativeLayout rlSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDevice == null) {
        break missingId;
      }

      id = R.id.rv_image_preview;
      RecyclerView rvImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (rvImagePreview == null) {
        break missingId;
      }

      id = R.id.rv_video_preview;
      RecyclerView rvVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoPreview == null) {
        break missingId;
      }

      id = R.id.spinner_fault_type;
      MaterialSpinner spinnerFaultType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFaultType == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_select;
      TextView tvAuthSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSelect == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups above returned non-null views.
      return new ActivityFaultReportBinding((ConstraintLayout) rootView, btnUploadImages,
          btnUploadVideos, etFaultDescription, ivRenewRight, llTip, main, rlSelectDevice,
          rvImagePreview, rvVideoPreview, spinnerFaultType, submit, toolbar, tvAuthSelect, tvChange,
          tvDetail);
    }
    // Turns the id of the first absent view into its full resource name in package:type/entry
    // form. For example, if only tv_change is absent, the search stops there and the message names
    // tv_change.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
