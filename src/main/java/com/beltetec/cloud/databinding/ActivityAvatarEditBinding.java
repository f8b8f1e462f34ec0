/*
 * Holds typed references to the views of the activity_avatar_edit layout: two buttons, a crop
 * image view and a title bar, under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind looks up each required id in turn and throws, naming the first id it
 * cannot find.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;

public final class ActivityAvatarEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * Not a separate child: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  private ActivityAvatarEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSelect,
      @NonNull Button btnSubmit, @NonNull CropImageView cropImageView,
      @NonNull ConstraintLayout main, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.btnSubmit = btnSubmit;
    this.cropImageView = cropImageView;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below so that inflate
    // still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_avatar_edit, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarEditBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_select;
      // A null here means the layout has no btn_select under rootView; the break keeps id at that
      // value for the message.
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root fails with ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all four lookups found their views.
      return new ActivityAvatarEditBinding((ConstraintLayout) rootView, btnSelect, btnSubmit,
          cropImageView, main, toolbar);
    }
    // The message carries the full resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
