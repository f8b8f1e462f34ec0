/*
 * Binds the guide screen, whose FrameLayout root holds a MyGuideBanner and a skip-style text view.
 * The inflate methods pass the loaded root to bind, which finds both children or throws, naming
 * the first one that is absent.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.beltetec.cloud.component.MyGuideBanner;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyGuideBanner sgb;

  @NonNull
  public final XUIAlphaTextView tvJump;

  /**
   * Private, so the only instances are those bind builds after finding both views.
   */
  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull MyGuideBanner sgb,
      @NonNull XUIAlphaTextView tvJump) {
    this.rootView = rootView;
    this.sgb = sgb;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    // Looks up sgb and then tv_jump; if both are absent, only sgb is reported.
    missingId: {
      id = R.id.sgb;
      MyGuideBanner sgb = ViewBindings.findChildViewById(rootView, id);
      if (sgb == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      XUIAlphaTextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      // Unlike the other screens there is no main field, and the root is cast to FrameLayout only
      // at this point, so a wrong root class fails here after both lookups.
      return new ActivityGuideBinding((FrameLayout) rootView, sgb, tvJump);
    }
    // Produces the package-qualified name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
