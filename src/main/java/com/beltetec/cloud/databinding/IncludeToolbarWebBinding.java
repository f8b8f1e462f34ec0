/*
 * Binds the web toolbar layout. inflate builds the view tree from include_toolbar_web and passes
 * its root to bind. bind finds five required children by id and stores them, with the root, in
 * final fields. Callers may also call bind on an existing view. Both paths fail with a
 * NullPointerException naming the first id that is not found.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {

  private final Toolbar rootView;

  public final XUIAlphaImageView ivBack;

  public final XUIAlphaImageView ivFinish;

  public final XUIAlphaImageView ivMore;

  public final TextView toolbarTitle;

  public final View viewLine;

  private IncludeToolbarWebBinding(Toolbar rootView, XUIAlphaImageView ivBack,
      XUIAlphaImageView ivFinish, XUIAlphaImageView ivMore, TextView toolbarTitle, View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  public Toolbar getRoot() {
    return rootView;
  }

  public static IncludeToolbarWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IncludeToolbarWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, so attaching is
    // done by hand below. That means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeToolbarWebBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the id just tried. So if iv_back is found
    // but iv_finish is not, the message names iv_finish.
    missingId: {
      id = R.id.iv_back;
      XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a Toolbar.
      return new IncludeToolbarWebBinding((Toolbar) rootView, ivBack, ivFinish, ivMore, toolbarTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
