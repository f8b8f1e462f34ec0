/*
 * Binds the group_instance_item layout: a RelativeLayout root with two LinearLayouts, an inner
 * RelativeLayout, a ShapeableImageView and five TextViews. Both inflate overloads build the view
 * tree and end in bind. bind looks up the nine views in a fixed order and constructs the binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 * The views are exposed as public final fields for a caller to fill. The binding holds no other
 * state.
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

public final class GroupInstanceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGpItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final LinearLayout llSlChecked;

  /**
   * Material ShapeableImageView, which can draw its content clipped to a shape set in the layout
   * or in code.
   */
  @NonNull
  public final ShapeableImageView svSlImage;

  @NonNull
  public final TextView tvChangeGroup;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvInstanceId;

  @NonNull
  public final TextView tvInstanceName;

  @NonNull
  public final TextView tvSlSpecPlaceholder;

  private GroupInstanceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llGpItem, @NonNull RelativeLayout llItemChild,
      @NonNull LinearLayout llSlChecked, @NonNull ShapeableImageView svSlImage,
      @NonNull TextView tvChangeGroup, @NonNull TextView tvExpireTime,
      @NonNull TextView tvInstanceId, @NonNull TextView tvInstanceName,
      @NonNull TextView tvSlSpecPlaceholder) {
    this.rootView = rootView;
    this.llGpItem = llGpItem;
    this.llItemChild = llItemChild;
    this.llSlChecked = llSlChecked;
    this.svSlImage = svSlImage;
    this.tvChangeGroup = tvChangeGroup;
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
  public static GroupInstanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInstanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater resolve the root's layout parameters
    // without adding it. When attachToParent is true, parent must be non-null, as addView is
    // called on it.
    View root = inflater.inflate(R.layout.group_instance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInstanceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, with id left at the view
    // that was missing. For example, if sv_sl_image is absent, ll_gp_item, ll_item_child and
    // ll_sl_checked are found, id is R.id.sv_sl_image, and the five text views are never checked.
    missingId: {
      id = R.id.ll_gp_item;
      LinearLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.ll_item_child;
      // The field is typed RelativeLayout despite the ll prefix. findChildViewById's result is
      // cast on assignment, so the field type must match the view class in the layout, or this
      // line throws ClassCastException.
      RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
      if (llItemChild == null) {
        break missingId;
      }

      id = R.id.ll_sl_checked;
      LinearLayout llSlChecked = ViewBindings.findChildViewById(rootView, id);
      if (llSlChecked == null) {
        break missingId;
      }

      id = R.id.sv_sl_image;
      ShapeableImageView svSlImage = ViewBindings.findChildViewById(rootView, id);
      if (svSlImage == null) {
        break missingId;
      }

      id = R.id.tv_change_group;
      TextView tvChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeGroup == null) {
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

      // Reached only after all nine lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout.
      return new GroupInstanceItemBinding((RelativeLayout) rootView, llGpItem, llItemChild,
          llSlChecked, svSlImage, tvChangeGroup, tvExpireTime, tvInstanceId, tvInstanceName,
          tvSlSpecPlaceholder);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
