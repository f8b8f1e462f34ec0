/*
 * Binds a guide page layout: a FrameLayout root holding an AppCompatImageView and an XUI alpha
 * text view. inflate creates the view and passes it to bind, which finds both children by id and
 * throws with the first missing id's resource name instead of returning a binding with a null
 * field.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public final class MyAdapterGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iv;

  /**
   * Typed as the XUI library's XUIAlphaTextView, so the view with tv_start must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final XUIAlphaTextView tvStart;

  private MyAdapterGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView iv,
      @NonNull XUIAlphaTextView tvStart) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAdapterGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAdapterGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the view is left detached.
    View root = inflater.inflate(R.layout.my_adapter_guide, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAdapterGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // R.id.iv is checked before tv_start, so it is the one reported when both are absent.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_start;
      XUIAlphaTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout.
      return new MyAdapterGuideBinding((FrameLayout) rootView, iv, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
