/*
 * Binds the views of the fragment_dialog_buy_pay layout to typed public fields so callers can
 * reach each view without their own id lookups. Either inflate overload loads the layout and hands
 * its root to bind, or a caller can call bind directly on a root it already has. bind looks up
 * every required child by id in a fixed order and builds an instance only once all of them are
 * found; otherwise it throws a NullPointerException naming the id that failed. Every field is
 * final and is set once by the private constructor, so an instance never changes after bind
 * returns it.
 */
package com.beltetec.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.beltetec.cloud.R;

public final class FragmentDialogBuyPayBinding implements ViewBinding {
  /**
   * Root the binding was built from; it stays private and callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null in any instance, because bind refuses to construct one
   * while any of these views is missing.
   */
  @NonNull
  public final Button btPay;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbWxpay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final ShapeableImageView ivMealIcon;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RelativeLayout llBatchOptionAdd;

  @NonNull
  public final LinearLayout llBatchOptionContainer;

  @NonNull
  public final LinearLayout llBatchOptionRenew;

  @NonNull
  public final RelativeLayout llGpItem;

  @NonNull
  public final LinearLayout llSpec;

  @NonNull
  public final LinearLayout ltAgree;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final LinearLayout rlMobileCategory;

  @NonNull
  public final RelativeLayout rlSlTitle;

  @NonNull
  public final RelativeLayout rlWxpay;

  @NonNull
  public final RecyclerView rvDiscountTag;

  @NonNull
  public final TextView tvAgreeProtocol;

  /**
   * Typed as EditText rather than TextView, so its content can change through user input and is
   * not fixed by the layout.
   */
  @NonNull
  public final EditText tvBuyCnt;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountUnit;

  @NonNull
  public final TextView tvLowestPrice;

  @NonNull
  public final TextView tvMealDesc;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvMealSpecPlaceholder;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Held as a plain View, so only View-level operations are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to create an instance and every argument has already passed
   * its null check; it stores the references it is given and nothing more.
   */
  private FragmentDialogBuyPayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPay,
      @NonNull CheckBox cbAgree, @NonNull CheckBox cbAlipay, @NonNull CheckBox cbWxpay,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivLeft,
      @NonNull ShapeableImageView ivMealIcon, @NonNull AppCompatImageView ivRight,
      @NonNull RelativeLayout llBatchOptionAdd, @NonNull LinearLayout llBatchOptionContainer,
      @NonNull LinearLayout llBatchOptionRenew, @NonNull RelativeLayout llGpItem,
      @NonNull LinearLayout llSpec, @NonNull LinearLayout ltAgree,
      @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlFooter,
      @NonNull LinearLayout rlMobileCategory, @NonNull RelativeLayout rlSlTitle,
      @NonNull RelativeLayout rlWxpay, @NonNull RecyclerView rvDiscountTag,
      @NonNull TextView tvAgreeProtocol, @NonNull EditText tvBuyCnt, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountName, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvDiscountUnit, @NonNull TextView tvLowestPrice,
      @NonNull TextView tvMealDesc, @NonNull TextView tvMealName,
      @NonNull TextView tvMealSpecPlaceholder, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalNum, @NonNull TextView tvTotalPrice, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.cbAgree = cbAgree;
    this.cbAlipay = cbAlipay;
    this.cbWxpay = cbWxpay;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivMealIcon = ivMealIcon;
    this.ivRight = ivRight;
    this.llBatchOptionAdd = llBatchOptionAdd;
    this.llBatchOptionContainer = llBatchOptionContainer;
    this.llBatchOptionRenew = llBatchOptionRenew;
    this.llGpItem = llGpItem;
    this.llSpec = llSpec;
    this.ltAgree = ltAgree;
    this.rlAlipay = rlAlipay;
    this.rlFooter = rlFooter;
    this.rlMobileCategory = rlMobileCategory;
    this.rlSlTitle = rlSlTitle;
    this.rlWxpay = rlWxpay;
    this.rvDiscountTag = rvDiscountTag;
    this.tvAgreeProtocol = tvAgreeProtocol;
    this.tvBuyCnt = tvBuyCnt;
    this.tvDiscount = tvDiscount;
    this.tvDiscountName = tvDiscountName;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountUnit = tvDiscountUnit;
    this.tvLowestPrice = tvLowestPrice;
    this.tvMealDesc = tvMealDesc;
    this.tvMealName = tvMealName;
    this.tvMealSpecPlaceholder = tvMealSpecPlaceholder;
    this.tvTitle = tvTitle;
    this.tvTotalNum = tvTotalNum;
    this.tvTotalPrice = tvTotalPrice;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers can use it without
   * a cast; after inflate this is the freshly inflated layout, which the caller still has to place
   * in a container unless it was attached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the inflater has no parent from which to build layout params
   * for the root, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentDialogBuyPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is called on it; a
   * non-null parent still matters with false, because the inflater can then build the root's
   * layout params from it.
   */
  @NonNull
  public static FragmentDialogBuyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent, which is the view bind expects; attaching is done separately just below.
    View root = inflater.inflate(R.layout.fragment_dialog_buy_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 34 lookups and succeeds only if all of them find a view. Example: if cb_agree and
   * tv_title are both absent, bt_pay is found, the cb_agree lookup returns null, and the error
   * names cb_agree, because the search stops there and never reaches tv_title.
   */
  @NonNull
  public static FragmentDialogBuyPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup needs its own id assignment just before it; a lookup added without one would
      // report the previous view's id on failure.
      id = R.id.bt_pay;
      // findChildViewById infers its result type from the variable it is assigned to, so a view
      // with this id but of another class fails here with ClassCastException instead of the
      // missing-view error.
      Button btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_alipay;
      CheckBox cbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbAlipay == null) {
        break missingId;
      }

