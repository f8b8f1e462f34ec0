/*
 * Implements the renewal purchase flow for a spec item and a set of chosen instances, both read
 * from the launching intent. The screen loads the spec's meals and preselects the first. Buy
 * fetches that meal's discount tiers and opens a bottom sheet for payment channel, protocol
 * consent and price. Pay then makes two calls in order: createPayOrder, whose order id feeds
 * submitPayOrder, whose display content starts the payment. The three LiveData observers and the
 * click handlers share their state through fields: the chosen meal, the discount, the total, the
 * channel code and the instance list.
 */
package com.beltetec.cloud.ui.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MealDiscountViewAdapter;
import com.beltetec.cloud.adapter.SpecMealViewAdapter;
import com.beltetec.cloud.base.BasePayActivity;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.data.model.DisplayContent;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.MealDiscount;
import com.beltetec.cloud.data.model.PayChannel;
import com.beltetec.cloud.data.model.PayOrder;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.data.model.SpecMeal;
import com.beltetec.cloud.databinding.ActivityRenewBuyBinding;
import com.beltetec.cloud.ui.common.ChooseRenewInstanceActivity;
import com.beltetec.cloud.ui.dialog.DeviceDetailDialogFragment;
import com.beltetec.cloud.util.AsyncRequestUtil;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.viewModel.PayOrderViewModel;
import com.beltetec.cloud.viewModel.SpecViewModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.xuexiang.xui.utils.CollectionUtils;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.ImageLoader;
import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Relies on members it does not declare, namely loading, api and payV2, which come through
 * BasePayActivity; the fields below carry user choices from one observer or click handler to the
 * next.
 */
public class RenewBuyActivity extends BasePayActivity {
    private ActivityRenewBuyBinding binding;
    private SpecViewModel specViewModel;
    private SpecMealViewAdapter myRecycleViewAdapter;
    /**
     * Starts as the empty list handed to the meal adapter in initView; the meal observer later
     * replaces this reference with the server list and passes that to setItems.
     */
    private List<SpecMeal> specMeals;
    /**
     * Rebuilt each time a discount result arrives; the close button and the pay-order observer
     * both dismiss whichever sheet this field holds at that moment.
     */
    private BottomSheetDialog dialog = null;
    private PayOrderViewModel payOrderViewModel;

    private SpecItem selectSpecItem; //选择的规格型号
    private List<Instants.Instant> chooseInstants; //选择实例
    /**
     * Stays 2 in this class and is sent unchanged with the meal list, discount list and order
     * creation requests.
     */
    private Integer activationType = 2; //激活类型
    private SpecMeal selectSpecMeal; //选择的套餐
    /**
     * Copied from selectSpecItem in initExtra; initData is only called when it is positive.
     */
    private Long specId; //规格型号id
    /**
     * Null means the order is created without a discount id.
     */
    private MealDiscount selectDiscount; //选择的折扣
    /**
     * Written when pay is clicked and read later by the order observers, after the asynchronous
     * replies arrive, to choose the submit channel and the launch path.
     */
    private String channelCode; // 支付方式
    /**
     * Recomputed whenever the sheet is built or the quantity text changes; pay is refused while it
     * is zero or negative.
     */
    private Float totalPrice = 0.0f; //总价
    /**
     * Only created when the discount list is non-empty; the quantity watcher uses it only on that
     * same non-empty branch.
     */
    private MealDiscountViewAdapter discountViewAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRenewBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setLeftClickListener(v -> finish());

