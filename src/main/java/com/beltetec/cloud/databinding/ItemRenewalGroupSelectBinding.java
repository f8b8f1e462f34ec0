/*
 * Binds a single-label list item for picking a renewal group. bind requires tv_group_name under a
 * LinearLayout root and throws a NullPointerException naming it when it is absent.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class ItemRenewalGroupSelectBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView tvGroupName;

  private ItemRenewalGroupSelectBinding(LinearLayout rootView, TextView tvGroupName) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRenewalGroupSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRenewalGroupSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used here only for layout params. The view is added to it below only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_renewal_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRenewalGroupSelectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the item's root is not a LinearLayout.
      return new ItemRenewalGroupSelectBinding((LinearLayout) rootView, tvGroupName);
    }
    // Only one id is checked, so when this line runs the message always names tv_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
