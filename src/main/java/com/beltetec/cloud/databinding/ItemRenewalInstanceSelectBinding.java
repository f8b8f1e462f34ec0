/*
 * Binds a selectable row for renewing an instance: a checkbox, an expiry row, and three labels for
 * name, spec and expiry time. bind looks up each child by id in a fixed order and builds the
 * holder only when all five exist. Otherwise it throws a NullPointerException naming the first
 * missing id. The root is exposed twice, through getRoot and through the public root field.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class ItemRenewalInstanceSelectBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final CheckBox cbSelect;

  public final LinearLayout llExpireRow;

  /**
   * Same object as the private root view. bind sets it from a cast rather than a lookup, so it is
   * never null.
   */
  public final LinearLayout root;

  public final TextView tvInstanceExpireTime;

  public final TextView tvInstanceName;

  public final TextView tvInstanceSpecName;

  private ItemRenewalInstanceSelectBinding(LinearLayout rootView, CheckBox cbSelect,
      LinearLayout llExpireRow, LinearLayout root, TextView tvInstanceExpireTime,
      TextView tvInstanceName, TextView tvInstanceSpecName) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.llExpireRow = llExpireRow;
    this.root = root;
    this.tvInstanceExpireTime = tvInstanceExpireTime;
    this.tvInstanceName = tvInstanceName;
    this.tvInstanceSpecName = tvInstanceSpecName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRenewalInstanceSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemRenewalInstanceSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; the row is attached by hand
    // below when requested.
    View root = inflater.inflate(R.layout.item_renewal_instance_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRenewalInstanceSelectBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ll_expire_row;
      LinearLayout llExpireRow = ViewBindings.findChildViewById(rootView, id);
      if (llExpireRow == null) {
        break missingId;
      }

      // No lookup is needed because root is the bound view itself. A root that is not a
      // LinearLayout throws ClassCastException here, before the remaining ids are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_instance_expire_time;
      TextView tvInstanceExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_instance_name;
      TextView tvInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceName == null) {
        break missingId;
      }

      id = R.id.tv_instance_spec_name;
      TextView tvInstanceSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceSpecName == null) {
        break missingId;
      }

      return new ItemRenewalInstanceSelectBinding((LinearLayout) rootView, cbSelect, llExpireRow,
          root, tvInstanceExpireTime, tvInstanceName, tvInstanceSpecName);
    }
    // Reached only through a break. E.g. if tv_instance_name is missing, id equals it and the
    // message ends with its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
