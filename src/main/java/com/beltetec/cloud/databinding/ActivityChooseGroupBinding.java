/*
 * Maps the activity_choose_group layout, a list and a title bar inside a ConstraintLayout root, to
 * typed fields. inflate creates the tree and bind resolves each child id in turn. bind throws a
 * NullPointerException naming the first id that is absent. main and the private root are the same
 * view.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityChooseGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * Set to the root view itself by bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  private ActivityChooseGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ConstraintLayout main, @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root; attaching is done by
    // hand below when requested.
    View root = inflater.inflate(R.layout.activity_choose_group, parent, false);
    if (attachToParent) {
      // parent must not be null here if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root fills main directly, so there is no id to check for it.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChooseGroupBinding((ConstraintLayout) rootView, list, main, toolbar);
    }
    // id still holds the value set just before the failed lookup, list or toolbar, and its name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
