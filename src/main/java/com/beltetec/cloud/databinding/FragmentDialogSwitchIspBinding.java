/*
 * Gives the ISP switch dialog typed access to its LinearLayout root, a RecyclerView list, a title
 * container and a group-name text view. Both inflate overloads build
 * R.layout.fragment_dialog_switch_isp and delegate to bind. bind looks up the three children by ID
 * and reuses the root as llMenuContent, so getRoot and llMenuContent return the same object.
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

public final class FragmentDialogSwitchIspBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupList;

  @NonNull
  public final LinearLayout llMenuContent;

  @NonNull
  public final RelativeLayout llMenuTitle;

  @NonNull
  public final TextView tvGroupName;

  private FragmentDialogSwitchIspBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupList, @NonNull LinearLayout llMenuContent,
      @NonNull RelativeLayout llMenuTitle, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.llMenuContent = llMenuContent;
    this.llMenuTitle = llMenuTitle;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSwitchIspBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by a separate addView call after inflating with false, so parent
   * must be non-null when it is true.
   */
  @NonNull
  public static FragmentDialogSwitchIspBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_switch_isp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three IDs are searched in order, and the first one missing is the only one reported. The root
   * must be a LinearLayout because it is cast twice without a check.
   */
  @NonNull
  public static FragmentDialogSwitchIspBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.group_list;
      RecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      // No lookup is made for this field: the root itself is used as llMenuContent, because
      // findChildViewById searches only below the root. Any change to one reference therefore
      // affects the other.
      LinearLayout llMenuContent = (LinearLayout) rootView;

      id = R.id.ll_menu_title;
      RelativeLayout llMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. rootView fills both the root and
      // llMenuContent parameters.
      return new FragmentDialogSwitchIspBinding((LinearLayout) rootView, groupList, llMenuContent,
          llMenuTitle, tvGroupName);
    }
    // id holds the ID of the lookup that just returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
