/*
 * Binds the views of the renewal group selection dialog layout: a LinearLayout root holding two
 * buttons, a sort icon, two RecyclerViews and a tip TextView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. bind throws on the first id it cannot find, so
 * any instance it returns has every field set and ready for the dialog code to wire up.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class LayoutDialogRenewalGroupSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivSort;

  /**
   * Same object as rootView: bind casts the root view itself rather than looking up a child, so
   * listeners or padding set here apply to the whole dialog.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvGroups;

  @NonNull
  public final RecyclerView rvInstances;

  @NonNull
  public final TextView tvDialogTip;

  private LayoutDialogRenewalGroupSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btCancel, @NonNull Button btConfirm, @NonNull ImageView ivSort,
      @NonNull LinearLayout root, @NonNull RecyclerView rvGroups,
      @NonNull RecyclerView rvInstances, @NonNull TextView tvDialogTip) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivSort = ivSort;
    this.root = root;
    this.rvGroups = rvGroups;
    this.rvInstances = rvInstances;
    this.tvDialogTip = tvDialogTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRenewalGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRenewalGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets a non-null parent supply the root's layout params
    // but leaves the view detached; attaching is a separate step.
    View root = inflater.inflate(R.layout.layout_dialog_renewal_group_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRenewalGroupSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order decides the reported id: if bt_cancel and bt_confirm are both absent, only
    // bt_cancel is named.
    missingId: {
      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // This cast runs before the RecyclerView lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even when rv_groups or rv_instances is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_groups;
      RecyclerView rvGroups = ViewBindings.findChildViewById(rootView, id);
      if (rvGroups == null) {
        break missingId;
      }

      id = R.id.rv_instances;
      RecyclerView rvInstances = ViewBindings.findChildViewById(rootView, id);
      if (rvInstances == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      return new LayoutDialogRenewalGroupSelectBinding((LinearLayout) rootView, btCancel, btConfirm,
          ivSort, root, rvGroups, rvInstances, tvDialogTip);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
