/*
 * Runs a purchase screen where each choice loads the next list. Spec groups arrive as tabs, and a
 * selected tab loads its specs into a horizontal gallery. The chosen spec loads meal packages, and
 * the buy button fetches discount tiers and opens a bottom-sheet order dialog. Every step is a
 * LiveData observer that writes shared selection fields (selectSpecItem, selectSpecMeal,
 * selectDiscount, totalPrice, channelCode), which later steps read back. Payment takes two
 * requests: createPayOrder returns an order id, which is then submitted with the chosen channel
 * code, and the returned display content starts the matching pay SDK.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.internal.EdgeToEdgeUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.MealDiscountViewAdapter;
import com.beltetec.cloud.adapter.SpecMealViewAdapter;
import com.beltetec.cloud.adapter.SpecTagViewAdapter;
import com.beltetec.cloud.base.BasePayActivity;
import com.beltetec.cloud.base.ProtocolPreviewActivity;
import com.beltetec.cloud.component.SpacesItemDecoration;
import com.beltetec.cloud.custom.GalleryLayoutManager;
import com.beltetec.cloud.data.model.DisplayContent;
import com.beltetec.cloud.data.model.MealDiscount;
import com.beltetec.cloud.data.model.PayChannel;
import com.beltetec.cloud.data.model.PayOrder;
import com.beltetec.cloud.data.model.SpecGroup;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.data.model.SpecMeal;
import com.beltetec.cloud.data.result.SpecGroupResult;
import com.beltetec.cloud.databinding.ActivityBuyBinding;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The fields loading and api and the method payV2 are not declared here, so they come from
 * BasePayActivity. This class uses them to show a spinner and to launch payment.
 */
public class BuyActivity extends BasePayActivity {
    private SpecViewModel specViewModel;
    private PayOrderViewModel payOrderViewModel;
    private SpecTagViewAdapter specTagViewAdapter;
    private SpecMealViewAdapter myRecycleViewAdapter;
    private MealDiscountViewAdapter discountViewAdapter;
    /**
     * Filled by the spec-group observer in initTabLayout and indexed by tab position in
     * onTabSelected. The tabs must therefore be added in the same order as this list.
     */
    private List<SpecGroup> groups;
    //规格肩带列表
    private List<SpecItem> specItems;
    //规格套餐列表
    private List<SpecMeal> specMeals;
    private ActivityBuyBinding binding;
    //弹窗
    private BottomSheetDialog dialog = null;
    /**
     * Id of the selected spec. initData sends it with activationType to load that spec's meal
     * list.
     */
    private Long specId;
    private String specName;
    /**
     * Read from the intent by initExtra, defaulting to 1. It picks the buy button label, and it
     * goes with the meal-list request, the discount-tier request and createPayOrder.
     */
    private Integer activationType;
    /**
     * Set only when the pay button is clicked, from whichever checkbox is ticked. The
     * payment-result observer reads it to choose between the two launch paths.
     */
    private String channelCode;
    /**
     * Kept in step with the gallery: set to the first spec when the list loads, and replaced on
     * each tag click. The dialog reads its icon, name and hardware fields.
     */
    private SpecItem selectSpecItem;
    /**
     * Set to the first meal on load and replaced when a meal is clicked into the selected state.
     * Its price is the full unit price used when no discount tier applies.
     */
    private SpecMeal selectSpecMeal;
    /**
     * Null when there are no tiers or when the typed quantity falls inside no tier's range. In
     * that case pricing falls back to the meal price, and createPayOrder gets a null step id.
     */
    private MealDiscount selectDiscount;
    /**
     * Unit price times quantity, recomputed whenever the tier or quantity changes. The pay click
     * refuses to create an order while this is zero or below.
     */
    private Float totalPrice = 0F;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the window behind the system bars, so the insets listener below must pad the
        // content by hand.
        EdgeToEdgeUtils.applyEdgeToEdge(getWindow(), true, R.color.bg_primary, 0);
        binding = ActivityBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //绑定点击事件
        binding.ivBack.setOnClickListener(view -> finish());

        // Uses 70% of the stable bottom inset. With a 40px inset, llBottom gets 28px of bottom
        // padding, and nsvBuy gets a 28px + 75dp bottom margin and an 80dp top margin, keeping the
        // scroll area between the header and the bottom bar.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
            int bottom = insets.getStableInsetBottom();
            binding.llBottom.setPadding(0, 0, 0, (int) (bottom * 0.7f));

            // The params are built fresh on each inset pass, so nsvBuy ends up with only
            // match-parent size and these two margins.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.bottomMargin = (int) (bottom * 0.7f) + CommonUtil.dip2px(this, 75);
            layoutParams.topMargin = CommonUtil.dip2px(this, 80);
            binding.nsvBuy.setLayoutParams(layoutParams);

