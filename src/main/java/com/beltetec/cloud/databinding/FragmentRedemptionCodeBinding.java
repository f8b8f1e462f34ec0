/*
 * Binds the fragment_redemption_code layout, a ConstraintLayout root holding a close icon, a
 * title, and three option entries (add, record, renew), each with an icon, a RelativeLayout and a
 * name label, plus the container LinearLayout. inflate builds the view tree and passes it to bind.
 * bind looks up the thirteen views by id in a fixed order and constructs the binding only when
 * every one is found. Otherwise it throws, naming the first id it could not find. The views are
 * exposed as public final fields, and the binding keeps no other state.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentRedemptionCodeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOptionIconAdd;

  @NonNull
  public final ImageView ivOptionIconRecord;

  @NonNull
  public final ImageView ivOptionIconRenew;

  @NonNull
  public final RelativeLayout llBatchOptionAdd;

  @NonNull
  public final LinearLayout llBatchOptionContainer;

  @NonNull
  public final RelativeLayout llBatchOptionRecord;

  @NonNull
  public final RelativeLayout llBatchOptionRenew;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final TextView tvOptionNameAdd;

  @NonNull
  public final TextView tvOptionNameRecord;

  @NonNull
  public final TextView tvOptionNameRenew;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private FragmentRedemptionCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivOptionIconAdd,
      @NonNull ImageView ivOptionIconRecord, @NonNull ImageView ivOptionIconRenew,
      @NonNull RelativeLayout llBatchOptionAdd, @NonNull LinearLayout llBatchOptionContainer,
      @NonNull RelativeLayout llBatchOptionRecord, @NonNull RelativeLayout llBatchOptionRenew,
      @NonNull RelativeLayout rlSlTitle, @NonNull TextView tvOptionNameAdd,
      @NonNull TextView tvOptionNameRecord, @NonNull TextView tvOptionNameRenew,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivOptionIconAdd = ivOptionIconAdd;
    this.ivOptionIconRecord = ivOptionIconRecord;
    this.ivOptionIconRenew = ivOptionIconRenew;
    this.llBatchOptionAdd = llBatchOptionAdd;
    this.llBatchOptionContainer = llBatchOptionContainer;
    this.llBatchOptionRecord = llBatchOptionRecord;
    this.llBatchOptionRenew = llBatchOptionRenew;
    this.rlSlTitle = rlSlTitle;
    this.tvOptionNameAdd = tvOptionNameAdd;
    this.tvOptionNameRecord = tvOptionNameRecord;
    this.tvOptionNameRenew = tvOptionNameRenew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedemptionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater resolve the root's layout parameters
    // against it without adding the view. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_redemption_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedemptionCodeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Any missing view breaks out of this labeled block straight to the throw below, skipping
    // construction. For example, if iv_option_icon_record is absent, iv_close and
    // iv_option_icon_add are found first, id is left at R.id.iv_option_icon_record, and the
    // exception names that id. Lookups stop at the first miss, so only one id is reported even
    // when several views are absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_option_icon_add;
      ImageView ivOptionIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIconAdd == null) {
        break missingId;
      }

      id = R.id.iv_option_icon_record;
      ImageView ivOptionIconRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIconRecord == null) {
        break missingId;
      }

      id = R.id.iv_option_icon_renew;
      ImageView ivOptionIconRenew = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIconRenew == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_add;
      // findChildViewById's generic result is cast on assignment, so a view whose class in the
      // layout does not match the field type throws ClassCastException here rather than producing
      // null.
      RelativeLayout llBatchOptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionAdd == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_container;
      LinearLayout llBatchOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionContainer == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_record;
      RelativeLayout llBatchOptionRecord = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionRecord == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_renew;
      RelativeLayout llBatchOptionRenew = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionRenew == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_option_name_add;
      TextView tvOptionNameAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameAdd == null) {
        break missingId;
      }

      id = R.id.tv_option_name_record;
      TextView tvOptionNameRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameRecord == null) {
        break missingId;
      }

      id = R.id.tv_option_name_renew;
      TextView tvOptionNameRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionNameRenew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Another root type throws
      // ClassCastException at this point.
      return new FragmentRedemptionCodeBinding((ConstraintLayout) rootView, ivClose, ivOptionIconAdd,
          ivOptionIconRecord, ivOptionIconRenew, llBatchOptionAdd, llBatchOptionContainer,
          llBatchOptionRecord, llBatchOptionRenew, rlSlTitle, tvOptionNameAdd, tvOptionNameRecord,
          tvOptionNameRenew, tvTitle);
    }
    // getResourceName yields the package:type/entry form of whichever id caused the break, so the
    // message shows a name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
