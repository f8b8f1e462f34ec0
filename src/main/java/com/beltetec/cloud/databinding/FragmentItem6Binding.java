/*
 * Gives typed access to the fragment_item_6 layout, whose root serves both as the binding root and
 * as the clView field. Either inflate overload hands the inflated root to bind, which first casts
 * the root and then requires six child ids beneath it. The first id missing ends binding with a
 * NullPointerException naming it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class FragmentItem6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the very same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ShapeableImageView ivSlIcon;

  @NonNull
  public final ImageView ivSlSetting;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSlTitle;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvSlName;

  /**
   * Called only from bind once all six lookups are done. The same root reference arrives twice, as
   * rootView and as clView.
   */
  private FragmentItem6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clView, @NonNull ShapeableImageView ivSlIcon,
      @NonNull ImageView ivSlSetting, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llSlTitle, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvSlName) {
    this.rootView = rootView;
    this.clView = clView;
    this.ivSlIcon = ivSlIcon;
    this.ivSlSetting = ivSlSetting;
    this.llContent = llContent;
    this.llSlTitle = llSlTitle;
    this.rlBottom = rlBottom;
    this.tvSlName = tvSlName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItem6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItem6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only derives layout parameters from parent. Adding the root to
    // parent happens below, and that call throws a NullPointerException if the flag is true but
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_item_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItem6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout therefore throws a
      // ClassCastException at once, and no missing-id message is produced.
      ConstraintLayout clView = (ConstraintLayout) rootView;

      id = R.id.iv_sl_icon;
      ShapeableImageView ivSlIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSlIcon == null) {
        break missingId;
      }

      id = R.id.iv_sl_setting;
      ImageView ivSlSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSlSetting == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_sl_title;
      LinearLayout llSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSlTitle == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_sl_name;
      TextView tvSlName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlName == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as clView, so this cast cannot fail
      // once the earlier one has passed.
      return new FragmentItem6Binding((ConstraintLayout) rootView, clView, ivSlIcon, ivSlSetting,
          llContent, llSlTitle, rlBottom, tvSlName);
    }
    // id holds the last id tried, so the message names the first absent view, for example
    // iv_sl_setting when iv_sl_icon was found but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
