/*
 * Binds one brand list item: a RelativeLayout root with an inner LinearLayout container and a
 * label TextView. inflate creates the view and delegates to bind, which resolves both children by
 * id and throws, naming the first missing one, rather than return a partial binding.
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

import com.beltetec.cloud.R;

public final class MobileBrandItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here ll_sp_item is expected to be a LinearLayout, so a layout whose ll_sp_item is another type
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout llSpItem;

  @NonNull
  public final TextView tvItemLabel;

  private MobileBrandItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSpItem, @NonNull TextView tvItemLabel) {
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
  public static MobileBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching the view.
    View root = inflater.inflate(R.layout.mobile_brand_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileBrandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ll_sp_item is checked first, so it is the one reported if both ids are missing.
    missingId: {
      id = R.id.ll_sp_item;
      LinearLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a RelativeLayout.
      return new MobileBrandItemBinding((RelativeLayout) rootView, llSpItem, tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
