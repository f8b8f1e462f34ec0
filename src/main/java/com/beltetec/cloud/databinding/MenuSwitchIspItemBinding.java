/*
 * Binds one operator-switch list item: a LinearLayout root holding a CheckBox, an inner
 * RelativeLayout and a divider view. inflate creates the layout and passes it to bind, which looks
 * up the three children by id and throws with the first missing id's resource name, so every field
 * of a returned binding is set.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class MenuSwitchIspItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIsp;

  @NonNull
  public final RelativeLayout llSpItem;

  /**
   * Typed as plain View, so any widget class carrying v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  private MenuSwitchIspItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIsp,
      @NonNull RelativeLayout llSpItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.cbIsp = cbIsp;
    this.llSpItem = llSpItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuSwitchIspItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuSwitchIspItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params while leaving the view
    // detached.
    View root = inflater.inflate(R.layout.menu_switch_isp_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuSwitchIspItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order cb_isp, ll_sp_item, v_line decides which id the exception names when several are
    // absent.
    missingId: {
      id = R.id.cb_isp;
      CheckBox cbIsp = ViewBindings.findChildViewById(rootView, id);
      if (cbIsp == null) {
        break missingId;
      }

      id = R.id.ll_sp_item;
      RelativeLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Unlike the other item bindings, this root must be a LinearLayout; a different top view
      // throws ClassCastException.
      return new MenuSwitchIspItemBinding((LinearLayout) rootView, cbIsp, llSpItem, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
