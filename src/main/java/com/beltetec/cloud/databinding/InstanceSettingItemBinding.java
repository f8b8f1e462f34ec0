/*
 * Binds one option row of the instance settings layout. inflate builds instance_setting_item, and
 * bind checks for an icon, a batch-option container and a name label under a RelativeLayout root.
 * The holder only keeps references and sets no icon or text itself.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class InstanceSettingItemBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final ImageView ivOptionIcon;

  public final LinearLayout llBatchOption;

  public final TextView tvOptionName;

  private InstanceSettingItemBinding(RelativeLayout rootView, ImageView ivOptionIcon,
      LinearLayout llBatchOption, TextView tvOptionName) {
    this.rootView = rootView;
    this.ivOptionIcon = ivOptionIcon;
    this.llBatchOption = llBatchOption;
    this.tvOptionName = tvOptionName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent, the row is inflated without container layout params and
   * left unattached.
   */
  public static InstanceSettingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InstanceSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.instance_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InstanceSettingItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order; the first one that returns null stops binding, and later ids
      // are not checked.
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

      id = R.id.tv_option_name;
      TextView tvOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      return new InstanceSettingItemBinding((RelativeLayout) rootView, ivOptionIcon, llBatchOption,
          tvOptionName);
    }
    // id still holds the id whose lookup failed, e.g. ll_batch_option when only the icon was
    // found. Its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
