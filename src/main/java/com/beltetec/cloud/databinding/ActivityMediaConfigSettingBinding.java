/*
 * Binds the activity_media_config_setting layout to its toolbar, two buttons and eight EditText
 * fields. inflate builds the tree from that layout and passes the root to bind. bind resolves each
 * child by id in a fixed order and only then calls the private constructor. Unlike main and
 * container in the other bindings, the root here has no second field and is reached only through
 * getRoot. Any missing child makes bind throw a NullPointerException naming that id.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@SuppressWarnings("all")
public final class ActivityMediaConfigSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields expose the views only; this class neither reads nor checks the text in the EditText
   * fields.
   */
  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etAdptTermResolutionFlag;

  @NonNull
  public final EditText etCodecName;

  @NonNull
  public final EditText etFrameRate;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etMaxBitrate;

  @NonNull
  public final EditText etMinBitrate;

  @NonNull
  public final EditText etStartBitrate;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final TitleBar toolbar;

  /**
   * This constructor is called only from bind, after every argument has passed a null check.
   */
  private ActivityMediaConfigSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClear, @NonNull Button btnSave,
      @NonNull EditText etAdptTermResolutionFlag, @NonNull EditText etCodecName,
      @NonNull EditText etFrameRate, @NonNull EditText etHeight, @NonNull EditText etMaxBitrate,
      @NonNull EditText etMinBitrate, @NonNull EditText etStartBitrate, @NonNull EditText etWidth,
      @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSave = btnSave;
    this.etAdptTermResolutionFlag = etAdptTermResolutionFlag;
    this.etCodecName = etCodecName;
    this.etFrameRate = etFrameRate;
    this.etHeight = etHeight;
    this.etMaxBitrate = etMaxBitrate;
    this.etMinBitrate = etMinBitrate;
    this.etStartBitrate = etStartBitrate;
    this.etWidth = etWidth;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout because the constructor receives the root already cast
    // to it.
    return rootView;
  }

  @NonNull
  public static ActivityMediaConfigSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaConfigSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of the parent, while the parent still
    // determines its layout params.
    View root = inflater.inflate(R.layout.activity_media_config_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaConfigSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set.
    int id;
    // The lookups run in declaration order. If btn_clear and btn_save are present but
    // et_adpt_term_resolution_flag is missing, the block exits with that third id and no later
    // field is searched.
    missingId: {
      id = R.id.btn_clear;
      // The result takes the variable's type, so a view of another class under this id throws
      // ClassCastException here instead of the missing-view error.
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_adpt_term_resolution_flag;
      EditText etAdptTermResolutionFlag = ViewBindings.findChildViewById(rootView, id);
      if (etAdptTermResolutionFlag == null) {
        break missingId;
      }

      id = R.id.et_codec_name;
      EditText etCodecName = ViewBindings.findChildViewById(rootView, id);
      if (etCodecName == null) {
        break missingId;
      }

      id = R.id.et_frame_rate;
      EditText etFrameRate = ViewBindings.findChildViewById(rootView, id);
      if (etFrameRate == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_max_bitrate;
      EditText etMaxBitrate = ViewBindings.findChildViewById(rootView, id);
      if (etMaxBitrate == null) {
        break missingId;
      }

      id = R.id.et_min_bitrate;
      EditText etMinBitrate = ViewBindings.findChildViewById(rootView, id);
      if (etMinBitrate == null) {
        break missingId;
      }

      id = R.id.et_start_bitrate;
      EditText etStartBitrate = ViewBindings.findChildViewById(rootView, id);
      if (etStartBitrate == null) {
        break missingId;
      }

      id = R.id.et_width;
      EditText etWidth = ViewBindings.findChildViewById(rootView, id);
      if (etWidth == null) {
        break missingId;
      }

      // toolbar is found by id like the other children; it is the last check, so it is reported
      // only when every EditText was found.
      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root happens only here, after all children were found, so a wrong root
      // type is reported only once the layout is otherwise complete.
      return new ActivityMediaConfigSettingBinding((ConstraintLayout) rootView, btnClear, btnSave,
          etAdptTermResolutionFlag, etCodecName, etFrameRate, etHeight, etMaxBitrate, etMinBitrate,
          etStartBitrate, etWidth, toolbar);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
