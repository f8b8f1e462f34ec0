/*
 * Binds one category list item: a RelativeLayout root with an inner LinearLayout container and a
 * label TextView. inflate builds the view and hands it to bind, which looks up both children by id
 * and throws with the missing id's resource name if either is absent, so a returned binding has
 * both set.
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

public final class MobileCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Expected as a LinearLayout; if ll_sp_item in the layout is another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llSpItem;

  @NonNull
  public final TextView tvItemLabel;

  private MobileCategoryItemBinding(@NonNull RelativeLayout rootView,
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
  public static MobileCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching only gives the root that parent's layout params.
    View root = inflater.inflate(R.layout.mobile_category_item, parent, false);
    // attachToParent true with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ll_sp_item is looked up first, so it is named when both children are missing.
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

      // The top view must be a RelativeLayout, or this cast throws ClassCastException.
      return new MobileCategoryItemBinding((RelativeLayout) rootView, llSpItem, tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
