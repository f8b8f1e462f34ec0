/*
 * Binds the views of the fragment_dialog_group layout to typed final fields, so callers reach them
 * without looking them up again. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated tree straight to bind. bind checks
 * eleven required children in a fixed order and builds the object only when all of them are found.
 * Otherwise it throws, naming the first id it failed to find. The fields never change after
 * construction, and getRoot hands back the top LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llLeft;

  /**
   * Holds the same object as rootView, because bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout llMenuContent;

  @NonNull
  public final RelativeLayout llMenuTitle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSwitchGroup;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Private, so bind is the only way to get an instance, which means every field has passed its
   * null check. Several parameters share a type, so a swapped argument would still compile but
   * would bind the wrong view.
   */
  private FragmentDialogGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupList, @NonNull ImageView ivClose, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llMenuContent, @NonNull RelativeLayout llMenuTitle,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llSwitchGroup,
      @NonNull TextView tvGroupName, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llLeft = llLeft;
    this.llMenuContent = llMenuContent;
    this.llMenuTitle = llMenuTitle;
    this.llRight = llRight;
    this.llSwitchGroup = llSwitchGroup;
    this.tvGroupName = tvGroupName;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container until something attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_group, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here, so bind sees the same root whether or not it was added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out of this labeled block and skips the return, so control reaches the
    // throw with id still holding the id that failed.
    missingId: {
      id = R.id.group_list;
      // findChildViewById searches below rootView and does not match rootView itself.
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it cannot be missing. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llMenuContent = (LinearLayout) rootView;

      id = R.id.ll_menu_title;
      RelativeLayout llMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTitle == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.ll_switch_group;
      LinearLayout llSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      return new FragmentDialogGroupBinding((LinearLayout) rootView, groupList, ivClose, ivLeft,
          ivRight, llLeft, llMenuContent, llMenuTitle, llRight, llSwitchGroup, tvGroupName, tvLeft,
          tvRight);
    }
    // For example, if both iv_close and tv_right are absent, checking stops at iv_close, and only
    // its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
