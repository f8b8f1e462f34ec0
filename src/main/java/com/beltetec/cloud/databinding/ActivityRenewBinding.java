/*
 * Binds the views of the activity_renew layout to final fields: a ConstraintLayout root with brand
 * and category rows, a renew button and several labels and icons. Either inflate overload builds
 * the tree and passes the root to bind; bind can also be called on an already inflated tree. bind
 * checks fifteen children by id in a fixed order and takes main from the root itself. It builds
 * the binding only when every lookup returns a view, so fields are never null, and the first
 * missing id ends the process with a NullPointerException naming it.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRenewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot and also stored as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBrandRandom;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRightBrand;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Not looked up by id: bind assigns the cast root here, so this is the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Button renew;

  @NonNull
  public final RelativeLayout rlMobileBrand;

  @NonNull
  public final RelativeLayout rlMobileCategory;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMobileBrand;

  @NonNull
  public final TextView tvMobileCategory;

  @NonNull
  public final TextView tvRenewLook;

  /**
   * Private so instances come only from bind, after all fifteen looked-up views are known
   * non-null.
   */
  private ActivityRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBrandRandom, @NonNull ImageView ivRandom, @NonNull ImageView ivRight,
      @NonNull ImageView ivRightBrand, @NonNull LinearLayout llContent,
      @NonNull ConstraintLayout main, @NonNull Button renew,
      @NonNull RelativeLayout rlMobileBrand, @NonNull RelativeLayout rlMobileCategory,
      @NonNull TitleBar toolbar, @NonNull TextView tvAuthSelect, @NonNull TextView tvChange,
      @NonNull TextView tvDetail, @NonNull TextView tvMobileBrand,
      @NonNull TextView tvMobileCategory, @NonNull TextView tvRenewLook) {
    this.rootView = rootView;
    this.ivBrandRandom = ivBrandRandom;
    this.ivRandom = ivRandom;
    this.ivRight = ivRight;
    this.ivRightBrand = ivRightBrand;
    this.llContent = llContent;
    this.main = main;
    this.renew = renew;
    this.rlMobileBrand = rlMobileBrand;
    this.rlMobileCategory = rlMobileCategory;
    this.toolbar = toolbar;
    this.tvAuthSelect = tvAuthSelect;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
    this.tvMobileBrand = tvMobileBrand;
    this.tvMobileCategory = tvMobileCategory;
    this.tvRenewLook = tvRenewLook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root rather than the
    // parent, which bind requires. The root joins parent by hand, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: the first null breaks out, so if iv_random and
      // tv_renew_look are both absent the message names iv_random.
      id = R.id.iv_brand_random;
      ImageView ivBrandRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivBrandRandom == null) {
        break missingId;
      }

      id = R.id.iv_random;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_brand;
      ImageView ivRightBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBrand == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, but only after the five
      // lookups above succeed; a missing view among them is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The result is assigned to a Button, so a view with this id of another type fails with
      // ClassCastException rather than returning null.
      id = R.id.renew;
      Button renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.rl_mobile_brand;
      RelativeLayout rlMobileBrand = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileBrand == null) {
        break missingId;
      }

      id = R.id.rl_mobile_category;
      RelativeLayout rlMobileCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileCategory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_select;
      TextView tvAuthSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthSelect == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_mobile_brand;
      TextView tvMobileBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBrand == null) {
        break missingId;
      }

      id = R.id.tv_mobile_category;
      TextView tvMobileCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileCategory == null) {
        break missingId;
      }

      id = R.id.tv_renew_look;
      TextView tvRenewLook = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewLook == null) {
        break missingId;
      }

      return new ActivityRenewBinding((ConstraintLayout) rootView, ivBrandRandom, ivRandom, ivRight,
          ivRightBrand, llContent, main, renew, rlMobileBrand, rlMobileCategory, toolbar,
          tvAuthSelect, tvChange, tvDetail, tvMobileBrand, tvMobileCategory, tvRenewLook);
    }
    // Runs only after a break; id still holds the failed lookup, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