      id = R.id.cb_wxpay;
      CheckBox cbWxpay = ViewBindings.findChildViewById(rootView, id);
      if (cbWxpay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_meal_icon;
      ShapeableImageView ivMealIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMealIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_add;
      RelativeLayout llBatchOptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionAdd == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_container;
      LinearLayout llBatchOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionContainer == null) {
        break missingId;
      }

      id = R.id.ll_batch_option_renew;
      LinearLayout llBatchOptionRenew = ViewBindings.findChildViewById(rootView, id);
      if (llBatchOptionRenew == null) {
        break missingId;
      }

      id = R.id.ll_gp_item;
      RelativeLayout llGpItem = ViewBindings.findChildViewById(rootView, id);
      if (llGpItem == null) {
        break missingId;
      }

      id = R.id.ll_spec;
      LinearLayout llSpec = ViewBindings.findChildViewById(rootView, id);
      if (llSpec == null) {
        break missingId;
      }

      id = R.id.lt_agree;
      LinearLayout ltAgree = ViewBindings.findChildViewById(rootView, id);
      if (ltAgree == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_footer;
      RelativeLayout rlFooter = ViewBindings.findChildViewById(rootView, id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rl_mobile_category;
      LinearLayout rlMobileCategory = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileCategory == null) {
        break missingId;
      }

      id = R.id.rl_sl_title;
      RelativeLayout rlSlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSlTitle == null) {
        break missingId;
      }

      id = R.id.rl_wxpay;
      RelativeLayout rlWxpay = ViewBindings.findChildViewById(rootView, id);
      if (rlWxpay == null) {
        break missingId;
      }

      id = R.id.rv_discount_tag;
      RecyclerView rvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tv_agree_protocol;
      TextView tvAgreeProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeProtocol == null) {
        break missingId;
      }

      id = R.id.tv_buy_cnt;
      EditText tvBuyCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCnt == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_name;
      TextView tvDiscountName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountName == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_unit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price;
      TextView tvLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_meal_desc;
      TextView tvMealDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMealDesc == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_meal_spec_placeholder;
      TextView tvMealSpecPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvMealSpecPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      TextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as View, so any view class carrying the id view_line is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; the cast means a root that is not a
      // ConstraintLayout fails with ClassCastException at this point, after all its children were
      // found.
      return new FragmentDialogBuyPayBinding((ConstraintLayout) rootView, btPay, cbAgree, cbAlipay,
          cbWxpay, ivClose, ivLeft, ivMealIcon, ivRight, llBatchOptionAdd, llBatchOptionContainer,
          llBatchOptionRenew, llGpItem, llSpec, ltAgree, rlAlipay, rlFooter, rlMobileCategory,
          rlSlTitle, rlWxpay, rvDiscountTag, tvAgreeProtocol, tvBuyCnt, tvDiscount, tvDiscountName,
          tvDiscountPrice, tvDiscountUnit, tvLowestPrice, tvMealDesc, tvMealName,
          tvMealSpecPlaceholder, tvTitle, tvTotalNum, tvTotalPrice, viewLine);
    }
    // getResourceName converts the numeric id left in id into its full resource name for the
    // message; an id unknown to these resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
