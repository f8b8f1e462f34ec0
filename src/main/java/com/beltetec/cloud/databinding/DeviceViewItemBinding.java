/*
 * Turns an inflated or existing grid-choice item view into typed references. Both inflate
 * overloads build the layout and end in bind, which looks up each required child by id. It then
 * either returns the binding or throws, naming the first absent child. The binding only holds
 * references and adds no listeners or state.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

/**
 * Holds the check box, icon and container views of one grid-view choice; all three are required.
 */
public final class DeviceViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbViewCheck;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final LinearLayout llBatchOption;

  private DeviceViewItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbViewCheck,
      @NonNull ImageView ivOptionIcon, @NonNull LinearLayout llBatchOption) {
    this.rootView = rootView;
    this.cbViewCheck = cbViewCheck;
    this.ivOptionIcon = ivOptionIcon;
    this.llBatchOption = llBatchOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the XML root are dropped, since there is nothing
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while the item root, not
    // the parent, is returned. Attaching with a null parent throws.
    View root = inflater.inflate(R.layout.device_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run check box, icon, container; the first one not found is the one reported.
    missingId: {
      id = R.id.cb_view_check;
      CheckBox cbViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbViewCheck == null) {
        break missingId;
      }

      id = R.id.iv_option_icon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.ll_batch_option;
      LinearLayout llBatchOption = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOption == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new DeviceViewItemBinding((RelativeLayout) rootView, cbViewCheck, ivOptionIcon,
          llBatchOption);
    }
    // getResourceName gives the full name, so a missing icon yields "Missing required view with
    // ID: <package>:id/iv_option_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
