/*
 * Binds one group menu item: a RelativeLayout root with an inner RelativeLayout container and a
 * label TextView. inflate creates the view and passes it to bind, which finds both children by id
 * and throws with the missing id's resource name if either is absent.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class MenuGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llSpItem;

  @NonNull
  public final TextView tvItemLabel;

  private MenuGroupItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llSpItem,
      @NonNull TextView tvItemLabel) {
    this.rootView = rootView;
    this.llSpItem = llSpItem;
    this.tvItemLabel = tvItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params; the view stays detached until
    // the check below.
    View root = inflater.inflate(R.layout.menu_group_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If ll_sp_item is absent it is reported even when tv_item_label is also missing.
    missingId: {
      id = R.id.ll_sp_item;
      RelativeLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a RelativeLayout.
      return new MenuGroupItemBinding((RelativeLayout) rootView, llSpItem, tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