            // Returns the insets unconsumed so child views still receive them.
            return insets;
        });

        // initViewModel must run first, because initTabLayout observes specViewModel and
        // immediately asks it for spec groups. initView then creates the adapters that the
        // observers fill.
        initViewModel();
        initTabLayout();
        initView();
        //处理传入的参数
        initExtra();
    }

    @Override
    protected void initStatusBarStyle() {
        // Overrides the base class's status bar styling with a plain white bar.
        getWindow().setStatusBarColor(getColor(R.color.white));
    }

    /**
     * Registers one observer for each request. Together they carry the chain: groups, then specs,
     * then meals, then discount tiers and the dialog, then order creation, then payment.
     */
    private void initViewModel() {
        specViewModel = new ViewModelProvider(this).get(SpecViewModel.class);
        specViewModel.addContext(this);
        payOrderViewModel = new ViewModelProvider(this).get(PayOrderViewModel.class);
        payOrderViewModel.addContext(this);

        //获取套餐列表
        specViewModel.getSpecMealResult().observe(this, specMealResult -> {
            // The spinner is dismissed before any other check, so a null, error or success result
            // always clears it.
            if (loading != null) {
                loading.dismiss();
            }
            // Error and success are checked independently, so a result carrying both shows the
            // toast and still applies the list.
            if (specMealResult == null){
                return;
            }
            if (specMealResult.getError() != null) {
                XToastUtils.toast(specMealResult.getError(), Toast.LENGTH_SHORT);
            }
            if (specMealResult.getSuccess() != null) {
                Log.i("HomeFragment", "onChanged: " + specMealResult.getSuccess());
                specMeals  = specMealResult.getSuccess();
                // A non-empty list preselects and marks its first meal, so the adapter draws it
                // checked and the buy button can proceed. An empty list shows the stateful
                // placeholder and disables buying. The adapter is handed the list in both cases.
                if (!CollectionUtils.isEmpty(specMeals)){
                    selectSpecMeal = specMeals.get(0);
                    specMeals.get(0).setSelect(true);
                    binding.llStateful.setVisibility(View.GONE);
                    binding.rvDeviceManager.setVisibility(View.VISIBLE);
                    binding.btnBuy.setEnabled(true);
                }else {
                    binding.llStateful.setVisibility(View.VISIBLE);
                    binding.rvDeviceManager.setVisibility(View.GONE);
                    binding.btnBuy.setEnabled(false);
                }
                myRecycleViewAdapter.setItems(specMeals);
            }
        });

        specViewModel.getSpecListResult().observe(this, specGroupResult -> {
            if (specGroupResult == null) {
                return;
            }
            if (specGroupResult.getError() != null) {
                XToastUtils.toast(specGroupResult.getError(), Toast.LENGTH_SHORT);
            }
            if (specGroupResult.getSuccess() != null) {
                specItems  = specGroupResult.getSuccess();
                if (specItems == null) {
                    specItems = new ArrayList<>();
                }
                // Preselects the first spec and fills the header from it just as a tag click does.
                // The chain then continues through initData, which requests that spec's meals.
                if (!CollectionUtils.isEmpty(specItems)){
                    specItems.get(0).setSelect(true);
                    selectSpecItem = specItems.get(0);
                    specId = selectSpecItem.getId();
                    binding.tvSpecName.setText(selectSpecItem.getSpecName());
                    if (TextUtils.isEmpty(selectSpecItem.getCopywriter())){
                        // Used when the spec has no copywriter text. It formats CPU cores, memory
                        // and storage with a "G" suffix, and the system version; a memory of 4
                        // shows as "4G".
                        binding.tvSpecDesc.setText(String.format(getString(R.string.renew_buy_meal_desc),
                                selectSpecItem.getCpuCore(), selectSpecItem.getMemory() + "G", selectSpecItem.getStorage() + "G",
                                selectSpecItem.getSystemVersion()));
                    }else {
                        binding.tvSpecDesc.setText(selectSpecItem.getCopywriter());
                    }
                    if (!TextUtils.isEmpty(selectSpecItem.getCardUrl())){
                        // Loads the remote card image when a URL is present and keeps the bundled
                        // drawable as the placeholder. Otherwise it sets the bundled image
                        // directly; the background image below follows the same rule.
                        ImageLoader.get().loadImage(binding.ivSpecV, selectSpecItem.getCardUrl(),
                                ResUtils.getDrawable(this, R.mipmap.ic_spec_v), DiskCacheStrategyEnum.AUTOMATIC);
                    }else {
                        binding.ivSpecV.setImageResource(R.mipmap.ic_spec_v);
                    }
                    if (!TextUtils.isEmpty(selectSpecItem.getBackgroundUrl())){
                        ImageLoader.get().loadImage(binding.ivBuyTop, selectSpecItem.getBackgroundUrl(),
                                ResUtils.getDrawable(this, R.mipmap.bg_buy_top), DiskCacheStrategyEnum.AUTOMATIC);
                    }else {
                        binding.ivBuyTop.setImageResource(R.mipmap.bg_buy_top);
                    }
                    initData();
                }

                // addItems swaps these in for the specs that the adapter held.
                specTagViewAdapter.addItems(specItems);
            }
        });

        // A successful tier result builds and shows the whole order dialog. Each buy click
        // therefore inflates a new dialog, wired to the current selectSpecItem and selectSpecMeal.
        specViewModel.getMealDisCountResult().observe(this, mealDisCountResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (mealDisCountResult == null){
                return;
            }
            if (mealDisCountResult.getError() != null) {
                XToastUtils.toast(mealDisCountResult.getError(), Toast.LENGTH_SHORT);
            }
            if (mealDisCountResult.getSuccess() != null) {
                List<MealDiscount> mealDiscounts = mealDisCountResult.getSuccess();

                // Every view below is looked up from this inflated layout. The listeners capture
                // these locals, so they act only on this dialog instance.
                dialog = new BottomSheetDialog(this, R.style.CustomDialog);
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_buy_pay, null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvMealName = view.findViewById(R.id.tv_meal_name);
                ShapeableImageView ivMealIcon = view.findViewById(R.id.iv_meal_icon);
                TextView tvMealSpecPlaceholder = view.findViewById(R.id.tv_meal_spec_placeholder);
                TextView tvMealDesc = view.findViewById(R.id.tv_meal_desc);
                EditText tvBuyCnt = view.findViewById(R.id.tv_buy_cnt);
                ImageView ivLeft = view.findViewById(R.id.iv_left);
                ImageView ivRight = view.findViewById(R.id.iv_right);
                ImageView ivClose = view.findViewById(R.id.iv_close);
                LinearLayout llBatchOptionRenew = view.findViewById(R.id.ll_batch_option_renew);
                RelativeLayout rlWxpay = view.findViewById(R.id.rl_wxpay);
                RelativeLayout rlAliPay = view.findViewById(R.id.rl_alipay);
                CheckBox cbWxpay = view.findViewById(R.id.cb_wxpay);
                CheckBox cbAlipay = view.findViewById(R.id.cb_alipay);
                TextView tvAgreeProtocol = view.findViewById(R.id.tv_agree_protocol);
                CheckBox cbAgree = view.findViewById(R.id.cb_agree);
                RelativeLayout llGpItem = view.findViewById(R.id.ll_gp_item);
                TextView tvLowestPrice = view.findViewById(R.id.tv_lowest_price);
                TextView tvTotalPrice = view.findViewById(R.id.tv_total_price);
                TextView tvTotalNum = view.findViewById(R.id.tv_total_num);
                TextView tvDiscount = view.findViewById(R.id.tv_discount);
                TextView tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
                tvTitle.setText(getString(R.string.renew_buy_buy_order));
                tvTotalNum.setText(String.format(getString(R.string.renew_buy_payment_cnt), 1));
                Button btPay = view.findViewById(R.id.bt_pay);
                RecyclerView rvDiscountTag = view.findViewById(R.id.rv_discount_tag);
                View viewLine = view.findViewById(R.id.view_line);

                //根据支持的支付渠道显示支付方式
                rlWxpay.setVisibility(View.VISIBLE);
                rlAliPay.setVisibility(View.VISIBLE);
                boolean hasWxPay = true;
                // A channel row stays visible only if AsyncRequestUtil reports that channel as
                // supported. hasWxPay records whether the "wx" row survived, for the reordering
                // below.
                if (!AsyncRequestUtil.checkSupportPayChannel(this, "alipay")){
                    rlAliPay.setVisibility(View.GONE);
                }
                if (!AsyncRequestUtil.checkSupportPayChannel(this, "wx")){
                    rlWxpay.setVisibility(View.GONE);
                    hasWxPay = false;
                }
                // The saved channel list is JSON read from SpUtils. If its first entry has code
                // "wx", that row is pre-ticked; otherwise the "alipay" row is pre-ticked, and is
                // also moved first when both rows are visible.
                String payChannels = SpUtils.getString(this, "payChannelList", "");
                List<PayChannel> payChannelList = null;
                if(!TextUtils.isEmpty(payChannels)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PayChannel>>() {}.getType();
                    payChannelList = gson.fromJson(payChannels, type);
                }
                if (payChannelList != null && !payChannelList.isEmpty() && "wx".equals(payChannelList.get(0).getCode())){
                    cbWxpay.setChecked(true);
                    cbAlipay.setChecked(false);
                }else {
                    cbWxpay.setChecked(false);
                    cbAlipay.setChecked(true);
                    if (hasWxPay){
                        // For example, with "wx" at index 0 and "alipay" at 1, both rows are
                        // removed, then "alipay" is re-added at 0 and "wx" at 1. The pair keeps
                        // its slot in the container, with the order swapped.
                        int index1 = llBatchOptionRenew.indexOfChild(rlWxpay);
                        int index2 = llBatchOptionRenew.indexOfChild(rlAliPay);
                        llBatchOptionRenew.removeView(rlWxpay);
                        llBatchOptionRenew.removeView(rlAliPay);
                        llBatchOptionRenew.addView(rlAliPay, Math.min(index1, index2));
                        llBatchOptionRenew.addView(rlWxpay, Math.min(index1, index2) + 1);
                    }
                }

                // Both selections must already be set by the earlier observers or clicks, or these
                // reads fail.
                tvMealName.setText(selectSpecMeal.getMealName());
                tvMealDesc.setText(String.format(getString(R.string.renew_buy_meal_desc),
                       selectSpecItem.getCpuCore(), selectSpecItem.getMemory() + "G", selectSpecItem.getStorage() + "G",
                       selectSpecItem.getSystemVersion()));

                // Shows the spec icon when there is one. Otherwise it hides the image and shows
                // the spec name as a text placeholder, using an empty string when the name is
                // empty.
                if (!TextUtils.isEmpty(selectSpecItem.getSpecIcon())){
                    ivMealIcon.setVisibility(View.VISIBLE);
                    tvMealSpecPlaceholder.setVisibility(View.GONE);
                    ImageLoader.get().loadImage(ivMealIcon, selectSpecItem.getSpecIcon(),
                            ResUtils.getDrawable(this, R.mipmap.ic_device_v10), DiskCacheStrategyEnum.AUTOMATIC);
                }else {
                    ivMealIcon.setVisibility(View.GONE);
                    tvMealSpecPlaceholder.setVisibility(View.VISIBLE);
                    tvMealSpecPlaceholder.setText(TextUtils.isEmpty(selectSpecItem.getSpecName()) ? "" : selectSpecItem.getSpecName());
                }

                /**
                 * 设置优惠阶梯
                 */
                if (!CollectionUtils.isEmpty(mealDiscounts)){
                    // With tiers present, the single-price row is hidden and the tier list is
                    // shown in its place.
                    llGpItem.setVisibility(View.GONE);
                    viewLine.setVisibility(View.VISIBLE);
                    rvDiscountTag.setVisibility(View.VISIBLE);

                    GridLayoutManager linearLayout = new GridLayoutManager(this, 1);
                    linearLayout.setAutoMeasureEnabled(true);
                    linearLayout.setOrientation(GridLayoutManager.VERTICAL);
                    rvDiscountTag.setLayoutManager(linearLayout);
                    int spacingInPixels = DensityUtils.dp2px(this, 8);
                    rvDiscountTag.addItemDecoration(new SpacesItemDecoration(1, spacingInPixels, spacingInPixels));

                    // Keeps the tiers whose startNum equals the smallest startNum; the minimum is
                    // recomputed for each element. With tiers starting at 1, 5 and 10, only the
                    // tier starting at 1 survives.
                    List<MealDiscount> list = mealDiscounts.stream()
                            .filter(it -> it.getStartNum() == mealDiscounts.stream().mapToInt(MealDiscount::getStartNum).min().getAsInt())
                            .collect(Collectors.toList());
                    if (!CollectionUtils.isEmpty(list)){
                        list.get(0).setSelect(true);
                        // The same filter runs again, so this picks the same first element that
                        // was just marked selected in list.
                        selectDiscount = mealDiscounts.stream()
                                .filter(it -> it.getStartNum() == mealDiscounts.stream().mapToInt(MealDiscount::getStartNum).min().getAsInt())
                                .collect(Collectors.toList()).get(0);
                        // The quantity starts at the tier's startNum. With startNum 5 and tier
                        // price 9.9 the total is 49.5; with a meal price of 12 the saving shown is
                        // (12 - 9.9) * 5 = 10.5.
                        tvBuyCnt.setText("" + selectDiscount.getStartNum());
                        totalPrice = selectDiscount.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                        tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));

                        // The saving line appears only when the tier price differs from the meal's
                        // full price.
                        if (!Objects.equals(selectSpecMeal.getPrice(), selectDiscount.getPrice())){
                            tvDiscount.setVisibility(View.VISIBLE);
                            tvDiscountPrice.setVisibility(View.VISIBLE);
                            tvDiscountPrice.setText(CommonUtil.formatPrice((selectSpecMeal.getPrice() - selectDiscount.getPrice()) * Integer.parseInt(tvBuyCnt.getText().toString())));
                        } else {
                            tvDiscount.setVisibility(View.GONE);
                            tvDiscountPrice.setVisibility(View.GONE);
                        }
                    }else {
                        selectDiscount = null;
                        tvDiscount.setVisibility(View.GONE);
                        tvDiscountPrice.setVisibility(View.GONE);
                        // Prices the meal at full rate for whatever number the quantity field
                        // currently holds.
                        totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                        tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
                    }

                    // Single-selection mode, so a click leaves at most one tier selected.
                    discountViewAdapter = new MealDiscountViewAdapter(this, mealDiscounts);
                    discountViewAdapter.setSingle(true);
                    discountViewAdapter.setOnItemClickListener(new MealDiscountViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(MealDiscount data) {
                            // Acts only when the clicked tier ends up selected. Setting the
                            // quantity text here also fires the text watcher added below, which
                            // re-picks the tier by range and recomputes the same totals.
                            if (data != null && data.isSelect()){
                                selectDiscount = data;
                                tvBuyCnt.setText("" + selectDiscount.getStartNum());
                                totalPrice = selectDiscount.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                                tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
                                if (!Objects.equals(selectSpecMeal.getPrice(), selectDiscount.getPrice())){
                                    tvDiscount.setVisibility(View.VISIBLE);
                                    tvDiscountPrice.setVisibility(View.VISIBLE);
                                    tvDiscountPrice.setText(CommonUtil.formatPrice((selectSpecMeal.getPrice() - selectDiscount.getPrice()) * Integer.parseInt(tvBuyCnt.getText().toString())));
                                }else {
                                    tvDiscount.setVisibility(View.GONE);
                                    tvDiscountPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                    rvDiscountTag.setAdapter(discountViewAdapter);
                    // 设置滚动到末尾
                    rvDiscountTag.post(() -> {
                        RecyclerView.Adapter adapter = rvDiscountTag.getAdapter();
                        if (adapter != null) {
                            int lastItemPosition = adapter.getItemCount() - 1;
                            if (lastItemPosition >= 0) {
                                rvDiscountTag.scrollToPosition(lastItemPosition);
                            }
                        }
                    });
                }else {
                    // Without tiers there is no step id, and the single row shows the meal's own
                    // price as the lowest price.
                    selectDiscount = null;
                    llGpItem.setVisibility(View.VISIBLE);
                    rvDiscountTag.setVisibility(View.GONE);
                    //空值的时候不展示优惠
                    tvDiscount.setVisibility(View.GONE);
                    tvDiscountPrice.setVisibility(View.GONE);
                    tvLowestPrice.setText(CommonUtil.formatPrice(selectSpecMeal.getPrice()));
                    totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                    tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
                }
                btPay.setEnabled(true);

                //输入完成后的监听
                tvBuyCnt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty or "0" input becomes "1". This setText runs the watcher again on
                        // the new text.
                        if ("0".equals(s.toString()) || TextUtils.isEmpty(s)) {
                            tvBuyCnt.setText("1");
                        }

                        //添加最大限制
                        String inputStr = s.toString();
                        //获取最大数量
                        Optional<Integer> max = mealDiscounts.stream().map(MealDiscount::getEndNum).max((a1, a2) -> a1.compareTo(a2));
                        if (max.isPresent()){
                            int max1 = max.get();
                            // An empty or "0" input counts as 1 here. If the largest endNum is 20
                            // and the user types 25, a toast appears and the field is reset to
                            // "20".
                            int realValue = Integer.parseInt("0".equals(inputStr) || TextUtils.isEmpty(inputStr) ? "1" : inputStr);
                            if (realValue > max1) {
                                XToastUtils.toast(String.format("最多只能购买%d台", max1));
                                tvBuyCnt.setText(String.valueOf(max1));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!TextUtils.isEmpty(s)) {
                            if ("0".equals(s.toString())) {
                                tvBuyCnt.setText("1");
                            }
                            // Reads the field rather than s, because the caps above may already
                            // have replaced the text.
                            tvTotalNum.setText(String.format(getString(R.string.renew_buy_payment_cnt), Integer.parseInt(tvBuyCnt.getText().toString())));
                            // 设置光标位置为文本末尾
                            Spannable spannable = tvBuyCnt.getText();
                            if (spannable != null && spannable instanceof Spannable) {
                                Selection.setSelection((Spannable) spannable, spannable.length());
                            }
                            // At 1 or below, the minus button is disabled and shown with its
                            // disabled image, so the quantity cannot go under 1 that way.
                            if (Integer.parseInt(s.toString()) <= 1) {
                                ivLeft.setEnabled(false);
                                ivLeft.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_disable));
                            } else {
                                ivLeft.setEnabled(true);
                                ivLeft.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_enable));
                            }
                            if (Integer.parseInt(s.toString()) > 500) {
                                XToastUtils.toast(getString(R.string.renew_buy_buy_max_50));
                                tvBuyCnt.setText("500");
                            }

                            // Read after every cap has been applied, so the tier is matched
                            // against the final count.
                            int realBuyCnt = Integer.parseInt(tvBuyCnt.getText().toString());
                            if (!CollectionUtils.isEmpty(mealDiscounts)){
                                // Picks the first tier whose range holds the count, with both ends
                                // inclusive. With tiers 1–4 and 5–20, a count of 7 selects the
                                // second, and it is then marked in the adapter.
                                selectDiscount = mealDiscounts.stream().filter(it -> it.getStartNum() <= realBuyCnt && it.getEndNum() >= realBuyCnt)
                                        .findFirst().orElse(null);
                                if (selectDiscount != null) {
                                    discountViewAdapter.selectItem(selectDiscount, false);
                                }
                            }
                            // A null tier (no tiers, or a count outside every range) falls back to
                            // the meal's full price and hides the saving line.
                            if (selectDiscount != null){
                                totalPrice = selectDiscount.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                                tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
                                tvDiscount.setVisibility(View.VISIBLE);
                                tvDiscountPrice.setVisibility(View.VISIBLE);
                                tvDiscountPrice.setText(CommonUtil.formatPrice((selectSpecMeal.getPrice() - selectDiscount.getPrice()) * Integer.parseInt(tvBuyCnt.getText().toString())));
                            } else {
                                totalPrice = selectSpecMeal.getPrice() * Integer.parseInt(tvBuyCnt.getText().toString());
                                tvTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
                                tvDiscount.setVisibility(View.GONE);
                                tvDiscountPrice.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty field only disables minus. Totals keep their last values
                            // until a number is entered.
                            ivLeft.setEnabled(false);
                            ivLeft.setImageDrawable(getDrawable(R.mipmap.ic_mimus_time_disable));
                        }
                    }
                });
                tvBuyCnt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // Gaining focus moves the cursor to the end. Losing focus clamps the value
                        // into 1..500, since the user may leave the field empty or out of range.
                        if (hasFocus){
                            // 设置光标位置为文本末尾
                            Spannable spannable = tvBuyCnt.getText();
                            if (spannable != null && spannable instanceof Spannable) {
                                Selection.setSelection((Spannable) spannable, spannable.length());
                            }
                        }else {
                            if (TextUtils.isEmpty(tvBuyCnt.getText().toString()) || Integer.parseInt(tvBuyCnt.getText().toString()) < 1){
                                tvBuyCnt.setText("1");
                            }
                            if (Integer.parseInt(tvBuyCnt.getText().toString()) > 500){
                                tvBuyCnt.setText("500");
                            }
                        }
                    }
                });
                // Returning false lets the touch go on to the views under it. Clearing focus also
                // runs the clamp in the focus listener.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        // 点击输入框以外的区域时收起键盘
                        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                            if (KeyboardUtils.isShouldHideKeyboard(tvBuyCnt, ev)) {
                                ViewUtils.hideKeyboard(tvBuyCnt);
                                tvBuyCnt.clearFocus();
                            }
                        }
                        return false;
                    }
                });
                // An empty field counts as 1, and the value only drops while it is above 1. The
                // watcher then updates the totals.
                ivLeft.setOnClickListener(view1 -> {
                    String value = tvBuyCnt.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        value = "1";
                    }
                    if (Integer.parseInt(value) > 1){
                        tvBuyCnt.setText(""+(Integer.parseInt(value)-1));
                    }
                });
                // Steps the count up to at most 500. At or past 500 it writes "500", which also
                // pulls a larger typed value back down.
                ivRight.setOnClickListener(view1 -> {
                    String value = tvBuyCnt.getText().toString();
                    if (TextUtils.isEmpty(value)){
                        value = "1";
                    }
                    if (Integer.parseInt(value) < 500){
                        tvBuyCnt.setText(""+(Integer.parseInt(value)+1));
                    }else {
                        tvBuyCnt.setText("500");
                    }
                });
                ivClose.setOnClickListener(view1 -> dialog.dismiss());
                // Row and checkbox clicks keep exactly one channel ticked.
                rlWxpay.setOnClickListener(view1 -> {
                    cbWxpay.setChecked(true);
                    cbAlipay.setChecked(false);
                });
                rlAliPay.setOnClickListener(view1 -> {
                    cbWxpay.setChecked(false);
                    cbAlipay.setChecked(true);
                });
                // A click toggles a checkbox before its click listener runs. Forcing the state
                // back to checked means tapping an already-ticked box leaves it ticked.
                cbWxpay.setOnClickListener(view1 -> {
                    cbWxpay.setChecked(true);
                    cbAlipay.setChecked(false);
                });
                cbAlipay.setOnClickListener(view1 -> {
                    cbWxpay.setChecked(false);
                    cbAlipay.setChecked(true);
                });
                tvAgreeProtocol.setOnClickListener(view1 -> {
                    Intent intent = new Intent(this, ProtocolPreviewActivity.class);
                    // Opens the agreement preview, passing this agreement type as it stands.
                    intent.putExtra("agreementType", "lxysjgmfwxy");
                    startActivity(intent);
                });
                // The order is created only when the agreement is ticked, the quantity is not
                // empty and the total is positive. The chosen channel is stored in channelCode for
                // the payment step.
                btPay.setOnClickListener(view1 -> {
                    if (!cbAgree.isChecked()){
                        XToastUtils.toast(getString(R.string.renew_buy_please_agree_protocol));
                        return;
                    }
                    if (TextUtils.isEmpty(tvBuyCnt.getText().toString())){
                        XToastUtils.toast(getString(R.string.renew_buy_please_input_num));
                        return;
                    }
                    if (totalPrice <= 0){
                        XToastUtils.toast(getString(R.string.renew_buy_please_input_num));
                        return;
                    }

                    if (cbWxpay.isChecked()){
                        channelCode = "wx";
                    }
                    if (cbAlipay.isChecked()){
                        channelCode = "alipay";
                    }
                    //展示loading
                    if (loading != null) {
                        loading.show();
                    }
                    // The step id is null when no tier applies, so the order is priced at the
                    // meal's full rate.
                    Long mealStepId = selectDiscount != null ? selectDiscount.getId() : null;
                    // Sends the activation type, spec id, meal id, spec-meal id, step id, quantity
                    // and computed total. The reply arrives in the getComOperationResult observer
                    // below, and the spinner stays up until then.
                    payOrderViewModel.createPayOrder(activationType, selectSpecItem.getId(), selectSpecMeal.getMealId(),
                            selectSpecMeal.getId(), mealStepId,
                            Integer.parseInt(tvBuyCnt.getText().toString()),
                            totalPrice, null, null);
                });

                // The dialog can be dismissed by back or by an outside tap, as well as by the
                // close button.
                dialog.setContentView(view);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                WidgetUtils.transparentBottomSheetDialogBackground(dialog);
            }
        });

        // Handles order creation. The spinner is dismissed on every path except success, where it
        // stays up through submitPayOrder until the payment observer clears it.
        payOrderViewModel.getComOperationResult().observe(this, comOperationResult -> {
            if (comOperationResult == null){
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
                // The success payload is cast to an Integer order id, and a value of 0 or less is
                // treated as a failed order.
                Integer result = (Integer)comOperationResult.getSuccess().getObject();
                if (result <= 0){
                    XToastUtils.toast(getString(R.string.renew_buy_pay_order_create_fail));
                    if (loading != null) {
                        loading.dismiss();
                    }
                    return;
                }
                // Submits the new order with the channel recorded at pay-click time. The result
                // comes back in getPayOrderResult.
                payOrderViewModel.submitPayOrder(result, channelCode, "1");
            }
        });

        payOrderViewModel.getPayOrderResult().observe(this, payOrderResult -> {
            if (loading != null) {
                loading.dismiss();
            }
            if (payOrderResult == null){
                return;
            }
            if (payOrderResult.getError() != null) {
                XToastUtils.toast(payOrderResult.getError(), Toast.LENGTH_SHORT);
            }
            if (payOrderResult.getSuccess() != null) {
                PayOrder payOrder = payOrderResult.getSuccess();
                if (payOrder != null){
                    //调起支付
                    String displayContent = payOrder.getDisplayContent();
                    if ("wx".equals(channelCode)){
                        DisplayContent content = new Gson().fromJson(displayContent,DisplayContent.class);
                        XLog.i("displayContent:" + content);
                        PayReq request = new PayReq();
                        request.appId = content.getAppid();
                        request.partnerId = content.getPartnerId();
                        request.prepayId= content.getPrepayId();
                        request.packageValue = content.getPackageValue();
                        request.nonceStr= content.getNoncestr();
                        request.timeStamp= content.getTimestamp();
                        request.sign = content.getSign();
                        api.sendReq(request);
                    }else if ("alipay".equals(channelCode)){
                        payV2(displayContent);
                    }else {
                        XToastUtils.toast(getString(R.string.renew_buy_payment_type_not_supported));
                    }
                    // The order dialog closes once payment is dispatched, and also when the
                    // channel is not recognised.
                    dialog.dismiss();
                }else {
                    XToastUtils.toast(getString(R.string.renew_buy_payment_failed));
                }
            }
        });
    }

    private void initView() {
        // The spec tags scroll horizontally in a custom gallery layout manager, without reverse
        // layout.
        binding.rvSpecTag.setLayoutManager(
                new GalleryLayoutManager(this,
                RecyclerView.HORIZONTAL,
                false));

        // The adapter starts with this empty list. The spec-list observer later reassigns the
        // field and hands the adapter the loaded items.
        specItems = new ArrayList<>();
        specTagViewAdapter = new SpecTagViewAdapter(this, specItems);
        // A tag click makes that spec current, redraws the header the same way the spec-list
        // observer does, and reloads the meal list through initData.
        specTagViewAdapter.setmListener(new SpecTagViewAdapter.AdapterItemClickListener() {
            @Override
            public void itemOnClick(SpecItem specItem) {
                specId = specItem.getId();
                selectSpecItem = specItem;
                binding.tvSpecName.setText(selectSpecItem.getSpecName());
                if (TextUtils.isEmpty(selectSpecItem.getCopywriter())){
                    binding.tvSpecDesc.setText(String.format(getString(R.string.renew_buy_meal_desc),
                            selectSpecItem.getCpuCore(), selectSpecItem.getMemory() + "G", selectSpecItem.getStorage() + "G",
                            selectSpecItem.getSystemVersion()));
                }else {
                    binding.tvSpecDesc.setText(selectSpecItem.getCopywriter());
                }
                if (!TextUtils.isEmpty(selectSpecItem.getCardUrl())){
                    ImageLoader.get().loadImage(binding.ivSpecV, selectSpecItem.getCardUrl(),
                            ResUtils.getDrawable(BuyActivity.this, R.mipmap.ic_spec_v), DiskCacheStrategyEnum.AUTOMATIC);
                }else {
                    binding.ivSpecV.setImageResource(R.mipmap.ic_spec_v);
                }
                if (!TextUtils.isEmpty(selectSpecItem.getBackgroundUrl())){
                    ImageLoader.get().loadImage(binding.ivBuyTop, selectSpecItem.getBackgroundUrl(),
                            ResUtils.getDrawable(BuyActivity.this, R.mipmap.bg_buy_top), DiskCacheStrategyEnum.AUTOMATIC);
                }else {
                    binding.ivBuyTop.setImageResource(R.mipmap.bg_buy_top);
                }
                initData();
            }
        });
        binding.rvSpecTag.setAdapter(specTagViewAdapter);


        // The meals use a one-column grid with 10dp spacing.
        GridLayoutManager linearLayout = new GridLayoutManager(this, 1);
        linearLayout.setAutoMeasureEnabled(true);
        linearLayout.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvDeviceManager.setLayoutManager(linearLayout);
        int spacingInPixels = DensityUtils.dp2px(this, 10);
        binding.rvDeviceManager.addItemDecoration(new SpacesItemDecoration(1, spacingInPixels, spacingInPixels));

        specMeals = new ArrayList<>();
        myRecycleViewAdapter = new SpecMealViewAdapter(this, specMeals);
        myRecycleViewAdapter.setSingle(true);
        // tabGroup is enabled only while a meal is selected. selectSpecMeal changes only on
        // selection, so deselecting leaves the previous meal in the field.
        myRecycleViewAdapter.setOnItemClickListener(new SpecMealViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SpecMeal data) {
                if (data != null && data.isSelect()){
                    binding.tabGroup.setEnabled(true);
                    selectSpecMeal = data;
                }else {
                    binding.tabGroup.setEnabled(false);
                }
            }
        });

        binding.rvDeviceManager.setAdapter(myRecycleViewAdapter);

        // A selected tab sends the group name for its spec list. That list's observer preselects
        // the first spec and goes on to load its meals.
        binding.tabGroup.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                specName = groups.get(tab.getPosition()).getSpecName();
                specViewModel.getPhoneSpecList(specName);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        WidgetUtils.setTabLayoutTextFont(binding.tabGroup);

        //预购套餐
        binding.btnBuy.setOnClickListener(view -> {
            //判断是否有选中的套餐
            List<SpecMeal> meals = myRecycleViewAdapter.getSpecMeals()
                    .stream()
                    .filter(SpecMeal::isSelect)
                    .collect(Collectors.toList());
            if (meals.isEmpty()) {
                XToastUtils.toast(getString(R.string.renew_buy_toast_select_meal));
                return;
            }
            if (meals.size() > 1) {
                XToastUtils.toast(getString(R.string.renew_buy_toast_select_one_meal));
                return;
            }
            specViewModel.getPhoneDiscountStepListByMealSpecId(meals.get(0).getId(), activationType);
        });
    }

    private void initTabLayout() {
        //套餐类型
        specViewModel.getSpecGroupsResult().observe(this, new Observer<SpecGroupResult>() {
            @Override
            public void onChanged(SpecGroupResult specGroupResult) {
                if (specGroupResult == null) {
                    return;
                }
                if (specGroupResult.getError() != null) {
                    XToastUtils.toast(specGroupResult.getError(), Toast.LENGTH_SHORT);
                }
                if (specGroupResult.getSuccess() != null) {
                    groups = specGroupResult.getSuccess();
                    runOnUiThread(() -> {
                        binding.tabGroup.removeAllTabs();
                        for (SpecGroup group : groups) {
                            binding.tabGroup.addTab(
                                    binding.tabGroup.newTab().setText(group.getSpecName())
                            );
                        }
                    });
                }
            }
        });

        // The request goes out only after the observer above is registered, so the result has a
        // receiver.
        specViewModel.getSpecGroups();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes initExtra read the new intent's extras. This path only updates
        // activationType and the button label; nothing is reloaded here.
        super.onNewIntent(intent);
        setIntent(intent);
        initExtra();
    }

    private void initExtra() {
        // Defaults to 1 when the extra is missing. Values other than 1 and 2 keep the buy-now
        // label set on the line below.
        activationType = getIntent().getIntExtra("activationType", 1);

        String btnText = getString(R.string.renew_buy_buy_now);
        switch (activationType) {
            case 1:
                btnText = getString(R.string.renew_buy_buy_now);
                break;
            case 2:
                btnText = getString(R.string.home_renewal_now);
                break;
        }

        binding.btnBuy.setText(btnText);
    }

    public void initData() {
        // Uses whatever specId and activationType hold when called, and the reply goes to the
        // meal-list observer. The spec-list observer and tag clicks call it after setting specId.
        specViewModel.getPhoneMealSpecList(specId, activationType);
    }
}
