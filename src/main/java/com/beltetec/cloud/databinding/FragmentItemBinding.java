/*
 * Binds the views of the fragment_item layout to typed fields, so callers reach them without
 * repeated id lookups. A caller can inflate the layout through either inflate overload, both of
 * which end in bind, or it can hand an already inflated root to bind directly. bind casts the root
 * to ConstraintLayout and looks up each required child by id in a fixed order. It builds the
 * binding only when every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. The object holds nothing but final view references, and getRoot returns the same root that
 * was passed to bind.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.MyImageView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Every public field is set once in the constructor and never reassigned, and all are non-null
 * because bind calls the constructor only after each lookup has returned a view.
 */
public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself, not a child found by id: bind assigns the cast root both to this
   * field and to rootView.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ConstraintLayout clViewItem;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivBeginnerIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final MyImageView ivSlIcon;

  @NonNull
  public final ImageView ivSlSetting;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llBeginnerItem;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExpire;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSlSetting;

  @NonNull
  public final LinearLayout llSlTitle;

  @NonNull
  public final LinearLayout llSpecContent;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RadiusImageView svSlImage;

  @NonNull
  public final ShapeableImageView svSpecIcon;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSlName;

  @NonNull
  public final TextView tvSpecName;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is a
   * view of the expected type found under the root.
   */
  private FragmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clView,
      @NonNull ConstraintLayout clViewItem, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivBeginnerIcon, @NonNull ImageView ivShare, @NonNull MyImageView ivSlIcon,
      @NonNull ImageView ivSlSetting, @NonNull LinearLayout llAddItem,
      @NonNull LinearLayout llBeginnerItem, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llExpire, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSlSetting, @NonNull LinearLayout llSlTitle,
      @NonNull LinearLayout llSpecContent, @NonNull RelativeLayout rlBottom,
      @NonNull RadiusImageView svSlImage, @NonNull ShapeableImageView svSpecIcon,
      @NonNull TextView tvExpire, @NonNull TextView tvShare, @NonNull TextView tvSlName,
      @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.clView = clView;
    this.clViewItem = clViewItem;
    this.ivAddIcon = ivAddIcon;
    this.ivBeginnerIcon = ivBeginnerIcon;
    this.ivShare = ivShare;
    this.ivSlIcon = ivSlIcon;
    this.ivSlSetting = ivSlSetting;
    this.llAddItem = llAddItem;
    this.llBeginnerItem = llBeginnerItem;
    this.llContent = llContent;
    this.llExpire = llExpire;
    this.llShare = llShare;
    this.llSlSetting = llSlSetting;
    this.llSlTitle = llSlTitle;
    this.llSpecContent = llSpecContent;
    this.rlBottom = rlBottom;
    this.svSlImage = svSlImage;
    this.svSpecIcon = svSpecIcon;
    this.tvExpire = tvExpire;
    this.tvShare = tvShare;
    this.tvSlName = tvSlName;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
    // always false, so the call returns the layout's own root, which bind needs, rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      // Each step stores the id before searching, so a null result leaves exactly the missing id
      // in id. For example, if iv_add_icon is absent, the block exits with id still
      // R.id.iv_add_icon and none of the later lookups run.
      id = R.id.cl_view_item;
      // findChildViewById searches only the descendants of rootView. A view that has this id but a
      // different class fails with ClassCastException at the assignment instead of returning null.
      ConstraintLayout clViewItem = ViewBindings.findChildViewById(rootView, id);
      if (clViewItem == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_beginner_icon;
      ImageView ivBeginnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginnerIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sl_icon;
      MyImageView ivSlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSlIcon == null) {
        break missingId;
      }

      id = R.id.iv_sl_setting;
      ImageView ivSlSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSlSetting == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = ViewBindings.findChildViewById(rootView, id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_beginner_item;
      LinearLayout llBeginnerItem = ViewBindings.findChildViewById(rootView, id);
      if (llBeginnerItem == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_expire;
      LinearLayout llExpire = ViewBindings.findChildViewById(rootView, id);
      if (llExpire == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_sl_setting;
      LinearLayout llSlSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSlSetting == null) {
        break missingId;
      }

      id = R.id.ll_sl_title;
      LinearLayout llSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSlTitle == null) {
        break missingId;
      }

      id = R.id.ll_spec_content;
      LinearLayout llSpecContent = ViewBindings.findChildViewById(rootView, id);
      if (llSpecContent == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.sv_sl_image;
      RadiusImageView svSlImage = ViewBindings.findChildViewById(rootView, id);
      if (svSlImage == null) {
        break missingId;
      }

      id = R.id.sv_spec_icon;
      ShapeableImageView svSpecIcon = ViewBindings.findChildViewById(rootView, id);
      if (svSpecIcon == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sl_name;
      TextView tvSlName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlName == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have succeeded. rootView is cast again for the private
      // field, so that field and clView refer to the same view.
      return new FragmentItemBinding((ConstraintLayout) rootView, clView, clViewItem, ivAddIcon,
          ivBeginnerIcon, ivShare, ivSlIcon, ivSlSetting, llAddItem, llBeginnerItem, llContent,
          llExpire, llShare, llSlSetting, llSlTitle, llSpecContent, rlBottom, svSlImage, svSpecIcon,
          tvExpire, tvShare, tvSlName, tvSpecName);
    }
    // Reached only through a break, so id still holds the failing lookup's id. getResourceName
    // turns that number into the resource's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a missing tv_spec_name, for instance, is
    // reported with that entry's name at the end of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
