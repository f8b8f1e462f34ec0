/*
 * Binds one clipboard menu item: a RelativeLayout root containing a delete icon, an inner
 * RelativeLayout and a label TextView. inflate builds the view and delegates to bind, which finds
 * the three children by id and throws, naming the first missing id, instead of returning a partial
 * binding.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class MenuClipboardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Separate view from the label, so a delete click handler can be set on it apart from the item's
   * own click.
   */
  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final RelativeLayout llSpItem;

  @NonNull
  public final TextView tvItemLabel;

  private MenuClipboardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemDelete, @NonNull RelativeLayout llSpItem,
      @NonNull TextView tvItemLabel) {
    this.rootView = rootView;
    this.ivItemDelete = ivItemDelete;
    this.llSpItem = llSpItem;
    this.tvItemLabel = tvItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuClipboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuClipboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent contributes layout params without the view being attached here.
    View root = inflater.inflate(R.layout.menu_clipboard_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuClipboardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order iv_item_delete, ll_sp_item, tv_item_label decides which id the error names when
    // several are absent.
    missingId: {
      id = R.id.iv_item_delete;
      ImageView ivItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDelete == null) {
        break missingId;
      }

      id = R.id.ll_sp_item;
      RelativeLayout llSpItem = ViewBindings.findChildViewById(rootView, id);
      if (llSpItem == null) {
        break missingId;
      }

      id = R.id.tv_item_label;
      TextView tvItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvItemLabel == null) {
        break missingId;
      }

      // A top view that is not a RelativeLayout throws ClassCastException here.
      return new MenuClipboardItemBinding((RelativeLayout) rootView, ivItemDelete, llSpItem,
          tvItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