        // Order matters: observers are registered and the meal adapter exists before initExtra
        // fires the first request, so the meal reply has somewhere to land.
        initViewModel();
        initView();
        initExtra();
    }

    /**
     * Registers three observers that form a chain: meal list, then (after Buy) discount tiers that
     * build the pay sheet, then order creation, whose order id triggers order submission, whose
     * reply launches payment.
     */
    private void initViewModel() {
        specViewModel = new ViewModelProvider(this).get(SpecViewModel.class);
        specViewModel.addContext(this);

        payOrderViewModel = new ViewModelProvider(this).get(PayOrderViewModel.class);
        payOrderViewModel.addContext(this);

        specViewModel.getSpecMealResult().observe(this, specMealResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (specMealResult == null) {
                return;
            }
            if (specMealResult.getError() != null) {
                XToastUtils.toast(specMealResult.getError(), Toast.LENGTH_SHORT);
            }
            if (specMealResult.getSuccess() != null) {
                Log.i("HomeFragment", "onChanged: " + specMealResult.getSuccess());
                specMeals = specMealResult.getSuccess();
                // Preselects the first meal both in the field and on the item itself, so Buy finds
                // exactly one selected meal without any tap; an empty list leaves the previous
                // selection untouched.
                if (!CollectionUtils.isEmpty(specMeals)) {
                    selectSpecMeal = specMeals.get(0);
                    specMeals.get(0).setSelect(true);
                }

                myRecycleViewAdapter.setItems(specMeals);
            }
        });

        // Each non-null success builds a new bottom sheet from scratch, using selectSpecMeal,
        // selectSpecItem and chooseInstants as they stand when the reply arrives.
        specViewModel.getMealDisCountResult().observe(this, result -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                XToastUtils.toast(result.getError(), Toast.LENGTH_SHORT);
            }
            if (result.getSuccess() != null) {
                List<MealDiscount> mealDiscounts = result.getSuccess();

                dialog = new BottomSheetDialog(this);
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_buy_pay, null);
                TextView tv_title = view.findViewById(R.id.tv_title); //标题
                ShapeableImageView iv_meal_icon = view.findViewById(R.id.iv_meal_icon); //套餐图标
                TextView tv_meal_spec_placeholder = view.findViewById(R.id.tv_meal_spec_placeholder); // 能配置内容占位
                TextView tv_meal_name = view.findViewById(R.id.tv_meal_name); //套餐名称
                TextView tv_meal_desc = view.findViewById(R.id.tv_meal_desc); //套餐描述
                TextView tv_buy_cnt = view.findViewById(R.id.tv_buy_cnt); //购买数量
                ImageView iv_left = view.findViewById(R.id.iv_left); //减少数量
                ImageView iv_right = view.findViewById(R.id.iv_right); //增加数量
                ImageView iv_close = view.findViewById(R.id.iv_close); //关闭

                // For a renewal the quantity controls are hidden, so the quantity text stays at
                // its layout value or the "1" set below and the billed count comes from the number
                // of chosen instances.
                iv_left.setVisibility(View.GONE);
                iv_right.setVisibility(View.GONE);
                tv_buy_cnt.setVisibility(View.GONE);

                LinearLayout ll_batch_option = view.findViewById(R.id.ll_batch_option_renew);
                RelativeLayout rl_wxpay = view.findViewById(R.id.rl_wxpay); //微信支付
                RelativeLayout rl_alipay = view.findViewById(R.id.rl_alipay); //支付宝支付
                CheckBox cb_wxpay = view.findViewById(R.id.cb_wxpay); //微信支付
                CheckBox cb_alipay = view.findViewById(R.id.cb_alipay); //支付宝支付

                TextView tv_agree_protocol = view.findViewById(R.id.tv_agree_protocol); //用户协议
                CheckBox cb_agree = view.findViewById(R.id.cb_agree); //是否同意协议

                RelativeLayout ll_gp_item = view.findViewById(R.id.ll_gp_item);
                TextView tv_lowest_price = view.findViewById(R.id.tv_lowest_price); //套餐的最低价
                TextView tv_total_price = view.findViewById(R.id.tv_total_price); //套餐的总价
                TextView tv_total_num = view.findViewById(R.id.tv_total_num); //套餐数量
                TextView tv_discount = view.findViewById(R.id.tv_discount); //折扣说起
                TextView tv_discount_price = view.findViewById(R.id.tv_discount_price); //优惠金额

                Button bt_pay = view.findViewById(R.id.bt_pay);
                RecyclerView rv_discount_tag = view.findViewById(R.id.rv_discount_tag); //折扣标签

                View view_line = view.findViewById(R.id.view_line);
                // Both channel rows start visible and each is hidden when the channel check for
                // its code fails; isShowWxPay records whether the "wx" row remains, which decides
                // the reordering below.
                rl_wxpay.setVisibility(View.VISIBLE);
                rl_alipay.setVisibility(View.VISIBLE);
                boolean isShowWxPay = true;
                if (!AsyncRequestUtil.checkSupportPayChannel(this, "alipay")) {
                    rl_alipay.setVisibility(View.GONE);
                }
                if (!AsyncRequestUtil.checkSupportPayChannel(this, "wx")) {
                    rl_wxpay.setVisibility(View.GONE);
                    isShowWxPay = false;
                }

                //如果有渠道配置，根据渠道配置选择优先级
                String payChannelListStr = SpUtils.getString(this, "payChannelList", "");
                List<PayChannel> payChannelList = null;
                // The stored preference is a JSON array; the TypeToken keeps the generic element
                // type so Gson builds PayChannel objects rather than maps.
                if (!TextUtils.isEmpty(payChannelListStr)) {
                    Type type = new TypeToken<List<PayChannel>>() {
                    }.getType();
                    payChannelList = new Gson().fromJson(payChannelListStr, type);
                }
                // Only the first configured channel counts: if its code is "wx" that box starts
                // checked; an empty, missing or differently coded list falls through to "alipay".
                if (payChannelList != null && !payChannelList.isEmpty()
                        && "wx".equals(payChannelList.get(0).getCode())) {
                    cb_wxpay.setChecked(true);
                    cb_alipay.setChecked(false);
                } else {
                    //否则默认选择支付宝支付，并排在微信支付前面
                    cb_wxpay.setChecked(false);
                    cb_alipay.setChecked(true);
                    // Swaps the two rows: both are removed, then "alipay" goes in at the smaller
                    // of their old indexes and "wx" right after it, e.g. old indexes wx 0, alipay
                    // 1 give alipay 0, wx 1.
                    if (isShowWxPay) {
                        int indexA = ll_batch_option.indexOfChild(rl_wxpay);
                        int indexB = ll_batch_option.indexOfChild(rl_alipay);
                        ll_batch_option.removeView(rl_wxpay);
                        ll_batch_option.removeView(rl_alipay);
                        ll_batch_option.addView(rl_alipay, Math.min(indexA, indexB));
                        ll_batch_option.addView(rl_wxpay, Math.min(indexA, indexB) + 1);
                    }
                }

                tv_title.setText(getString(R.string.renew_buy_title));
                // The shown count is the number of chosen instances, e.g. 3 instances give the
                // format argument 3.
                tv_total_num.setText(String.format(getString(R.string.renew_buy_payment_cnt), chooseInstants.size()));
                tv_meal_name.setText(selectSpecMeal.getMealName());
                // Memory and storage are formatted as the raw values with "G" appended, e.g.
                // memory 4 becomes "4G".
                tv_meal_desc.setText(String.format(getString(R.string.renew_buy_meal_desc),
                        selectSpecItem.getCpuCore(), selectSpecItem.getMemory() + "G", selectSpecItem.getStorage() + "G", selectSpecItem.getSystemVersion()));

                // Shows the spec icon when a URL is present, falling back to the bundled device
                // image while loading; otherwise shows the spec name as text, or an empty string
                // when the name is empty.
                if (!TextUtils.isEmpty(selectSpecItem.getSpecIcon())) {
                    iv_meal_icon.setVisibility(View.VISIBLE);
                    tv_meal_spec_placeholder.setVisibility(View.GONE);
                    ImageLoader.get().loadImage(iv_meal_icon, selectSpecItem.getSpecIcon(), ResUtils.getDrawable(this, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
                } else {
                    iv_meal_icon.setVisibility(View.GONE);
                    tv_meal_spec_placeholder.setVisibility(View.VISIBLE);
                    tv_meal_spec_placeholder.setText(TextUtils.isEmpty(selectSpecItem.getSpecName()) ? "" : selectSpecItem.getSpecName());
                }

                // With tiers, the single-price row is hidden and a one-column tier list is shown
                // instead; without tiers the else branch shows only the meal price.
                if (!CollectionUtils.isEmpty(mealDiscounts)) {
                    ll_gp_item.setVisibility(View.GONE);
                    view_line.setVisibility(View.VISIBLE);
                    rv_discount_tag.setVisibility(View.VISIBLE);

                    GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
                    layoutManager.setAutoMeasureEnabled(true); // 设置为 true 以启用自动测量
                    layoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    rv_discount_tag.setLayoutManager(layoutManager);
                    rv_discount_tag.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 8f), DensityUtils.dp2px(this, 8f)));

                    // Quantity is forced to "1", so the count matched against tiers equals the
                    // instance count, e.g. 1 × 3 instances = 3.
                    tv_buy_cnt.setText("1");
                    int mealCount = Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                    //循环mealDiscounts， 看看mealCount在哪个起止范围内,匹对上选择， 对上的那个套餐就选择
                    List<MealDiscount> matchDiscounts = mealDiscounts.stream()
                            .filter(md -> md.getStartNum() <= mealCount && md.getEndNum() >= mealCount)
                            .collect(Collectors.toList());

                    // Tier ranges are inclusive on both ends: tiers 1–2 and 3–10 with a count of 3
                    // match only the second.
                    if (!CollectionUtils.isEmpty(matchDiscounts)) {
                        // Marking the match before the adapter is built makes the list open with
                        // that tier selected.
                        matchDiscounts.get(0).setSelect(true);
                        // Repeats the same filter, so this is the same tier object that was just
                        // marked.
                        selectDiscount = mealDiscounts.stream()
                                .filter(md -> md.getStartNum() <= mealCount && md.getEndNum() >= mealCount)
                                .collect(Collectors.toList())
                                .get(0);
                        // Total is tier price × quantity × instances, e.g. 20 × 1 × 3 = 60.
                        totalPrice = selectDiscount.getPrice() * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                        tv_total_price.setText(CommonUtil.formatPrice(totalPrice));
                        // The savings row appears only when the tier price differs from the meal
                        // price; savings are (meal price − tier price) × quantity × instances,
                        // e.g. (25 − 20) × 1 × 3 = 15.
                        if (!Objects.equals(selectSpecMeal.getPrice(), selectDiscount.getPrice())) {
                            tv_discount.setVisibility(View.VISIBLE);
                            tv_discount_price.setVisibility(View.VISIBLE);
                            tv_discount_price.setText(CommonUtil.formatPrice((selectSpecMeal.getPrice() - selectDiscount.getPrice()) * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size()));
                        } else {
                            tv_discount.setVisibility(View.GONE);
                            tv_discount_price.setVisibility(View.GONE);
                        }
                    } else {
                        // No tier covers the count, so the plain meal price is used, e.g. 25 × 1 ×
                        // 3 = 75, and the savings row is hidden.
                        totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                        tv_total_price.setText(CommonUtil.formatPrice(totalPrice));
                        tv_discount.setVisibility(View.GONE);
                        tv_discount_price.setVisibility(View.GONE);
                    }

                    discountViewAdapter = new MealDiscountViewAdapter(this, mealDiscounts);
                    // Single selection keeps at most one tier highlighted; selection is driven by
                    // the quantity watcher through selectItem rather than by the list's own taps.
                    discountViewAdapter.setSingle(true); //设置单选
                    discountViewAdapter.setItemClick(false);
                    rv_discount_tag.setAdapter(discountViewAdapter);
                    // Runs after the list is laid out and scrolls to the last tier; with no items
                    // nothing is scrolled.
                    rv_discount_tag.post(() -> {
                        // 确保 RecyclerView 已经测量并布局完成
                        // 这里确保适配器是有数据的
                        RecyclerView.Adapter adapter = rv_discount_tag.getAdapter();
                        if (adapter != null) {
                            int itemCount = adapter.getItemCount();
                            if (itemCount > 0) {
                                rv_discount_tag.scrollToPosition(itemCount - 1);
                            }
                        }
                    });
                } else {
                    ll_gp_item.setVisibility(View.VISIBLE);
                    rv_discount_tag.setVisibility(View.GONE);
                    tv_discount.setVisibility(View.GONE);
                    tv_discount_price.setVisibility(View.GONE);
                    // Without tiers the meal price is shown as the lowest price and the total is
                    // meal price × quantity × instances.
                    tv_lowest_price.setText(CommonUtil.formatPrice(selectSpecMeal.getPrice()));
                    //计算总价
                    totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                    tv_total_price.setText(CommonUtil.formatPrice(totalPrice));
                    // Cleared so the order is created without a discount id.
                    selectDiscount = null;
                }


                bt_pay.setEnabled(true);
                // Reacts to any change of the quantity text, including those made by the minus and
                // plus buttons and the focus clamp, recomputing tier, total and savings.
                tv_buy_cnt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s)) {
                            // Rewriting the text from inside afterTextChanged fires this watcher
                            // again with the replacement value.
                            if ("0".equals(s.toString())) {
                                tv_buy_cnt.setText("1");
                            }

                            // The minus button is disabled at 1 or below, so the quantity cannot
                            // be stepped under 1 from here.
                            if (Integer.parseInt(s.toString()) <= 1) {
                                iv_left.setEnabled(false);
                                iv_left.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_disable));
                            } else {
                                iv_left.setEnabled(true);
                                iv_left.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_enable));
                            }
                            // Values above 500 are replaced by "500", which again re-enters the
                            // watcher.
                            if (Integer.parseInt(s.toString()) > 500) {
                                tv_buy_cnt.setText("500");
                            }

                            //选择折扣
                            int selectCount = Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();

                            // The tier is matched against quantity × instances, e.g. quantity 2
                            // with 3 instances matches against 6.
                            if (!CollectionUtils.isEmpty(mealDiscounts)) {
                                // Takes the first tier whose inclusive range covers the count and
                                // moves the adapter's highlight to it.
                                selectDiscount = mealDiscounts.stream()
                                        .filter(md -> md.getStartNum() <= selectCount && md.getEndNum() >= selectCount)
                                        .collect(Collectors.toList())
                                        .get(0);
                                discountViewAdapter.selectItem(selectDiscount, false);
                            }
                            //计算总价
                            if (selectDiscount != null) {
                                // With a tier selected, total and savings both use the tier price
                                // and the savings row is shown; the savings are (meal price − tier
                                // price) × quantity × instances.
                                totalPrice = selectDiscount.getPrice() * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                                tv_total_price.setText(CommonUtil.formatPrice(totalPrice));
                                tv_discount.setVisibility(View.VISIBLE);
                                tv_discount_price.setVisibility(View.VISIBLE);
                                tv_discount_price.setText(CommonUtil.formatPrice((selectSpecMeal.getPrice() - selectDiscount.getPrice()) * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size()));
                            } else {
                                // Without a tier the meal price alone sets the total and the
                                // savings row is hidden.
                                totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tv_buy_cnt.getText().toString()) * chooseInstants.size();
                                tv_total_price.setText(CommonUtil.formatPrice(totalPrice));
                                tv_discount.setVisibility(View.GONE);
                                tv_discount_price.setVisibility(View.GONE);
                            }
                        } else {
                            // Empty text only disables the minus button; the total keeps its last
                            // value until a number is entered.
                            iv_left.setEnabled(false);
                            iv_left.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_disable));
                        }
                    }
                });

                // On losing focus an empty value or one below 1 becomes "1" and one above 500
                // becomes "500"; on gaining focus the cursor is moved to the end of the text.
                tv_buy_cnt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b) {
                            if (TextUtils.isEmpty(tv_buy_cnt.getText().toString()) || Integer.parseInt(tv_buy_cnt.getText().toString()) < 1) {
                                tv_buy_cnt.setText("1");
                            }
                            if (Integer.parseInt(tv_buy_cnt.getText().toString()) > 500) {
                                tv_buy_cnt.setText("500");
                            }
                        } else {
                            CharSequence text = tv_buy_cnt.getText();
                            if (text != null && text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                });

                // A press outside the quantity field hides the keyboard and clears its focus,
                // which runs the focus clamp above.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (KeyboardUtils.isShouldHideKeyboard(tv_buy_cnt, event)) {
                                ViewUtils.hideKeyboard(tv_buy_cnt);
                                tv_buy_cnt.clearFocus();
                            }
                        }
                        // Returning false lets the touch continue to the sheet's other views.
                        return false;
                    }
                });

                // Treats empty text as 1 and steps down only while the value is above 1, so it
                // never writes 0.
                iv_left.setOnClickListener(v -> {
                    String numStr = tv_buy_cnt.getText().toString();
                    if (TextUtils.isEmpty(numStr)) {
                        numStr = "1";
                    }
                    int num = Integer.parseInt(numStr);
                    if (num > 1) {
                        tv_buy_cnt.setText("" + (num - 1));
                    }
                });

                // Treats empty text as 1 and steps up while the value is below 100; at 100 or more
                // it writes "100".
                iv_right.setOnClickListener(v -> {
                    String numStr = tv_buy_cnt.getText().toString();
                    if (TextUtils.isEmpty(numStr)) {
                        numStr = "1";
                    }
                    int num = Integer.parseInt(numStr);
                    if (num < 100) {
                        tv_buy_cnt.setText("" + (num + 1));
                    } else {
                        tv_buy_cnt.setText("100");
                    }
                });

                iv_close.setOnClickListener(v -> {
                    dialog.dismiss();
                });

                // Row and checkbox clicks both force exactly one box checked; a tap on an already
                // checked box re-checks it instead of clearing it.
                rl_wxpay.setOnClickListener(v -> {
                    cb_wxpay.setChecked(true);
                    cb_alipay.setChecked(false);
                });
                rl_alipay.setOnClickListener(v -> {
                    cb_wxpay.setChecked(false);
                    cb_alipay.setChecked(true);
                });
                cb_wxpay.setOnClickListener(v -> {
                    cb_wxpay.setChecked(true);
                    cb_alipay.setChecked(false);
                });
                cb_alipay.setOnClickListener(v -> {
                    cb_wxpay.setChecked(false);
                    cb_alipay.setChecked(true);
                });
                // Opens the protocol preview, passing the agreement type through the
                // "agreementType" extra.
                tv_agree_protocol.setOnClickListener(v -> {
                    Intent intent = new Intent(this, ProtocolPreviewActivity.class);
                    intent.putExtra("agreementType", "lxysjgmfwxy");
                    startActivity(intent);
                });

                // Checks run in order: consent first, then a non-empty quantity, then a positive
                // total; the first failure shows its toast and stops.
                bt_pay.setOnClickListener(v -> {
                    if (!cb_agree.isChecked()) {
                        XToastUtils.toast(getString(R.string.renew_buy_please_agree_protocol));
                        return;
                    }
                    if (TextUtils.isEmpty(tv_buy_cnt.getText().toString())) {
                        XToastUtils.toast(getString(R.string.renew_buy_please_input_num));
                        return;
                    }
                    if (totalPrice <= 0) {
                        XToastUtils.toast(getString(R.string.renew_buy_please_input_num));
                        return;
                    }
                    // The chosen channel is stored in the field rather than passed along, because
                    // the order observers read it after the asynchronous replies arrive.
                    if (cb_wxpay.isChecked()) {
                        channelCode = "wx";
                    }
                    if (cb_alipay.isChecked()) {
                        channelCode = "alipay";
                    }
                    //提交订单信息

                    if (loading != null) {
                        // The loading dialog stays up through both order calls; the order
                        // observers dismiss it on failure or once the pay-order reply arrives.
                        loading.show();
                    }
                    //创建订单
                    Long discountId = null;
                    // Sends the tier id only when a tier is selected; otherwise discountId stays
                    // null.
                    if (selectDiscount != null) {
                        discountId = selectDiscount.getId();
                    }
                    // Instance ids are joined with commas in list order, e.g. ids 7 and 9 give
                    // "7,9".
                    String instantIds = chooseInstants.stream()
                            .map(instant -> String.valueOf(instant.getId()))
                            .collect(Collectors.joining(","));
                    // Codes are joined the same way and in the same order, so the nth id and the
                    // nth code belong to the same instance.
                    String instantCodes = chooseInstants.stream()
                            .map(Instants.Instant::getInstanceCode)
                            .collect(Collectors.joining(","));
                    // The buy count sent is the number of instances, not the quantity text.
                    Integer buyCnt = chooseInstants.size();
                    // The reply arrives in the comOperationResult observer, which turns the new
                    // order id into a submit call.
                    payOrderViewModel.createPayOrder(activationType, selectSpecItem.getId(), selectSpecMeal.getMealId(), selectSpecMeal.getId(), discountId, buyCnt, totalPrice, instantIds, instantCodes);
                });

                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The transparent sheet background is applied after show.
                WidgetUtils.transparentBottomSheetDialogBackground(dialog);
            }
        });

        // A success carries the new order id as an Integer; a positive id is submitted with the
        // stored channel code and "1", and the loading dialog is left up for the pay-order
        // observer to close.
        payOrderViewModel.getComOperationResult().observe(this, comOperationResult -> {
            if (comOperationResult == null) {
                if (loading != null) {
                    loading.dismiss();
                }
                return;
            }
            if (comOperationResult.getError() != null) {
                if (loading != null) {
                    loading.dismiss();
                }
                XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
            }
            if (comOperationResult.getSuccess() != null) {
                Integer orderId = (Integer) comOperationResult.getSuccess().getObject();
                // A zero or negative id means no order was created, so the flow stops here with a
                // toast.
                if (orderId <= 0) {
                    XToastUtils.toast(getString(R.string.renew_buy_pay_order_create_fail));
                    if (loading != null) {
                        loading.dismiss();
                    }
                    return;
                } else {
                    payOrderViewModel.submitPayOrder(orderId, channelCode, "1");
                }
            }
        });

        // Any reply closes the loading dialog; a pay order with display content then launches
        // payment for the channel chosen at pay time.
        payOrderViewModel.getPayOrderResult().observe(this, payOrderResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (payOrderResult == null) {
                return;
            }
            if (payOrderResult.getError() != null) {
                XToastUtils.toast(payOrderResult.getError(), Toast.LENGTH_SHORT);
            }
            if (payOrderResult.getSuccess() != null) {
                PayOrder payOrder = payOrderResult.getSuccess();
                if (payOrder != null) {
                    // For "wx" this string is parsed as JSON into DisplayContent; for "alipay" it
                    // is passed to payV2 as is.
                    String displayContent = payOrder.getDisplayContent();
                    // Each PayReq field is copied one to one from the parsed content before the
                    // request is sent through the inherited api.
                    if ("wx".equals(channelCode)) {
                        Gson gson = new Gson();
                        DisplayContent displayContentObj = gson.fromJson(displayContent, DisplayContent.class);
                        XLog.i("displayContent:" + displayContentObj);
                        final PayReq req = new PayReq();
                        req.appId = displayContentObj.getAppid();
                        req.partnerId = displayContentObj.getPartnerId();
                        req.prepayId = displayContentObj.getPrepayId();
                        req.packageValue = displayContentObj.getPackageValue();
                        req.nonceStr = displayContentObj.getNoncestr();
                        req.timeStamp = displayContentObj.getTimestamp();
                        req.sign = displayContentObj.getSign();
                        api.sendReq(req);
                    } else if ("alipay".equals(channelCode)) {
                        //调用支付宝支付
                        payV2(displayContent);
                    } else {
                        XToastUtils.toast(getString(R.string.renew_buy_payment_type_not_supported));
                    }
                    // The pay sheet closes once payment is launched or the channel is rejected; a
                    // null pay order leaves it open.
                    dialog.dismiss();
                } else {
                    XToastUtils.toast(getString(R.string.renew_buy_payment_failed));
                }
            }
        });
    }

    /**
     * Builds the one-column meal list and wires Buy, device change and device detail; the list
     * starts empty until the meal observer fills it.
     */
    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setAutoMeasureEnabled(true); // 设置为 true 以启用自动测量
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(layoutManager);

        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10f), DensityUtils.dp2px(this, 10f)));
        specMeals = new ArrayList<>();
        myRecycleViewAdapter = new SpecMealViewAdapter(this, specMeals);
        myRecycleViewAdapter.setSingle(true);
        myRecycleViewAdapter.setOnItemClickListener(new SpecMealViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SpecMeal specMeal) {
                // Only a tap that leaves the meal selected updates the field; a tap that clears it
                // keeps the previous meal in selectSpecMeal.
                if (specMeal != null && specMeal.isSelect()) {
                    selectSpecMeal = specMeal;
                }
            }
        });

        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);
        // Buy reads the selection from the adapter items, requires exactly one selected meal and
        // requests its discount tiers; the reply builds the pay sheet in the discount observer.
        binding.btnBuy.setOnClickListener(v -> {
            List<SpecMeal> collectList = myRecycleViewAdapter.getSpecMeals().stream()
                    .filter(SpecMeal::isSelect)
                    .collect(Collectors.toList());
            if (collectList.isEmpty()) {
                XToastUtils.toast(getString(R.string.renew_buy_toast_select_meal));
                return;
            }
            if (collectList.size() > 1) {
                XToastUtils.toast(getString(R.string.renew_buy_toast_select_one_meal));
                return;
            }
            //获取这个套餐的可选折扣信息
            specViewModel.getPhoneDiscountStepListByMealSpecId(collectList.get(0).getId(), activationType);
        });

        // Opens the instance chooser with the current instances attached as a Serializable extra.
        binding.tvChange.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChooseRenewInstanceActivity.class);
            intent.putExtra("type", "renew-buy");
            intent.putExtra("selectedInstants", (Serializable) chooseInstants);
            startActivity(intent);
        });
        // Shows the chosen instances in a dialog; the link is only visible when more than one
        // instance is chosen.
        binding.tvDetail.setOnClickListener(v -> {
            DeviceDetailDialogFragment dialog = new DeviceDetailDialogFragment();
            dialog.setInstantList(chooseInstants);
            dialog.show(getSupportFragmentManager(), "DeviceDetailDialogFragment");
        });
    }


    /**
     * setIntent is needed so initExtra reads the new extras instead of the ones from the original
     * launch; the meal list is then requested again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initExtra();
    }

    /**
     * Reads the spec item and instances from the current intent, updates the device row to match,
     * and requests meals when the spec id is positive.
     */
    private void initExtra() {
        Intent intent = getIntent();
        selectSpecItem = (SpecItem) intent.getSerializableExtra("selectSpecItem"); //选择的规格型号
        // The spec item extra is dereferenced here, so it must be present in the intent.
        specId = selectSpecItem.getId();
        // A null or empty instance list takes the "nothing chosen" branch below.
        chooseInstants = (List<Instants.Instant>) intent.getSerializableExtra("chooseInstants"); //选择实例
        binding.ivRenewRight.setVisibility(View.GONE);
        // With instances chosen the row shows the active icon and the change link, and its own
        // click is removed so only the change link opens the chooser.
        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device);
            binding.tvChange.setVisibility(View.VISIBLE);
            if (chooseInstants.size() == 1) {
                Instants.Instant instant = chooseInstants.get(0);
                if (!TextUtils.isEmpty(instant.getUserInstanceName())) {
                    binding.tvAuthSelect.setText(instant.getUserInstanceName());
                } else {
                    // Without a user name, the part of the instance code after the last "-" is
                    // shown, e.g. "ab-cd-123" gives "123"; a code with no "-" is shown in full.
                    binding.tvAuthSelect.setText(instant.getInstanceCode().substring(instant.getInstanceCode().lastIndexOf("-") + 1));
                }
                binding.tvDetail.setVisibility(View.GONE);
            } else if (chooseInstants.size() > 1) {
                binding.tvAuthSelect.setText(String.format(getString(R.string.common_selected_device), chooseInstants.size()));
                binding.tvDetail.setVisibility(View.VISIBLE);
            }
            binding.rlSelectDevice.setOnClickListener(null);
        } else {
            //显示箭头
            binding.ivRenewRight.setVisibility(View.VISIBLE);
            // With no instances the row shows the grey icon, the arrow and a hint, and tapping it
            // opens the chooser with no preselection.
            binding.ivSelectDevice.setImageResource(R.mipmap.ic_authorized_device_gray);
            binding.tvDetail.setVisibility(View.GONE);
            binding.tvChange.setVisibility(View.GONE);
            binding.tvAuthSelect.setText(getString(R.string.common_select_device_tip));
            binding.rlSelectDevice.setOnClickListener(v -> {
                Intent intentRenew = new Intent(this, ChooseRenewInstanceActivity.class);
                intentRenew.putExtra("type", "renew-buy");
                startActivity(intentRenew);
            });
        }
        // A null or non-positive spec id skips loading, leaving the meal list empty.
        if (specId != null && specId > 0) {
            initData();
        }
    }

    /**
     * Requests the meal list for the current spec id and activation type; the meal observer
     * receives the reply and preselects its first entry.
     */
    public void initData() {
        specViewModel.getPhoneMealSpecList(specId, activationType);
    }

}
