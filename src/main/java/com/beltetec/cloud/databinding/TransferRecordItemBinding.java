/*
 * Gives typed access to the views of the transfer_record_item layout: a RelativeLayout root
 * holding a LinearLayout, an inner RelativeLayout and three TextViews for bind time, instance code
 * and phone. Both inflate overloads inflate the layout detached, optionally add it to the parent,
 * then pass the root to bind. bind resolves each child by id in a fixed order. It either returns a
 * filled binding or throws, naming the first id not found.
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

public final class TransferRecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAuthItem;

  @NonNull
  public final RelativeLayout llItemChild;

  @NonNull
  public final TextView tvBindTime;

  @NonNull
  public final TextView tvInstanceCode;

  @NonNull
  public final TextView tvPhone;

  private TransferRecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAuthItem, @NonNull RelativeLayout llItemChild,
      @NonNull TextView tvBindTime, @NonNull TextView tvInstanceCode, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.llAuthItem = llAuthItem;
    this.llItemChild = llItemChild;
    this.tvBindTime = tvBindTime;
    this.tvInstanceCode = tvInstanceCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for item views created with no container; the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to inflate, which keeps the
    // inflated root as the returned view.
    View root = inflater.inflate(R.layout.transfer_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferRecordItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in declaration order, and the first null stops the chain, so later ids are
      // never checked in that call.
      id = R.id.ll_auth_item;
      LinearLayout llAuthItem = ViewBindings.findChildViewById(rootView, id);
      if (llAuthItem == null) {
        break missingId;
      }

      id = R.id.ll_item_child;
      RelativeLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
      if (llItemChild == null) {
        break missingId;
      }

      id = R.id.tv_bind_time;
      TextView tvBindTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTime == null) {
        break missingId;
      }

      id = R.id.tv_instance_code;
      TextView tvInstanceCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInstanceCode == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all five children are found, so a wrong root
      // type surfaces as ClassCastException after the id checks pass.
      return new TransferRecordItemBinding((RelativeLayout) rootView, llAuthItem, llItemChild,
          tvBindTime, tvInstanceCode, tvPhone);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
