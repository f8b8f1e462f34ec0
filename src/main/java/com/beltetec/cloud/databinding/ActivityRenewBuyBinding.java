/*
 * Binds the views of the activity_renew_buy layout to final fields: a ConstraintLayout root with a
 * buy button, a device selection row, a list and several labels. The inflate overloads create the
 * tree and pass its root to bind. bind looks up eleven children in a fixed order, reuses the root
 * as main and then calls the private constructor. A missing id stops bind with a
 * NullPointerException that names the first id not found, so a returned binding holds only
 * non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRenewBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final ImageView ivRenewRight;

  @NonNull
  public final ImageView ivSelectDevice;

  @NonNull
  public final LinearLayout llBuyItme;

  @NonNull
  public final LinearLayout llBuySelect;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlSelectDevice;

  @NonNull
  public final RecyclerView rvDeviceManager;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAuthSelect;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvDetail;

  /**
   * Only bind calls this, once each of the eleven lookups has returned a view.
   */
  private ActivityRenewBuyBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull ImageView ivRenewRight, @NonNull ImageView ivSelectDevice,
      @NonNull LinearLayout llBuyItme, @NonNull LinearLayout llBuySelect,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlSelectDevice,
      @NonNull RecyclerView rvDeviceManager, @NonNull TitleBar toolbar,
      @NonNull TextView tvAuthSelect, @NonNull TextView tvChange, @NonNull TextView tvDetail) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivRenewRight = ivRenewRight;
    this.ivSelectDevice = ivSelectDevice;
    this.llBuyItme = llBuyItme;
    this.llBuySelect = llBuySelect;
    this.main = main;
    this.rlSelectDevice = rlSelectDevice;
    this.rvDeviceManager = rvDeviceManager;
    this.toolbar = toolbar;
    this.tvAuthSelect = tvAuthSelect;
    this.tvChange = tvChange;
    this.tvDetail = tvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than parent, which is the view
    // bind must receive. parent only shapes the layout parameters until addView attaches the root,
    // and true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_renew_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBuyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The first null lookup breaks out, so the reported id follows this order: with btn_buy and
      // rv_device_manager both absent, only btn_buy is named.
      id = R.id.btn_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.iv_renew_right;
      ImageView ivRenewRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRenewRight == null) {
        break missingId;
      }

      id = R.id.iv_select_device;
      ImageView ivSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDevice == null) {
        break missingId;
      }

      id = R.id.ll_buy_itme;
      LinearLayout llBuyItme = ViewBindings.findChildViewById(rootView, id);
      if (llBuyItme == null) {
        break missingId;
      }

      id = R.id.ll_buy_select;
      LinearLayout llBuySelect = ViewBindings.findChildViewById(rootView, id);
      if (llBuySelect == null) {
        break missingId;
      }

      // Cast after five successful lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_select_device;
      RelativeLayout rlSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectDevice == null) {
        break missingId;
      }

      id = R.id.rv_device_manager;
      RecyclerView rvDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceManager == null) {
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

      // The root is cast again for the private field; it is the same view already held in main.
      return new ActivityRenewBuyBinding((ConstraintLayout) rootView, btnBuy, ivRenewRight,
          ivSelectDevice, llBuyItme, llBuySelect, main, rlSelectDevice, rvDeviceManager, toolbar,
          tvAuthSelect, tvChange, tvDetail);
    }
    // Reached only by a break with id set to the failed lookup; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
