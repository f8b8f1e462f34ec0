/*
 * Binds the views of the fragment_dialog_group_h layout to typed final fields. It has the same
 * twelve fields and checks them in the same order as FragmentDialogGroupBinding, so both layouts
 * can be driven by matching code. The inflate methods inflate the layout and pass its root to
 * bind. bind either returns a fully populated object or throws, naming the first required id it
 * could not find. The fields are set once in the private constructor and never reassigned.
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

public final class FragmentDialogGroupHBinding implements ViewBinding {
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
   * The same object as rootView, since bind reads it from the root instead of looking it up.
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
   * Only bind calls this, after every lookup succeeded. Several arguments share a type, so their
   * order must line up with the call in bind or views would land in the wrong fields without a
   * compile error.
   */
  private FragmentDialogGroupHBinding(@NonNull LinearLayout rootView,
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
  public static FragmentDialogGroupHBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGroupHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the call returns this layout's root. The parent, if
    // any, is still used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_group_h, parent, false);
    if (attachToParent) {
      // Added by hand, so the same root object goes on to bind in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGroupHBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block jumps past the return to the throw, with id holding the last
    // id tried.
    missingId: {
      id = R.id.group_list;
      // The search covers the root's descendants only, never the root view itself.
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

      // No lookup is needed here because this is the root itself. The cast throws
      // ClassCastException when the root is not a LinearLayout.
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

      return new FragmentDialogGroupHBinding((LinearLayout) rootView, groupList, ivClose, ivLeft,
          ivRight, llLeft, llMenuContent, llMenuTitle, llRight, llSwitchGroup, tvGroupName, tvLeft,
          tvRight);
    }
    // For example, with ll_left and tv_group_name both gone, the check stops at ll_left, and its
    // name alone is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
