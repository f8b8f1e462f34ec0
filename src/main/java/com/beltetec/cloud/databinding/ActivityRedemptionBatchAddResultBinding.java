/*
 * Binds the views of the activity_redemption_batch_add_result layout to typed final fields so
 * callers reach them without their own lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each required child by id and hands them all to the private
 * constructor, so every instance holds non-null views. A layout lacking any of the six ids makes
 * bind throw instead of returning a partial binding, and a root that is not a LinearLayout fails
 * the cast in bind.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRedemptionBatchAddResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRedemptionResultTitle;

  @NonNull
  public final RecyclerView rvRedeemResult;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvRedemptionBatchSuccessCnt;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private so that bind is the only way in, which keeps every field set to a view that has
   * already passed its null check.
   */
  private ActivityRedemptionBatchAddResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRedemptionResultTitle, @NonNull RecyclerView rvRedeemResult,
      @NonNull TitleBar toolbar, @NonNull TextView tvCode,
      @NonNull TextView tvRedemptionBatchSuccessCnt, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llRedemptionResultTitle = llRedemptionResultTitle;
    this.rvRedeemResult = rvRedeemResult;
    this.toolbar = toolbar;
    this.tvCode = tvCode;
    this.tvRedemptionBatchSuccessCnt = tvRedemptionBatchSuccessCnt;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionBatchAddResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionBatchAddResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so inflate returns the layout root itself rather than
    // the parent, which bind needs. parent still supplies the root's layout parameters, and the
    // root is attached by hand afterward, so true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_redemption_batch_add_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionBatchAddResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first id not found under rootView breaks out. So if both toolbar and tv_status are
    // missing, the exception names toolbar because it is checked first.
    missingId: {
      id = R.id.ll_redemption_result_title;
      LinearLayout llRedemptionResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRedemptionResultTitle == null) {
        break missingId;
      }

      id = R.id.rv_redeem_result;
      RecyclerView rvRedeemResult = ViewBindings.findChildViewById(rootView, id);
      if (rvRedeemResult == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_redemption_batch_success_cnt;
      TextView tvRedemptionBatchSuccessCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionBatchSuccessCnt == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ActivityRedemptionBatchAddResultBinding((LinearLayout) rootView,
          llRedemptionResultTitle, rvRedeemResult, toolbar, tvCode, tvRedemptionBatchSuccessCnt,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
