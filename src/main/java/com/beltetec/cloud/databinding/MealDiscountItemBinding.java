/*
 * Gives typed access to one meal discount item: a RelativeLayout root, an inner RelativeLayout and
 * three TextViews for discount name, price and unit. Callers either inflate the layout here or
 * pass an existing view to bind; both routes end in bind, which resolves the four children by id
 * and refuses to build the object if any is missing.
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

public final class MealDiscountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Inner container looked up by id under the root; it is a different view from rootView.
   */
  @NonNull
  public final RelativeLayout llGpItem;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountUnit;

  private MealDiscountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llGpItem, @NonNull TextView tvDiscountName,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountUnit) {
    this.rootView = rootView;
    this.llGpItem = llGpItem;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountUnit = tvDiscountUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root layout params generated by that
    // parent while leaving it detached.
    View root = inflater.inflate(R.layout.meal_discount_item, parent, false);
    // attachToParent true requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealDiscountItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checked in order ll_gp_item, tv_discount_name, tv_discount_price, tv_discount_unit; the
    // first one absent is named in the exception.
    missingId: {
      id = R.id.ll_gp_item;
      RelativeLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new MealDiscountItemBinding((RelativeLayout) rootView, llGpItem, tvDiscountName,
          tvDiscountPrice, tvDiscountUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
