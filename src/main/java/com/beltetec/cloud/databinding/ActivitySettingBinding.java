/*
 * Binds the views of the activity_setting layout to typed final fields, so callers reach each
 * settings row, switch, button and the title bar without their own lookups. An instance comes from
 * inflate, which builds the view tree and passes its root to bind, or from bind called directly on
 * a root that is already inflated. bind looks up every required id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance only exists once all
 * fields are filled. getRoot and the main field return the same root ConstraintLayout.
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
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Layout root, kept privately and exposed through getRoot; it is the same object stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds one view that bind found under rootView by its matching
   * id; all are final and are set once by the private constructor.
   */
  @NonNull
  public final ImageView ivAccountSecurity;

  @NonNull
  public final LinearLayout llAccountSecurity;

  @NonNull
  public final LinearLayout llCloudSetting;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final Button logoff;

  @NonNull
  public final Button logout;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so it duplicates getRoot
   * rather than naming a child view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountSecurity;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlFault;

  @NonNull
  public final RelativeLayout rlFullScreen;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlLevitatedSphere;

  @NonNull
  public final RelativeLayout rlMediaConfigSetting;

  @NonNull
  public final RelativeLayout rlMute;

  @NonNull
  public final RelativeLayout rlRealMonitor;

  @NonNull
  public final RelativeLayout rlReboot;

  @NonNull
  public final RelativeLayout rlVirtualKey;

  /**
   * The SwitchButton fields share the names of the RelativeLayout rows above (rlFullScreen with
   * scFullScreen, and so on), but this class does not tie a row to its switch; any listeners
   * belong to the code that uses the binding.
   */
  @NonNull
  public final SwitchButton scFullScreen;

  @NonNull
  public final SwitchButton scLevitatedSphere;

  @NonNull
  public final SwitchButton scMute;

  @NonNull
  public final SwitchButton scRealMonitor;

  @NonNull
  public final SwitchButton scVirtualKey;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final TextView tvLevitatedSphere;

  @NonNull
  public final View viewLineMediaConfigSetting;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccountSecurity, @NonNull LinearLayout llAccountSecurity,
      @NonNull LinearLayout llCloudSetting, @NonNull LinearLayout llLogout,
      @NonNull LinearLayout llOther, @NonNull Button logoff, @NonNull Button logout,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlAbout,
      @NonNull RelativeLayout rlAccountSecurity, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlFault, @NonNull RelativeLayout rlFullScreen,
      @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlLevitatedSphere,
      @NonNull RelativeLayout rlMediaConfigSetting, @NonNull RelativeLayout rlMute,
      @NonNull RelativeLayout rlRealMonitor, @NonNull RelativeLayout rlReboot,
      @NonNull RelativeLayout rlVirtualKey, @NonNull SwitchButton scFullScreen,
      @NonNull SwitchButton scLevitatedSphere, @NonNull SwitchButton scMute,
      @NonNull SwitchButton scRealMonitor, @NonNull SwitchButton scVirtualKey,
      @NonNull TitleBar toolbar, @NonNull TextView tvAccountSecurity,
      @NonNull TextView tvLevitatedSphere, @NonNull View viewLineMediaConfigSetting) {
    this.rootView = rootView;
    this.ivAccountSecurity = ivAccountSecurity;
    this.llAccountSecurity = llAccountSecurity;
    this.llCloudSetting = llCloudSetting;
    this.llLogout = llLogout;
    this.llOther = llOther;
    this.logoff = logoff;
    this.logout = logout;
    this.main = main;
    this.rlAbout = rlAbout;
    this.rlAccountSecurity = rlAccountSecurity;
    this.rlClearCache = rlClearCache;
    this.rlFault = rlFault;
    this.rlFullScreen = rlFullScreen;
    this.rlLanguage = rlLanguage;
    this.rlLevitatedSphere = rlLevitatedSphere;
    this.rlMediaConfigSetting = rlMediaConfigSetting;
    this.rlMute = rlMute;
    this.rlRealMonitor = rlRealMonitor;
    this.rlReboot = rlReboot;
    this.rlVirtualKey = rlVirtualKey;
    this.scFullScreen = scFullScreen;
    this.scLevitatedSphere = scLevitatedSphere;
    this.scMute = scMute;
    this.scRealMonitor = scRealMonitor;
    this.scVirtualKey = scVirtualKey;
    this.toolbar = toolbar;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvLevitatedSphere = tvLevitatedSphere;
    this.viewLineMediaConfigSetting = viewLineMediaConfigSetting;
  }

  /**
   * Returns the root passed to bind, so after inflate(inflater) the caller attaches this view
   * itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout params from XML are not resolved against
   * any container.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call, returning the binding rather than the parent
   * view.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root instead of the parent; a
    // non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it with no null
    // check; a null parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so a layout change that drops or renames a view fails here
    // at inflation rather than at later field access.
    return bind(root);
  }

  /**
   * Works on any view inflated from activity_setting, whether by inflate or elsewhere; the root
   * must be a ConstraintLayout, because it is cast to one twice.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported after the block.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only the return at
    // its end skips that throw, so the exception fires exactly when some view is missing.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported; for example, with iv_account_security present but ll_account_security absent, id
      // is left as ll_account_security.
      id = R.id.iv_account_security;
      ImageView ivAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountSecurity == null) {
        break missingId;
      }

      id = R.id.ll_account_security;
      LinearLayout llAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (llAccountSecurity == null) {
        break missingId;
      }

      id = R.id.ll_cloud_setting;
      LinearLayout llCloudSetting = ViewBindings.findChildViewById(rootView, id);
      if (llCloudSetting == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.logoff;
      Button logoff = ViewBindings.findChildViewById(rootView, id);
      if (logoff == null) {
        break missingId;
      }

      id = R.id.logout;
      Button logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // No lookup or null check here: if rootView is not a ConstraintLayout this throws
      // ClassCastException, and only after the seven lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_security;
      RelativeLayout rlAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSecurity == null) {
        break missingId;
      }

      id = R.id.rl_clear_cache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rl_fault;
      RelativeLayout rlFault = ViewBindings.findChildViewById(rootView, id);
      if (rlFault == null) {
        break missingId;
      }

      id = R.id.rl_full_screen;
      RelativeLayout rlFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlFullScreen == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_levitated_sphere;
      RelativeLayout rlLevitatedSphere = ViewBindings.findChildViewById(rootView, id);
      if (rlLevitatedSphere == null) {
        break missingId;
      }

      id = R.id.rl_media_config_setting;
      RelativeLayout rlMediaConfigSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaConfigSetting == null) {
        break missingId;
      }

      id = R.id.rl_mute;
      RelativeLayout rlMute = ViewBindings.findChildViewById(rootView, id);
      if (rlMute == null) {
        break missingId;
      }

      id = R.id.rl_real_monitor;
      RelativeLayout rlRealMonitor = ViewBindings.findChildViewById(rootView, id);
      if (rlRealMonitor == null) {
        break missingId;
      }

      id = R.id.rl_reboot;
      RelativeLayout rlReboot = ViewBindings.findChildViewById(rootView, id);
      if (rlReboot == null) {
        break missingId;
      }

      id = R.id.rl_virtual_key;
      RelativeLayout rlVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (rlVirtualKey == null) {
        break missingId;
      }

      id = R.id.sc_full_screen;
      SwitchButton scFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (scFullScreen == null) {
        break missingId;
      }

      id = R.id.sc_levitated_sphere;
      SwitchButton scLevitatedSphere = ViewBindings.findChildViewById(rootView, id);
      if (scLevitatedSphere == null) {
        break missingId;
      }

      id = R.id.sc_mute;
      SwitchButton scMute = ViewBindings.findChildViewById(rootView, id);
      if (scMute == null) {
        break missingId;
      }

      id = R.id.sc_real_monitor;
      SwitchButton scRealMonitor = ViewBindings.findChildViewById(rootView, id);
      if (scRealMonitor == null) {
        break missingId;
      }

      id = R.id.sc_virtual_key;
      SwitchButton scVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (scVirtualKey == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_account_security;
      TextView tvAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSecurity == null) {
        break missingId;
      }

      id = R.id.tv_levitated_sphere;
      TextView tvLevitatedSphere = ViewBindings.findChildViewById(rootView, id);
      if (tvLevitatedSphere == null) {
        break missingId;
      }

      id = R.id.view_line_media_config_setting;
      View viewLineMediaConfigSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewLineMediaConfigSetting == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again to fill rootView,
      // so rootView and main hold the same object.
      return new ActivitySettingBinding((ConstraintLayout) rootView, ivAccountSecurity,
          llAccountSecurity, llCloudSetting, llLogout, llOther, logoff, logout, main, rlAbout,
          rlAccountSecurity, rlClearCache, rlFault, rlFullScreen, rlLanguage, rlLevitatedSphere,
          rlMediaConfigSetting, rlMute, rlRealMonitor, rlReboot, rlVirtualKey, scFullScreen,
          scLevitatedSphere, scMute, scRealMonitor, scVirtualKey, toolbar, tvAccountSecurity,
          tvLevitatedSphere, viewLineMediaConfigSetting);
    }
    // getResourceName turns the numeric id into its full resource name, for example the package
    // name followed by ":id/ll_logout", so the message names the view that is missing rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
