/*
 * Gives typed access to the activity_redemption_batch_add layout. It holds the same ids as the
 * single-code layout (bt_redeem, et_redemption_code, ll_content, toolbar) plus scrollView and
 * tv_redemption_code_tip. Each lookup searches only under this binding's own root, so sharing ids
 * with another layout causes no clash. inflate passes the new root to bind. bind checks the
 * children in order, throws a NullPointerException naming the first absent id, and otherwise
 * builds the object.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRedemptionBatchAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRedeem;

  @NonNull
  public final EditText etRedemptionCode;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ConstraintLayout main;

  /**
   * A platform ScrollView here, while another layout uses a NestedScrollView under the same
   * scrollView id; the declared type must match the class this layout uses, or the assignment in
   * bind fails.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvRedemptionCodeTip;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityRedemptionBatchAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRedeem, @NonNull EditText etRedemptionCode,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout main,
      @NonNull ScrollView scrollView, @NonNull TitleBar toolbar,
      @NonNull TextView tvRedemptionCodeTip) {
    this.rootView = rootView;
    this.btRedeem = btRedeem;
    this.etRedemptionCode = etRedemptionCode;
    this.llContent = llContent;
    this.main = main;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvRedemptionCodeTip = tvRedemptionCodeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionBatchAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionBatchAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_redemption_batch_add, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionBatchAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // id is stored before each lookup so a break leaves it naming the missing view; the first
    // absent view in this order is the only one reported.
    missingId: {
      id = R.id.bt_redeem;
      Button btRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btRedeem == null) {
        break missingId;
      }

      id = R.id.et_redemption_code;
      EditText etRedemptionCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedemptionCode == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up; if it is not a ConstraintLayout this throws
      // ClassCastException before scrollView is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_redemption_code_tip;
      TextView tvRedemptionCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionCodeTip == null) {
        break missingId;
      }

      // rootView and main receive the same cast root.
      return new ActivityRedemptionBatchAddBinding((ConstraintLayout) rootView, btRedeem,
          etRedemptionCode, llContent, main, scrollView, toolbar, tvRedemptionCodeTip);
    }
    // getResourceName gives the full package:type/entry name of the missing id, which goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
