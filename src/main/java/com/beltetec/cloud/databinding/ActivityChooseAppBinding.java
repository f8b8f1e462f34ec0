/*
 * Maps the activity_choose_app layout to eleven typed view fields plus the root. The call path
 * runs inflate, then bind, then the private constructor. bind checks ten child ids in a fixed
 * order and stops at the first missing one. That id's resource name goes into a
 * NullPointerException, so a layout that drops or renames a view fails when it is bound, not later
 * at first use. main is not looked up; it is the root itself, so a caller can reach the same
 * ConstraintLayout through main or through getRoot.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityChooseAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChange;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView llStateful;

  /**
   * Holds the same object as rootView, because bind assigns the root directly instead of searching
   * for a child with this id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvRenewLook;

  @NonNull
  public final TextView tvRenewSelect;

  @NonNull
  public final TextView tvRenewSelectDetail;

  @NonNull
  public final TextView tvSelectCnt;

  private ActivityChooseAppBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnChange,
      @NonNull RecyclerView list, @NonNull LinearLayout llContent, @NonNull TextView llStateful,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlBottom,
      @NonNull TitleBar toolbar, @NonNull TextView tvRenewLook, @NonNull TextView tvRenewSelect,
      @NonNull TextView tvRenewSelectDetail, @NonNull TextView tvSelectCnt) {
    this.rootView = rootView;
    this.btnChange = btnChange;
    this.list = list;
    this.llContent = llContent;
    this.llStateful = llStateful;
    this.main = main;
    this.rlBottom = rlBottom;
    this.toolbar = toolbar;
    this.tvRenewLook = tvRenewLook;
    this.tvRenewSelect = tvRenewSelect;
    this.tvRenewSelectDetail = tvRenewSelectDetail;
    this.tvSelectCnt = tvSelectCnt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params match it; attachToRoot stays false so that
    // the returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.activity_choose_app, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws here before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records id first and then looks it up. On a break, id identifies the view that
      // was missing, for example tv_select_cnt when only that view is absent.
      id = R.id.btn_change;
      Button btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      // findChildViewById searches beneath rootView and returns null rather than throwing when no
      // view has the id, which is what the null checks rely on.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_stateful;
      TextView llStateful = ViewBindings.findChildViewById(rootView, id);
      if (llStateful == null) {
        break missingId;
      }

      // No lookup and no null check are needed here, because the root view itself fills this
      // field.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_renew_look;
      TextView tvRenewLook = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewLook == null) {
        break missingId;
      }

      id = R.id.tv_renew_select;
      TextView tvRenewSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewSelect == null) {
        break missingId;
      }

      id = R.id.tv_renew_select_detail;
      TextView tvRenewSelectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewSelectDetail == null) {
        break missingId;
      }

      id = R.id.tv_select_cnt;
      TextView tvSelectCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCnt == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityChooseAppBinding((ConstraintLayout) rootView, btnChange, list, llContent,
          llStateful, main, rlBottom, toolbar, tvRenewLook, tvRenewSelect, tvRenewSelectDetail,
          tvSelectCnt);
    }
    // Reached only through a break. getResourceName turns the stored int id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
