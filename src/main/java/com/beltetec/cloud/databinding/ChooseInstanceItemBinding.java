/*
 * Wraps the choose_instance_item layout so callers reach its nine child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves every child, throws at the first absent one, and otherwise constructs the
 * binding. bind can also be called directly on a view that was inflated elsewhere. The root must
 * be a RelativeLayout, and getRoot returns that same object so it can be added to a container or
 * handed to a list adapter.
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

public final class ChooseInstanceItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChecked;

  @NonNull
  public final LinearLayout llGpItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final LinearLayout llSlChecked;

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
   * Only bind calls this, after checking every argument, so each field is non-null once an
   * instance exists.
   */
  private ChooseInstanceItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbChecked,
      @NonNull LinearLayout llGpItem, @NonNull RelativeLayout llItemChild,
      @NonNull LinearLayout llSlChecked, @NonNull ShapeableImageView svSpecIcon,
      @NonNull TextView tvExpireTime, @NonNull TextView tvInstanceId,
      @NonNull TextView tvInstanceName, @NonNull TextView tvSpecPlaceholder) {
    this.rootView = rootView;
    this.cbChecked = cbChecked;
    this.llGpItem = llGpItem;
    this.llItemChild = llItemChild;
    this.llSlChecked = llSlChecked;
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
  public static ChooseInstanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseInstanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which bind
    // needs for its cast. The parent, when given, only supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.choose_instance_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException, so
      // callers must give a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseInstanceItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup so that an early break still holds the ID that failed. For
      // example, if only tv_expire_time is absent, the first five checks pass, id is
      // R.id.tv_expire_time at the break, and the message names that view.
      id = R.id.cb_checked;
      CheckBox cbChecked = ViewBindings.findChildViewById(rootView, id);
      if (cbChecked == null) {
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

      // This cast throws ClassCastException when the root is not a RelativeLayout, even if every
      // child was found.
      return new ChooseInstanceItemBinding((RelativeLayout) rootView, cbChecked, llGpItem,
          llItemChild, llSlChecked, svSpecIcon, tvExpireTime, tvInstanceId, tvInstanceName,
          tvSpecPlaceholder);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, such as package:id/tv_expire_time, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
