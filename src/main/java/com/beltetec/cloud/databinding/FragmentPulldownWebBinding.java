/*
 * Wraps the inflated fragment_pulldown_web layout, whose root is a SmartRefreshLayout containing a
 * LollipopFixedWebView. Both inflate overloads build the view tree and end in bind. Callers can
 * also call bind directly on a view already built from this layout. bind checks that the web view
 * is present and throws a NullPointerException naming its id if it is not.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.beltetec.cloud.base.webview.LollipopFixedWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  private FragmentPulldownWebBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach false lets the inflater derive layout parameters from
    // the parent without adding the view yet. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_pulldown_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulldownWebBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout, so refreshLayout and getRoot return the same object.
    // A root of any other type fails here with a ClassCastException.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.webView);
      // getResourceName puts the readable package:type/entry form of the id into the message
      // instead of the raw integer.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentPulldownWebBinding((SmartRefreshLayout) rootView, refreshLayout, webView);
  }
}
