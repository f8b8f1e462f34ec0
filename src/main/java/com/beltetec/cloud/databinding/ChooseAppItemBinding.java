/*
 * Wraps the choose_app_item layout under a RelativeLayout root holding a check box, a
 * RadiusImageView, two LinearLayout containers, a nested RelativeLayout and two text views.
 * inflate builds the tree from the resource and hands it to bind, which finds all seven by id and
 * throws an error naming the first one absent, so each field of a returned binding holds a found
 * view.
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

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public final class ChooseAppItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAapCheck;

  @NonNull
  public final RadiusImageView ivAppIcon;

  @NonNull
  public final LinearLayout llAppName;

  /**
   * Here ll_gp_item is bound as a RelativeLayout and ll_item_parent as a LinearLayout;
   * ChooseGroupItemBinding binds the same two ids with the types swapped, so each layout file must
   * keep its own type for them.
   */
  @NonNull
  public final RelativeLayout llGpItem;

  @NonNull
  public final LinearLayout llItemParent;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  private ChooseAppItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbAapCheck,
      @NonNull RadiusImageView ivAppIcon, @NonNull LinearLayout llAppName,
      @NonNull RelativeLayout llGpItem, @NonNull LinearLayout llItemParent,
      @NonNull TextView tvAppName, @NonNull TextView tvAppSize) {
    this.rootView = rootView;
    this.cbAapCheck = cbAapCheck;
    this.ivAppIcon = ivAppIcon;
    this.llAppName = llAppName;
    this.llGpItem = llGpItem;
    this.llItemParent = llItemParent;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.choose_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseAppItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.cb_aap_check;
      CheckBox cbAapCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbAapCheck == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      // RadiusImageView comes from the XUI library; a view with this id of another type makes the
      // implicit cast of the generic lookup throw ClassCastException.
      RadiusImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_app_name;
      LinearLayout llAppName = ViewBindings.findChildViewById(rootView, id);
      if (llAppName == null) {
        break missingId;
      }

      id = R.id.ll_gp_item;
      RelativeLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.ll_item_parent;
      LinearLayout llItemParent = ViewBindings.findChildViewById(rootView, id);
      if (llItemParent == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      // Argument order follows the constructor; llAppName and llItemParent share LinearLayout, as
      // do the two text views, so a swap would still compile and bind the wrong view.
      return new ChooseAppItemBinding((RelativeLayout) rootView, cbAapCheck, ivAppIcon, llAppName,
          llGpItem, llItemParent, tvAppName, tvAppSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
