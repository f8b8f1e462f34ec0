/*
 * Ties the activity_buy layout's views to public final fields so screen code can use them
 * directly. Seventeen fields are filled: sixteen by looking up child ids and one, main, by casting
 * the root. inflate builds the tree and delegates to bind, which checks each id in the order
 * written and stops at the first miss with an exception naming it. Because of that check, an
 * instance exists only when every one of these views is present under a ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;

public final class ActivityBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is guaranteed non-null, because bind refuses to build an instance while any
   * lookup fails.
   */
  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivBuyTop;

  @NonNull
  public final ShapeableImageView ivSpecV;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBuyBottom;

  @NonNull
  public final LinearLayout llBuyItme;

  @NonNull
  public final LinearLayout llBuyTop;

  @NonNull
  public final LinearLayout llSpec;

  @NonNull
  public final TextView llStateful;

  /**
   * Same object as rootView; the two differ only in that this one is public.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsvBuy;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final RecyclerView rvSpecTag;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView tvSpecDesc;

  @NonNull
  public final TextView tvSpecName;

  /**
   * Private; bind is the only caller, and it runs only after every lookup has succeeded.
   */
  private ActivityBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivBuyTop,
      @NonNull ShapeableImageView ivSpecV, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBuyBottom, @NonNull LinearLayout llBuyItme,
      @NonNull LinearLayout llBuyTop, @NonNull LinearLayout llSpec, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsvBuy,
      @NonNull RecyclerView rvDeviceManager, @NonNull RecyclerView rvSpecTag,
      @NonNull TabLayout tabGroup, @NonNull TextView tvSpecDesc, @NonNull TextView tvSpecName) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivBack = ivBack;
    this.ivBuyTop = ivBuyTop;
    this.ivSpecV = ivSpecV;
    this.llBottom = llBottom;
    this.llBuyBottom = llBuyBottom;
    this.llBuyItme = llBuyItme;
    this.llBuyTop = llBuyTop;
    this.llSpec = llSpec;
    this.llStateful = llStateful;
    this.main = main;
    this.nsvBuy = nsvBuy;
    this.rvDeviceManager = rvDeviceManager;
    this.rvSpecTag = rvSpecTag;
    this.tabGroup = tabGroup;
    this.tvSpecDesc = tvSpecDesc;
    this.tvSpecName = tvSpecName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; the parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_buy;
      // findChildViewById searches beneath rootView for the id; on null, control leaves the
      // labeled block with id naming btn_buy.
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_buy_top;
      ShapeableImageView ivBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyTop == null) {
        break missingId;
      }

      id = R.id.iv_spec_v;
      ShapeableImageView ivSpecV = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecV == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_buy_bottom;
      LinearLayout llBuyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBottom == null) {
        break missingId;
      }

      id = R.id.ll_buy_itme;
      LinearLayout llBuyItme = ViewBindings.findChildViewById(rootView, id);
      if (llBuyItme == null) {
        break missingId;
      }

      id = R.id.ll_buy_top;
      LinearLayout llBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTop == null) {
        break missingId;
      }

      id = R.id.ll_spec;
      LinearLayout llSpec = ViewBindings.findChildViewById(rootView, id);
      if (llSpec == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout ends in
      // ClassCastException instead of the missing-view message.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nsv_buy;
      NestedScrollView nsvBuy = ViewBindings.findChildViewById(rootView, id);
      if (nsvBuy == null) {
        break missingId;
      }

      id = R.id.rv_device_manager;
      RecyclerView rvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceManager == null) {
        break missingId;
      }

      id = R.id.rv_spec_tag;
      RecyclerView rvSpecTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecTag == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tv_spec_desc;
      TextView tvSpecDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecDesc == null) {
        break missingId;
      }

      id = R.id.tv_spec_name;
      TextView tvSpecName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecName == null) {
        break missingId;
      }

      // Reached only if none of the sixteen lookups broke out of the block.
      return new ActivityBuyBinding((ConstraintLayout) rootView, btnBuy, ivBack, ivBuyTop, ivSpecV,
          llBottom, llBuyBottom, llBuyItme, llBuyTop, llSpec, llStateful, main, nsvBuy,
          rvDeviceManager, rvSpecTag, tabGroup, tvSpecDesc, tvSpecName);
    }
    // Only the first missing id is reported. For example, if rv_spec_tag and tab_group are both
    // absent, the twelve lookups before rv_spec_tag pass and the break happens there. The message
    // then ends in id/rv_spec_tag, and tab_group is reported only on a later run once rv_spec_tag
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
