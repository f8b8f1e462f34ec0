/*
 * Binds the views of the fragment_mobile_brand layout to typed fields, for a caller that inflates
 * the layout through inflate or passes an existing root to bind. bind searches the root's
 * descendants for seven required ids in a fixed order. Only when all seven are found does it cast
 * the root to ConstraintLayout and build the binding; the first missing id produces a
 * NullPointerException naming that resource. The binding keeps only final view references, and
 * getRoot returns the root given to bind.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentMobileBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView batchList;

  @NonNull
  public final Button btnRandom;

  @NonNull
  public final CheckBox cbCheckall;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentMobileBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView batchList, @NonNull Button btnRandom, @NonNull CheckBox cbCheckall,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlSlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.batchList = batchList;
    this.btnRandom = btnRandom;
    this.cbCheckall = cbCheckall;
    this.ivClose = ivClose;
    this.rlBottom = rlBottom;
    this.rlSlTitle = rlSlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself, which
    // bind needs. parent only contributes layout params, and attaching is done by the explicit
    // addView when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mobile_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileBrandBinding bind(@NonNull View rootView) {
    // The first view that cannot be found leaves the block with its id kept for the error.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves the missing view's id in it. For
      // example, with no btn_random in the layout, batch_list succeeds, id becomes
      // R.id.btn_random, that lookup returns null, and the remaining five lookups are skipped.
      id = R.id.batch_list;
      RecyclerView batchList = ViewBindings.findChildViewById(rootView, id);
      if (batchList == null) {
        break missingId;
      }

      id = R.id.btn_random;
      Button btnRandom = ViewBindings.findChildViewById(rootView, id);
      if (btnRandom == null) {
        break missingId;
      }

      id = R.id.cb_checkall;
      CheckBox cbCheckall = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckall == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException even when every child was found.
      return new FragmentMobileBrandBinding((ConstraintLayout) rootView, batchList, btnRandom,
          cbCheckall, ivClose, rlBottom, rlSlTitle, tvTitle);
    }
    // Reached only through a break; getResourceName converts the saved id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
