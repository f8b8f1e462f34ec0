/*
 * Gives typed access to the activity_redemption_add layout: a button, a text field, a content
 * container and a title bar inside a ConstraintLayout root. inflate builds the layout and passes
 * the root to bind. bind checks each child by id in turn, throws a NullPointerException naming the
 * first one absent, and otherwise hands all views to the private constructor.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltetec.cloud.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class ActivityRedemptionAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRedeem;

  @NonNull
  public final EditText etRedemptionCode;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Filled by casting the root in bind, not by an id lookup, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TitleBar toolbar;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ActivityRedemptionAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btRedeem, @NonNull EditText etRedemptionCode,
      @NonNull LinearLayout llContent, @NonNull ConstraintLayout main,
      @NonNull TitleBar toolbar) {
    this.rootView = rootView;
    this.btRedeem = btRedeem;
    this.etRedemptionCode = etRedemptionCode;
    this.llContent = llContent;
    this.main = main;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedemptionAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedemptionAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_redemption_add, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedemptionAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup so that a break leaves it naming the absent view; if both
    // bt_redeem and toolbar are missing, only bt_redeem is reported.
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

      // The root is cast, not searched for; a root of another class fails here with
      // ClassCastException before toolbar is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      TitleBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and main hold the same object.
      return new ActivityRedemptionAddBinding((ConstraintLayout) rootView, btRedeem,
          etRedemptionCode, llContent, main, toolbar);
    }
    // Reached only through a break; the id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
