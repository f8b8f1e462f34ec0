/*
 * Gives typed, non-null access to the views of the activity_play layout that the activity needs.
 * The inflate overloads build the layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it hands every view to the private constructor. All fields are final, so the
 * object keeps the views found at bind time; callers reach the root through getRoot and the
 * children through the public fields.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalviza.cstreamingsdk.api.CStreamingRender;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.DragFloatActionButton;

public final class ActivityPlayBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; bind passes the
   * same object in as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DragFloatActionButton btMenu;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final LinearLayout csBottom;

  @NonNull
  public final LinearLayout csBottomH;

  @NonNull
  public final LinearLayout csBtmBack;

  @NonNull
  public final LinearLayout csBtmBackH;

  @NonNull
  public final LinearLayout csBtmExit;

  @NonNull
  public final LinearLayout csBtmExitH;

  @NonNull
  public final LinearLayout csBtmHome;

  @NonNull
  public final LinearLayout csBtmHomeH;

  @NonNull
  public final LinearLayout csBtmMenu;

  @NonNull
  public final LinearLayout csBtmMenuH;

  @NonNull
  public final LinearLayout csBtmSwitch;

  @NonNull
  public final LinearLayout csBtmSwitchH;

  @NonNull
  public final TextView csBtmSwitchHText;

  @NonNull
  public final TextView csBtmSwitchText;

  /**
   * Rendering view type from the streaming SDK; bind finds it by id like any other child, so the
   * layout must declare it under cs_render with this class.
   */
  @NonNull
  public final CStreamingRender csRender;

  @NonNull
  public final FrameLayout csRenderLayout;

  @NonNull
  public final ImageView ivSplashBg;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearLayout llTip;

  /**
   * Not looked up by id: bind casts the root itself and stores it here, so main and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvSplash;

  /**
   * Private so that instances come only from bind, which has already rejected every null argument;
   * the constructor only stores them.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DragFloatActionButton btMenu, @NonNull ConstraintLayout clSplash,
      @NonNull LinearLayout csBottom, @NonNull LinearLayout csBottomH,
      @NonNull LinearLayout csBtmBack, @NonNull LinearLayout csBtmBackH,
      @NonNull LinearLayout csBtmExit, @NonNull LinearLayout csBtmExitH,
      @NonNull LinearLayout csBtmHome, @NonNull LinearLayout csBtmHomeH,
      @NonNull LinearLayout csBtmMenu, @NonNull LinearLayout csBtmMenuH,
      @NonNull LinearLayout csBtmSwitch, @NonNull LinearLayout csBtmSwitchH,
      @NonNull TextView csBtmSwitchHText, @NonNull TextView csBtmSwitchText,
      @NonNull CStreamingRender csRender, @NonNull FrameLayout csRenderLayout,
      @NonNull ImageView ivSplashBg, @NonNull ImageView ivSplashLogo, @NonNull LinearLayout llTip,
      @NonNull ConstraintLayout main, @NonNull TextView tvSplash) {
    this.rootView = rootView;
    this.btMenu = btMenu;
    this.clSplash = clSplash;
    this.csBottom = csBottom;
    this.csBottomH = csBottomH;
    this.csBtmBack = csBtmBack;
    this.csBtmBackH = csBtmBackH;
    this.csBtmExit = csBtmExit;
    this.csBtmExitH = csBtmExitH;
    this.csBtmHome = csBtmHome;
    this.csBtmHomeH = csBtmHomeH;
    this.csBtmMenu = csBtmMenu;
    this.csBtmMenuH = csBtmMenuH;
    this.csBtmSwitch = csBtmSwitch;
    this.csBtmSwitchH = csBtmSwitchH;
    this.csBtmSwitchHText = csBtmSwitchHText;
    this.csBtmSwitchText = csBtmSwitchText;
    this.csRender = csRender;
    this.csRenderLayout = csRenderLayout;
    this.ivSplashBg = ivSplashBg;
    this.ivSplashLogo = ivSplashLogo;
    this.llTip = llTip;
    this.main = main;
    this.tvSplash = tvSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays unattached
   * until the caller places it in a hierarchy.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is never left to the inflater and is done by hand below.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the unattached root go through the same id checks in bind.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, provided it is a ConstraintLayout that contains
   * every id checked below.
   */
  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // Each step stores the id before its lookup, so after a break, id names the view that was
    // absent. Only the first absent view in this order is reported: if both cs_bottom and ll_tip
    // are missing, the message names cs_bottom.
    missingId: {
      id = R.id.bt_menu;
      // findChildViewById searches below rootView, and its result is assigned to the declared type
      // without a check here. A view with this id but another class therefore fails with
      // ClassCastException instead of being reported as missing.
      DragFloatActionButton btMenu = ViewBindings.findChildViewById(rootView, id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.cl_splash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.cs_bottom;
      LinearLayout csBottom = ViewBindings.findChildViewById(rootView, id);
      if (csBottom == null) {
        break missingId;
      }

      id = R.id.cs_bottom_h;
      LinearLayout csBottomH = ViewBindings.findChildViewById(rootView, id);
      if (csBottomH == null) {
        break missingId;
      }

      id = R.id.cs_btm_back;
      LinearLayout csBtmBack = ViewBindings.findChildViewById(rootView, id);
      if (csBtmBack == null) {
        break missingId;
      }

      id = R.id.cs_btm_back_h;
      LinearLayout csBtmBackH = ViewBindings.findChildViewById(rootView, id);
      if (csBtmBackH == null) {
        break missingId;
      }

      id = R.id.cs_btm_exit;
      LinearLayout csBtmExit = ViewBindings.findChildViewById(rootView, id);
      if (csBtmExit == null) {
        break missingId;
      }

      id = R.id.cs_btm_exit_h;
      LinearLayout csBtmExitH = ViewBindings.findChildViewById(rootView, id);
      if (csBtmExitH == null) {
        break missingId;
      }

      id = R.id.cs_btm_home;
      LinearLayout csBtmHome = ViewBindings.findChildViewById(rootView, id);
      if (csBtmHome == null) {
        break missingId;
      }

      id = R.id.cs_btm_home_h;
      LinearLayout csBtmHomeH = ViewBindings.findChildViewById(rootView, id);
      if (csBtmHomeH == null) {
        break missingId;
      }

      id = R.id.cs_btm_menu;
      LinearLayout csBtmMenu = ViewBindings.findChildViewById(rootView, id);
      if (csBtmMenu == null) {
        break missingId;
      }

      id = R.id.cs_btm_menu_h;
      LinearLayout csBtmMenuH = ViewBindings.findChildViewById(rootView, id);
      if (csBtmMenuH == null) {
        break missingId;
      }

      id = R.id.cs_btm_switch;
      LinearLayout csBtmSwitch = ViewBindings.findChildViewById(rootView, id);
      if (csBtmSwitch == null) {
        break missingId;
      }

      id = R.id.cs_btm_switch_h;
      LinearLayout csBtmSwitchH = ViewBindings.findChildViewById(rootView, id);
      if (csBtmSwitchH == null) {
        break missingId;
      }

      id = R.id.cs_btm_switch_h_text;
      TextView csBtmSwitchHText = ViewBindings.findChildViewById(rootView, id);
      if (csBtmSwitchHText == null) {
        break missingId;
      }

      id = R.id.cs_btm_switch_text;
      TextView csBtmSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (csBtmSwitchText == null) {
        break missingId;
      }

      id = R.id.cs_render;
      CStreamingRender csRender = ViewBindings.findChildViewById(rootView, id);
      if (csRender == null) {
        break missingId;
      }

      id = R.id.cs_render_layout;
      FrameLayout csRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (csRenderLayout == null) {
        break missingId;
      }

      id = R.id.iv_splash_bg;
      ImageView ivSplashBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBg == null) {
        break missingId;
      }

      id = R.id.iv_splash_logo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The root is used directly rather than searched for; if it is not a ConstraintLayout, this
      // cast throws ClassCastException before tv_splash is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_splash;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and main receive the same
      // object.
      return new ActivityPlayBinding((ConstraintLayout) rootView, btMenu, clSplash, csBottom,
          csBottomH, csBtmBack, csBtmBackH, csBtmExit, csBtmExitH, csBtmHome, csBtmHomeH, csBtmMenu,
          csBtmMenuH, csBtmSwitch, csBtmSwitchH, csBtmSwitchHText, csBtmSwitchText, csRender,
          csRenderLayout, ivSplashBg, ivSplashLogo, llTip, main, tvSplash);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, such as one ending in id/ll_tip, so the message states which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
