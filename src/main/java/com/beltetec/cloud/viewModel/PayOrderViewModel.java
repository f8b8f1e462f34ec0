/*
 * Runs the payment-order network calls: creating an order, submitting it for payment, and paging
 * through past orders. Each call publishes its outcome to its own LiveData. Each request method
 * reads the tenant id from shared preferences and a token, builds a request through
 * BaseOkHttpClient and enqueues it. In the callback, the shared Gson parses the JSON body into a
 * Result of the expected type. A success wraps the data in a result object, while a server
 * message, an HTTP error code or a network failure becomes an error result on the same LiveData.
 * addContext must be called first, because every request method reads mContext.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.OrderList;
import com.beltetec.cloud.data.model.PayOrder;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.OrderListResult;
import com.beltetec.cloud.data.result.PayOrderResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;

import okhttp3.Call;

public class PayOrderViewModel extends ViewModel {

    /**
     * One Gson instance is shared by every instance of this class; Gson is thread-safe, so all the
     * callbacks can reuse it.
     */
    private static final Gson GSON = new Gson();
    /**
     * Receives the outcome of createPayOrder: a view holding the returned Integer on success, or
     * an error text.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    /**
     * Receives the outcome of submitPayOrder: the returned PayOrder or an error text.
     */
    private MutableLiveData<PayOrderResult> payOrderResult = new MutableLiveData<>();
    /**
     * Receives the outcome of getPayOrderList: one OrderList page or an error text.
     */
    private MutableLiveData<OrderListResult> orderListResult = new MutableLiveData<>();

    /**
     * Set by addContext and used to read the tenant id, load the error strings and show the
     * token-expiry dialog.
     */
    protected Context mContext;

    /**
     * 添加上下文
     *
     * @param context 上下文
     */
    public void addContext(Context context) {
        mContext = context;
    }

    /**
     * The getters expose read-only LiveData, so observers cannot push values; only this class
     * writes the mutable fields.
     */
    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    public LiveData<PayOrderResult> getPayOrderResult() {
        return payOrderResult;
    }

    public LiveData<OrderListResult> getOrderListResult() {
        return orderListResult;
    }
    

    /**
     * 创建支付订单
     *
     * @param activationType 激活类型
     */
    public void createPayOrder(Integer activationType, // 激活类型
                               Long specId, // 实例规格 ID
                               Long mealId, // 套餐 ID
                               Long mealSpecId, // 套餐规格 ID
                               Long discountStepId, // 折扣阶梯id
                               Integer num, // 数量
                               Float price, // 单价
                               String instanceIds, // 实例 ID 列表
                               String instanceCodes // 实例编码列表
    ) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        // Unlike submitPayOrder and getPayOrderList, this method sends the request even when the
        // token is empty. Its callbacks also have no 401 branch, so any non-success Result posts
        // its msg.
        try {
            // 构建OkHttpClient
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .addParam("activationType", activationType)
                    .addParam("specId", specId)
                    .addParam("mealId", mealId)
                    .addParam("mealSpecId", mealSpecId)
                    .addParam("discountStepId", discountStepId)
                    .addParam("num", num)
                    .addParam("price", price);
            
            // 只添加非空值
            if (!TextUtils.isEmpty(instanceIds)) {
                // Reached only when instanceIds is neither null nor empty. The seven parameters
                // above are added whatever their value, null included.
                builder.addParam("instanceIds", instanceIds);
            }
            if (!TextUtils.isEmpty(instanceCodes)) {
                builder.addParam("instanceCodes", instanceCodes);
            }
            // The tenant id and token are handed to the builder separately from the parameters.
            // The request is a POST to the create endpoint, and its results reach callers only
            // through comOperationResult.
            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/pay/order/create")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            // JSON解析
                            Result<Integer> result = GSON.fromJson(res.toString(), new TypeToken<Result<Integer>>() {
                            }.getType());
                            // On success the Integer data is wrapped in a ComOperationView;
                            // otherwise the server's msg becomes the error text. Each branch posts
                            // one value per response.
                            if (result.isSucess()) {
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(result.getData())));
                            } else {
                                comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("创建支付订单失败", "code:" + code);
                            // The HTTP code is appended directly after the localized failure text;
                            // for example, code 500 yields the common_request_fail string followed
                            // by 500, with no separator.
                            comOperationResult.setValue(new ComOperationResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("创建支付订单失败", "postSync:" + e);
                            // A transport-level IOException gets the generic network-failure text,
                            // and the exception detail goes only to the log.
                            comOperationResult.setValue(new ComOperationResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Catches anything thrown while the request is built or enqueued and reports it with
            // the same network-failure text as onFailure.
            Log.e("创建支付订单失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Submits an existing order id with a payment channel code and a terminal value, and posts the
     * server's PayOrder or an error to payOrderResult.
     */
    public void submitPayOrder(Integer id, String channelCode, String terminal) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        //判断参数是否为空
        if (TextUtils.isEmpty(token)) {
            // With no token the method returns at once: no request is sent and payOrderResult gets
            // no value, so observers keep whatever they last received.
            return;
        }
        try {
            // 构建OkHttpClient
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            // id, channelCode and terminal are always added, null or not.
            builder.addParam("id", id)
                    .addParam("channelCode", channelCode)
                    .addParam("terminal", terminal);

            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/pay/order/submit")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            // JSON解析
                            Result<PayOrder> result = GSON.fromJson(res.toString(), new TypeToken<Result<PayOrder>>() {
                            }.getType());
                            if (result.isSucess()) {
                                PayOrder payOrder = result.getData();
                                payOrderResult.setValue(new PayOrderResult(payOrder));
                            } else if (result.getCode() == 401) {
                                // A 401 opens the token-expiry dialog instead of posting, so
                                // payOrderResult is left unchanged for this response.
                                CommonUtil.tokenExpireDialog(mContext);
                            } else {
                                payOrderResult.setValue(new PayOrderResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("提交支付订单失败", "code:" + code);
                            // Uses the same error text as createPayOrder: the failure string
                            // followed by the raw code.
                            payOrderResult.setValue(new PayOrderResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("提交支付订单失败", "postSync:" + e);
                            payOrderResult.setValue(new PayOrderResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("提交支付订单失败", "postSync:" + e);
            payOrderResult.setValue(new PayOrderResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Fetches one page of orders with a GET request. pageNo and pageSize are always sent, and id
     * is added only when given.
     */
    public void getPayOrderList(Integer pageNo, Integer pageSize, Integer id) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        //判断参数是否为空
        if (TextUtils.isEmpty(token)) {
            // With an empty token the method returns without a request and without any
            // orderListResult value.
            return;
        }
        try {
            // 构建OkHttpClient
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo)
                    .addParam("pageSize", pageSize);
            // A null id is left out entirely rather than sent, so the request then carries only
            // the paging fields.
            if (id != null) {
                builder.addParam("id", id);
            }
            // Unlike the two POST calls above, this request uses get().
            builder.tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/pay/order/page")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            // JSON解析
                            Result<OrderList> result = GSON.fromJson(res.toString(), new TypeToken<Result<OrderList>>() {
                            }.getType());
                            if (result.isSucess()) {
                                OrderList orderList = result.getData();
                                orderListResult.setValue(new OrderListResult(orderList));
                            } else if (result.getCode() == 401) {
                                // As in submitPayOrder, a 401 shows the dialog and posts nothing.
                                CommonUtil.tokenExpireDialog(mContext);
                            } else {
                                orderListResult.setValue(new OrderListResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            // The error text is the failure string with the HTTP code appended.
                            orderListResult.setValue(new OrderListResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取订单记录失败", "postSync:" + e);
                            orderListResult.setValue(new OrderListResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Build or enqueue failures get the network-failure text, as onFailure does.
            Log.e("获取订单记录失败", "postSync:" + e);
            orderListResult.setValue(new OrderListResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }
}
