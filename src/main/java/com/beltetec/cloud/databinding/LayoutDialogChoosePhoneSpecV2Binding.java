/*
 * Binds a phone-spec picker dialog with a title, a tab bar of spec groups, a list of spec tags,
 * and buttons for all specs, cancel and confirm. bind looks up six children by id in order and
 * builds the holder only if every one exists. Otherwise it throws a NullPointerException naming
 * the first absent id. The public root field and getRoot both return the bound LinearLayout.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.beltetec.cloud.R;

public final class LayoutDialogChoosePhoneSpecV2Binding implements ViewBinding {

  private final LinearLayout rootView;

  public final Button btAllSpecs;

  public final Button btCancel;

  public final Button btConfirm;

  /**
   * Alias of the root view, taken by cast in bind rather than by lookup.
   */
  public final LinearLayout root;

  public final RecyclerView rvSpecTag;

  public final TabLayout tabSpecGroup;

  public final TextView tvTitle;

  private LayoutDialogChoosePhoneSpecV2Binding(LinearLayout rootView, Button btAllSpecs,
      Button btCancel, Button btConfirm, LinearLayout root, RecyclerView rvSpecTag,
      TabLayout tabSpecGroup, TextView tvTitle) {
    this.rootView = rootView;
    this.btAllSpecs = btAllSpecs;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.root = root;
    this.rvSpecTag = rvSpecTag;
    this.tabSpecGroup = tabSpecGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutDialogChoosePhoneSpecV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDialogChoosePhoneSpecV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_dialog_choose_phone_spec_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDialogChoosePhoneSpecV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_all_specs;
      Button btAllSpecs = ViewBindings.findChildViewById(rootView, id);
      if (btAllSpecs == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // The cast sits between lookups. If bt_confirm is present but the root is not a
      // LinearLayout, ClassCastException is thrown before rv_spec_tag is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_spec_tag;
      RecyclerView rvSpecTag = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecTag == null) {
        break missingId;
      }

      id = R.id.tab_spec_group;
      // The lookup is generic, so a view with this id that is not a TabLayout fails with
      // ClassCastException at this assignment, not a NullPointerException.
      TabLayout tabSpecGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabSpecGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDialogChoosePhoneSpecV2Binding((LinearLayout) rootView, btAllSpecs, btCancel,
          btConfirm, root, rvSpecTag, tabSpecGroup, tvTitle);
    }
    // Reached only by a break, so id is always the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
