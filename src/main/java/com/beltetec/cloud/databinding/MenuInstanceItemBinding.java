/*
 * Binds one instance menu item: a RelativeLayout root with an inner RelativeLayout, a Material
 * ShapeableImageView and a label TextView. inflate creates the view and hands it to bind, which
 * resolves the three children by id in order and throws on the first one missing, so a returned
 * binding never holds a null view.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class MenuInstanceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llSpItem;

  /**
   * Typed as ShapeableImageView, so the view with sv_sl_image must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView svSlImage;

  @NonNull
  public final TextView tvItemLabel;

  private MenuInstanceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llSpItem, @NonNull ShapeableImageView svSlImage,
      @NonNull TextView tvItemLabel) {
    this.rootView = rootView;
    this.llSpItem = llSpItem;
    this.svSlImage = svSlImage;
    this.tvItemLabel = tvItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuInstanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuInstanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here while the view stays detached.
    View root = inflater.inflate(R.layout.menu_instance_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuInstanceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order ll_sp_item, sv_sl_image, tv_item_label fixes which missing id is reported
    // first.
    missingId: {
      id = R.id.ll_sp_item;
      RelativeLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.sv_sl_image;
      ShapeableImageView svSlImage = ViewBindings.findChildViewById(rootView, id);
      if (svSlImage == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new MenuInstanceItemBinding((RelativeLayout) rootView, llSpItem, svSlImage,
          tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
