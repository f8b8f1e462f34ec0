/*
 * Runs a two-step payment through a PayOrderViewModel scoped to the host activity. When an order
 * is created, the Integer id in the first result is submitted for payment. The second result's
 * display content, a JSON string, is parsed into DisplayContent, whose fields fill a WeChat SDK
 * PayReq that is then sent. Both observers are bound to the host activity's lifecycle rather than
 * to this fragment's view.
 */
package com.beltetec.cloud.ui.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.beltetec.cloud.R;
import com.beltetec.cloud.base.BaseFragment;
import com.beltetec.cloud.data.model.DisplayContent;
import com.beltetec.cloud.data.model.PayOrder;
import com.beltetec.cloud.databinding.FragmentBuyBinding;
import com.beltetec.cloud.viewModel.PayOrderViewModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.utils.XToastUtils;

@Page(anim = CoreAnim.none, name = "购买")
public class BuyFragment extends BaseFragment {
    private FragmentBuyBinding binding;
    private PayOrderViewModel payOrderViewModel;
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBuyBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();

        initViewModel();

        // 设置监听
        binding.btnBuy.setOnClickListener(v -> {

        });
        return root;
    }

    @Override
    protected void initViews() {
    }

    /**
     * The view model comes from the activity's store, so it is the same instance the activity and
     * any other fragment get for this class.
     */
    private void initViewModel() {
        // 获取视图模型
        payOrderViewModel = new ViewModelProvider(getActivity()).get(PayOrderViewModel.class);
        payOrderViewModel.addContext(getContext());
        // 订单创建结果
        payOrderViewModel.getComOperationResult().observe(getActivity(), comOperationResult -> {
            if (comOperationResult == null) {
                return;
            }
            // Error and success are checked separately, so a result carrying both shows the error
            // and still submits the order.
            if (comOperationResult.getError() != null) {
                XToastUtils.toast(comOperationResult.getError(), Toast.LENGTH_SHORT);
            }
            if (comOperationResult.getSuccess() != null) {
                // The success object must be an Integer order id, or the cast throws
                // ClassCastException.
                Integer orderId = (Integer) comOperationResult.getSuccess().getObject();
                payOrderViewModel.submitPayOrder(orderId, "wx", "1");
            }
        });
        // 订单提交结果
        payOrderViewModel.getPayOrderResult().observe(getActivity(), payOrderResult -> {
            if (payOrderResult == null) {
                return;
            }
            if (payOrderResult.getError() != null) {
                XToastUtils.toast(payOrderResult.getError(), Toast.LENGTH_SHORT);
            }
            if (payOrderResult.getSuccess() != null) {
                PayOrder payOrder = payOrderResult.getSuccess();
                if (payOrder != null) {
                    // 调用微信SDK发起支付请求
                    String displayContent = payOrder.getDisplayContent();
                    // Gson maps the JSON string into DisplayContent, and each of its fields is
                    // copied one to one into the matching PayReq field below.
                    DisplayContent displayContent1 = new Gson().fromJson(displayContent, DisplayContent.class);
                    XLog.i("displayContent:" + displayContent1);
                    PayReq req = new PayReq();
                    req.appId = displayContent1.getAppid();
                    req.partnerId = displayContent1.getPartnerId();
                    req.prepayId = displayContent1.getPrepayId();
                    req.packageValue = displayContent1.getPackageValue();
                    req.nonceStr = displayContent1.getNoncestr();
                    req.timeStamp = displayContent1.getTimestamp();
                    req.sign = displayContent1.getSign();
                    // createWXAPI is given the app id from the parsed payload with signature
                    // checking turned on, and the request is sent through this local instance.
                    IWXAPI api = WXAPIFactory.createWXAPI(getContext(), displayContent1.getAppid(), true);
                    api.sendReq(req);
                }
            }
        });
    }
}
