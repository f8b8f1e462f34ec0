/*
 * Binds the fragment_dialog_clipboard_list_h layout to the same field names and ids used for
 * fragment_dialog_clipboard_list, so code reading either binding's fields follows the same steps,
 * although the two classes share no type beyond ViewBinding. inflate loads the layout and passes
 * its root to bind, which resolves the children by id and throws a NullPointerException naming the
 * first one missing. llMenuContent is the root itself rather than a looked-up child.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogClipboardListHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView clipboardList;

  @NonNull
  public final LinearLayout llAddClipboard;

  @NonNull
  public final LinearLayout llMenuContent;

  @NonNull
  public final RelativeLayout llMenuTitle;

  @NonNull
  public final TextView tvClipboardTitle;

  private FragmentDialogClipboardListHBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView clipboardList, @NonNull LinearLayout llAddClipboard,
      @NonNull LinearLayout llMenuContent, @NonNull RelativeLayout llMenuTitle,
      @NonNull TextView tvClipboardTitle) {
    this.rootView = rootView;
    this.clipboardList = clipboardList;
    this.llAddClipboard = llAddClipboard;
    this.llMenuContent = llMenuContent;
    this.llMenuTitle = llMenuTitle;
    this.tvClipboardTitle = tvClipboardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogClipboardListHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogClipboardListHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only difference from the other clipboard binding's inflate; the
    // parent is still not attached during inflation and is added only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_clipboard_list_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogClipboardListHBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clipboard_list;
      RecyclerView clipboardList = ViewBindings.findChildViewById(rootView, id);
      if (clipboardList == null) {
        break missingId;
      }

      id = R.id.ll_add_clipboard;
      LinearLayout llAddClipboard = ViewBindings.findChildViewById(rootView, id);
      if (llAddClipboard == null) {
        break missingId;
      }

      // The root serves as llMenuContent, so this step cannot report a missing id; if the root is
      // not a LinearLayout, the cast throws ClassCastException before ll_menu_title is searched.
      LinearLayout llMenuContent = (LinearLayout) rootView;

      id = R.id.ll_menu_title;
      RelativeLayout llMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_title;
      TextView tvClipboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardTitle == null) {
        break missingId;
      }

      // Built only after all three id lookups have succeeded; getRoot() and llMenuContent end up
      // holding the same view.
      return new FragmentDialogClipboardListHBinding((LinearLayout) rootView, clipboardList,
          llAddClipboard, llMenuContent, llMenuTitle, tvClipboardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
