/*
 * Binds the four required views of the fragment_dialog_group_filter layout, whose root is a
 * ConstraintLayout, to final fields. Both inflate methods inflate that layout and pass the root to
 * bind. bind looks the views up in a fixed order and builds the object only when all four are
 * present. Otherwise it throws with the resource name of the first one missing.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;

public final class FragmentDialogGroupFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFilterGroupAdd;

  @NonNull
  public final RelativeLayout rlFilterGroupManager;

  /**
   * Reached only through bind, so no field is ever null.
   */
  private FragmentDialogGroupFilterBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlFilterGroupAdd,
      @NonNull RelativeLayout rlFilterGroupManager) {
    this.rootView = rootView;
    this.line = line;
    this.recyclerView = recyclerView;
    this.rlFilterGroupAdd = rlFilterGroupAdd;
    this.rlFilterGroupManager = rlFilterGroupManager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGroupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogGroupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's root, not the parent, comes back. A given
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_dialog_group_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGroupFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and leaving id set to the
    // view that was not found.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_filter_group_add;
      RelativeLayout rlFilterGroupAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterGroupAdd == null) {
        break missingId;
      }

      id = R.id.rl_filter_group_manager;
      RelativeLayout rlFilterGroupManager = ViewBindings.findChildViewById(rootView, id);
      if (rlFilterGroupManager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. This binding has
      // no field that aliases the root.
      return new FragmentDialogGroupFilterBinding((ConstraintLayout) rootView, line, recyclerView,
          rlFilterGroupAdd, rlFilterGroupManager);
    }
    // If both recyclerView and rl_filter_group_manager are missing, the message names
    // recyclerView, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
