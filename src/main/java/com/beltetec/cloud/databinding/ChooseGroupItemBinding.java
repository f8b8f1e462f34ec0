/*
 * Wraps the choose_group_item layout under a RelativeLayout root: an ImageView, three LinearLayout
 * containers, one RelativeLayout and three TextViews. inflate builds the tree and bind resolves
 * all eight children by id in a fixed order, leaving the block at the first gap and throwing an
 * error that names that id; otherwise it returns a binding whose fields are all found views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class ChooseGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemDown;

  @NonNull
  public final LinearLayout llGpItem;

  @NonNull
  public final LinearLayout llItemCenter;

  /**
   * ll_item_parent is bound as a RelativeLayout here and ll_gp_item as a LinearLayout, the reverse
   * of ChooseAppItemBinding, so changing either type in this layout needs the field type changed
   * too.
   */
  @NonNull
  public final RelativeLayout llItemParent;

  @NonNull
  public final LinearLayout llItemRight;

  @NonNull
  public final TextView tvItemChoose;

  @NonNull
  public final TextView tvItemDesc;

  @NonNull
  public final TextView tvItemLabel;

  private ChooseGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemDown,
      @NonNull LinearLayout llGpItem, @NonNull LinearLayout llItemCenter,
      @NonNull RelativeLayout llItemParent, @NonNull LinearLayout llItemRight,
      @NonNull TextView tvItemChoose, @NonNull TextView tvItemDesc, @NonNull TextView tvItemLabel) {
    this.rootView = rootView;
    this.ivItemDown = ivItemDown;
    this.llGpItem = llGpItem;
    this.llItemCenter = llItemCenter;
    this.llItemParent = llItemParent;
    this.llItemRight = llItemRight;
    this.tvItemChoose = tvItemChoose;
    this.tvItemDesc = tvItemDesc;
    this.tvItemLabel = tvItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params during inflation; attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // With iv_item_down and ll_gp_item found but ll_item_center absent, id is
      // R.id.ll_item_center at the break, so the thrown message names that resource and the five
      // later lookups do not run.
      id = R.id.iv_item_down;
      ImageView ivItemDown = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDown == null) {
        break missingId;
      }

      id = R.id.ll_gp_item;
      LinearLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.ll_item_center;
      LinearLayout llItemCenter = ViewBindings.findChildViewById(rootView, id);
      if (llItemCenter == null) {
        break missingId;
      }

      id = R.id.ll_item_parent;
      // A view with this id that is a LinearLayout, as in choose_app_item, would fail the implicit
      // cast of the generic lookup with ClassCastException rather than the missing-view error.
      RelativeLayout llItemParent = ViewBindings.findChildViewById(rootView, id);
      if (llItemParent == null) {
        break missingId;
      }

      id = R.id.ll_item_right;
      LinearLayout llItemRight = ViewBindings.findChildViewById(rootView, id);
      if (llItemRight == null) {
        break missingId;
      }

      id = R.id.tv_item_choose;
      TextView tvItemChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvItemChoose == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      TextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      return new ChooseGroupItemBinding((RelativeLayout) rootView, ivItemDown, llGpItem, llItemCenter,
          llItemParent, llItemRight, tvItemChoose, tvItemDesc, tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
