/*
 * Binds the views of the activity_about layout to typed fields, so an activity can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by ID and builds the binding only when every one is found;
 * otherwise it throws, naming the first missing view. The root view is exposed through getRoot and
 * is also stored in the main field, since main refers to the root itself.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout ltAgree;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvAgreeAnd;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvAgreeProtocol;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCheckVersion;

  @NonNull
  public final TextView tvVersion;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout ltAgree, @NonNull ConstraintLayout main, @NonNull TitleBar toolbar,
      @NonNull TextView tvAgreeAnd, @NonNull TextView tvAgreePrivacy,
      @NonNull TextView tvAgreeProtocol, @NonNull TextView tvAppName,
      @NonNull TextView tvCheckVersion, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ltAgree = ltAgree;
    this.main = main;
    this.toolbar = toolbar;
    this.tvAgreeAnd = tvAgreeAnd;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvAppName = tvAppName;
    this.tvCheckVersion = tvCheckVersion;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that the inflater returns the layout root rather than the
    // parent, and any attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break out while id still holds the ID that was not
    // found, so the code after the block can name that ID in the exception.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lt_agree;
      LinearLayout ltAgree = ViewBindings.findChildViewById(rootView, id);
      if (ltAgree == null) {
        break missingId;
      }

      // main is not looked up: it is the root view itself, cast to ConstraintLayout, so a layout
      // whose root is another type fails here with a ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agree_and;
      TextView tvAgreeAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeAnd == null) {
        break missingId;
      }

      id = R.id.tv_agree_privacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      TextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // This is reached only when every lookup has succeeded; rootView is passed twice, once as
      // the private root and once as the public main field.
      return new ActivityAboutBinding((ConstraintLayout) rootView, ivLogo, ltAgree, main, toolbar,
          tvAgreeAnd, tvAgreePrivacy, tvAgreeProtocol, tvAppName, tvCheckVersion, tvVersion);
    }
    // getResourceName turns the numeric ID into its full resource name, for example
    // com.beltetec.cloud:id/tv_version, so the message points to the view that is absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
