/*
 * Gives typed access to the 24 required child views of the fragment_instance_setting layout. The
 * inflate overloads create the tree from that layout and pass its root to bind, which resolves
 * every id under the root before the private constructor runs. As a result, a caller never
 * receives an instance with a missing reference. The first id that cannot be found is reported in
 * a NullPointerException, and getRoot returns the root as a ConstraintLayout.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class FragmentInstanceSettingBinding implements ViewBinding {
  /**
   * The root view given to bind, exposed only through getRoot. Every other field refers to a
   * descendant of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView batchList;

  @NonNull
  public final Button btCancelAuthor;

  @NonNull
  public final Button btRenew;

  @NonNull
  public final Button btRenewNow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivExpireIcon;

  @NonNull
  public final ShapeableImageView ivNameIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlAuthorize;

  @NonNull
  public final RelativeLayout rlItemExpire;

  /**
   * Declared as LinearLayout although its name starts with rl. The view with the rl_item_sub_title
   * id must be a LinearLayout, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlItemSubTitle;

  @NonNull
  public final RelativeLayout rlItemTitle;

  @NonNull
  public final RelativeLayout rlRemainingDuration;

  @NonNull
  public final TextView tvAuthorizeTime;

  @NonNull
  public final TextView tvAuthorizeTitle;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvNameIconPlaceholder;

  @NonNull
  public final TextView tvRemainingDuration;

  @NonNull
  public final TextView tvRemainingDurationTitle;

  @NonNull
  public final TextView tvSlCode;

  @NonNull
  public final TextView tvSlName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the lookup for view_line accepts any view class and can fail only
   * because the id is absent.
   */
  @NonNull
  public final View viewLine;

  /**
   * Reachable only from bind, after every lookup has succeeded, which is why each parameter is
   * marked non-null.
   */
  private FragmentInstanceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView batchList, @NonNull Button btCancelAuthor, @NonNull Button btRenew,
      @NonNull Button btRenewNow, @NonNull ImageView ivClose, @NonNull ImageView ivCopy,
      @NonNull ImageView ivExpireIcon, @NonNull ShapeableImageView ivNameIcon,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlAuthorize,
      @NonNull RelativeLayout rlItemExpire, @NonNull LinearLayout rlItemSubTitle,
      @NonNull RelativeLayout rlItemTitle, @NonNull RelativeLayout rlRemainingDuration,
      @NonNull TextView tvAuthorizeTime, @NonNull TextView tvAuthorizeTitle,
      @NonNull TextView tvExpireTime, @NonNull TextView tvNameIconPlaceholder,
      @NonNull TextView tvRemainingDuration, @NonNull TextView tvRemainingDurationTitle,
      @NonNull TextView tvSlCode, @NonNull TextView tvSlName, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.batchList = batchList;
    this.btCancelAuthor = btCancelAuthor;
    this.btRenew = btRenew;
    this.btRenewNow = btRenewNow;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.ivExpireIcon = ivExpireIcon;
    this.ivNameIcon = ivNameIcon;
    this.llContent = llContent;
    this.rlAuthorize = rlAuthorize;
    this.rlItemExpire = rlItemExpire;
    this.rlItemSubTitle = rlItemSubTitle;
    this.rlItemTitle = rlItemTitle;
    this.rlRemainingDuration = rlRemainingDuration;
    this.tvAuthorizeTime = tvAuthorizeTime;
    this.tvAuthorizeTitle = tvAuthorizeTitle;
    this.tvExpireTime = tvExpireTime;
    this.tvNameIconPlaceholder = tvNameIconPlaceholder;
    this.tvRemainingDuration = tvRemainingDuration;
    this.tvRemainingDurationTitle = tvRemainingDurationTitle;
    this.tvSlCode = tvSlCode;
    this.tvSlName = tvSlName;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object passed to bind, already cast to ConstraintLayout when the instance was
    // built.
    return rootView;
  }

  @NonNull
  public static FragmentInstanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The root therefore gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching, while a non-null parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.fragment_instance_setting, parent, false);
    if (attachToParent) {
      // The caller's flag is honoured here rather than inside inflate. A true flag with a null
      // parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    // All lookups happen in bind, so inflating and binding an existing view enforce the same
    // required ids.
    return bind(root);
  }

  @NonNull
  public static FragmentInstanceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Breaking out of this block skips the return and falls through to the exception code, with id
    // set to the lookup that found nothing. Example: if batch_list is present but bt_cancel_author
    // is absent, the second check breaks and the message names bt_cancel_author, whatever else is
    // missing.
    missingId: {
      id = R.id.batch_list;
      // The search covers the root's descendants. A view found with this id but of a type other
      // than RecyclerView throws a ClassCastException at this assignment.
      RecyclerView batchList = ViewBindings.findChildViewById(rootView, id);
      if (batchList == null) {
        break missingId;
      }

      id = R.id.bt_cancel_author;
      Button btCancelAuthor = ViewBindings.findChildViewById(rootView, id);
      if (btCancelAuthor == null) {
        break missingId;
      }

      id = R.id.bt_renew;
      Button btRenew = ViewBindings.findChildViewById(rootView, id);
      if (btRenew == null) {
        break missingId;
      }

      id = R.id.bt_renew_now;
      Button btRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (btRenewNow == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_expire_icon;
      ImageView ivExpireIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireIcon == null) {
        break missingId;
      }

      id = R.id.iv_name_icon;
      ShapeableImageView ivNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_authorize;
      RelativeLayout rlAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorize == null) {
        break missingId;
      }

      id = R.id.rl_item_expire;
      RelativeLayout rlItemExpire = ViewBindings.findChildViewById(rootView, id);
      if (rlItemExpire == null) {
        break missingId;
      }

      id = R.id.rl_item_sub_title;
      LinearLayout rlItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlItemSubTitle == null) {
        break missingId;
      }

      id = R.id.rl_item_title;
      RelativeLayout rlItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlItemTitle == null) {
        break missingId;
      }

      id = R.id.rl_remaining_duration;
      RelativeLayout rlRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tv_authorize_time;
      TextView tvAuthorizeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeTime == null) {
        break missingId;
      }

      id = R.id.tv_authorize_title;
      TextView tvAuthorizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_name_icon_placeholder;
      TextView tvNameIconPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvNameIconPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration;
      TextView tvRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      id = R.id.tv_remaining_duration_title;
      TextView tvRemainingDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_sl_code;
      TextView tvSlCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSlCode == null) {
        break missingId;
      }

      id = R.id.tv_sl_name;
      TextView tvSlName = ViewBindings.findChildViewById(rootView, id);
      if (tvSlName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Runs only after all 24 lookups succeed. The ConstraintLayout cast comes after them, so a
      // root of another class throws a ClassCastException only once every child is confirmed
      // present.
      return new FragmentInstanceSettingBinding((ConstraintLayout) rootView, batchList,
          btCancelAuthor, btRenew, btRenewNow, ivClose, ivCopy, ivExpireIcon, ivNameIcon, llContent,
          rlAuthorize, rlItemExpire, rlItemSubTitle, rlItemTitle, rlRemainingDuration,
          tvAuthorizeTime, tvAuthorizeTitle, tvExpireTime, tvNameIconPlaceholder,
          tvRemainingDuration, tvRemainingDurationTitle, tvSlCode, tvSlName, tvTitle, viewLine);
    }
    // The id left over from the failed check is turned into its full resource name for the
    // message. The String named missingId does not clash with the label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
