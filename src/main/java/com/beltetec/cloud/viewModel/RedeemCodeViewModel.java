/*
 * Wraps the redeem-code HTTP endpoints for the UI. Each public method reads the tenant id from
 * shared preferences and the current token, builds a request with BaseOkHttpClient and enqueues
 * it. Its callback parses the JSON body with Gson into a Result wrapper and publishes either the
 * payload or an error message into one of four LiveData fields, which screens observe through the
 * getters. Single redeem and batch exchange both report through the same operation-result stream,
 * so an observer sees both kinds of event there. addContext has to be called before any request,
 * because the context is read for preferences and for every error string.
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
import com.beltetec.cloud.data.model.BatchRedeemCode;
import com.beltetec.cloud.data.model.RedeemCodeList;
import com.beltetec.cloud.data.model.RedeemCodeRecordList;
import com.beltetec.cloud.data.model.RedeemResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.RedeemCodeListResult;
import com.beltetec.cloud.data.result.RedeemCodeRecordsResult;
import com.beltetec.cloud.data.result.RedeemCodeResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class RedeemCodeViewModel extends ViewModel {

    /**
     * One static Gson instance serves every view model and callback; no per-request settings are
     * applied to it.
     */
    private final static Gson GSON = new Gson();
    /**
     * Null until addContext runs; the request methods and their error paths dereference it.
     */
    protected Context mContext;
    /**
     * Shared by redeemCreate and exchangeBatch: each pushes either a success view or an error
     * message here.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    /**
     * Fed only by getRedeemRecord.
     */
    private MutableLiveData<RedeemCodeListResult> redeemCodeListResult = new MutableLiveData<>();
    /**
     * Fed only by getByCode.
     */
    private MutableLiveData<RedeemCodeResult> redeemCodeResult = new MutableLiveData<>();
    /**
     * Fed only by getRedeemCodeRecord.
     */
    private MutableLiveData<RedeemCodeRecordsResult> redeemCodeRecordsResult = new MutableLiveData<>();

    /**
     * Must be called before any request method, or the preference read and the error-string
     * lookups run against a null context.
     */
    public void addContext(Context context) {
        this.mContext=context;
    }

    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    public LiveData<RedeemCodeListResult> getRedeemCodeListResult() {
        return redeemCodeListResult;
    }

    public LiveData<RedeemCodeResult> getRedeemCodeResult() {
        return redeemCodeResult;
    }

    public LiveData<RedeemCodeRecordsResult> getRedeemCodeRecordsResult() {
        return redeemCodeRecordsResult;
    }

    /**
     * Redeems one code by posting code, type, count and instance id. Unlike the query methods it
     * has no empty-token check, so the request is sent with whatever TokenUtils returns.
     */
    public void redeemCreate(String redeemCode, Integer redeemType,Integer num,Integer instanceId) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("redeemCode", redeemCode)
                    .addParam("redeemType", redeemType)
                    .addParam("num", num)
                    .addParam("instanceId", instanceId)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/saas/redeem-record/create")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    // The data field is read as a plain string and handed to ComOperationView
                    // unchanged.
                    Result<String> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<String>>() {
                    }.getType());
                    // On a failed envelope the server msg becomes the error. There is no 401
                    // branch here, so an expired token shows up as that message rather than as the
                    // expiry dialog.
                    if (baseResult.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(baseResult.getData())));
                    } else {
                        comOperationResult.setValue(new ComOperationResult(baseResult.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // The numeric code is appended to the localized failure text; for example,
                    // code 500 yields that text followed by "500".
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("兑换失败", "postSync:" + e);
                    // Transport failures carry no code, so only the generic network-failure string
                    // is published.
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown synchronously while building or enqueuing the request and
            // reports them the same way as a network failure.
            Log.e("兑换失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Exchanges several codes in one request; the whole list goes under the single
     * "redeemCodeList" parameter, next to one shared redeemType.
     */
    public void exchangeBatch(Integer redeemType,List<BatchRedeemCode> redeemCodeList) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("redeemCodeList", redeemCodeList)
                    .addParam("redeemType", redeemType)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/saas/redeem-code/exchangeBatch")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    // The success payload is a list of RedeemResult. It is wrapped whole into one
                    // operation view, so observers receive the outcome for every submitted code in
                    // a single event.
                    Result<List<RedeemResult>> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<List<RedeemResult>>>() {
                    }.getType());
                    if (baseResult.isSucess()) {
                        List<RedeemResult> report = baseResult.getData();
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(report)));
                    } else {
                        comOperationResult.setValue(new ComOperationResult(baseResult.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("兑换失败", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("兑换失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Looks up a single code, passing queryStore through as a query flag. With an empty token it
     * returns without publishing anything, so observers simply get no update.
     */
    public void getByCode(String code, boolean queryStore) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("code", code);
            builder.addParam("queryStore", queryStore);
            builder.tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/saas/redeem-code/getByCode")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    Result<RedeemCodeList.RedeemCode> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<RedeemCodeList.RedeemCode>>() {
                    }.getType());
                    if (baseResult.isSucess()) {
                        RedeemCodeList.RedeemCode report = baseResult.getData();
                        redeemCodeResult.setValue(new RedeemCodeResult(report));
                    } else {
                        // A 401 in the body means the token was rejected. The method shows the
                        // expiry dialog and publishes nothing to redeemCodeResult, so a screen
                        // waiting on it receives no event.
                        if (baseResult.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            redeemCodeResult.setValue(new RedeemCodeResult(baseResult.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("获取兑换信息失败", "code:" + code);
                    redeemCodeResult.setValue(new RedeemCodeResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取兑换信息失败", "postSync:" + e);
                    redeemCodeResult.setValue(new RedeemCodeResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取兑换信息失败", "postSync:" + e);
            redeemCodeResult.setValue(new RedeemCodeResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Pages redemption records filtered by type. instanceParam is left out of the query when null,
     * while the other three parameters are always added.
     */
    public void getRedeemRecord(Integer pageNo, Integer pageSize, String instanceParam, Integer redeemType) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo);
            builder.addParam("pageSize", pageSize);
            builder.addParam("redeemType", redeemType);
            if (instanceParam != null) {
                builder.addParam("instanceParam", instanceParam);
            }
            // Uses the same path as getRedeemCodeRecord, but parses the body as RedeemCodeList and
            // publishes to redeemCodeListResult. The two methods differ only in the redeemType
            // parameter and in the target type and stream.
            builder.tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/saas/redeem-record/page")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    Result<RedeemCodeList> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<RedeemCodeList>>() {
                    }.getType());
                    if (baseResult.isSucess()) {
                        RedeemCodeList report = baseResult.getData();
                        redeemCodeListResult.setValue(new RedeemCodeListResult(report));
                    } else {
                        // The 401 handling matches getByCode: the dialog is shown and
                        // redeemCodeListResult is left untouched.
                        if (baseResult.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            redeemCodeListResult.setValue(new RedeemCodeListResult(baseResult.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    redeemCodeListResult.setValue(new RedeemCodeListResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取兑换记录失败", "postSync:" + e);
                    redeemCodeListResult.setValue(new RedeemCodeListResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取兑换记录失败", "postSync:" + e);
            redeemCodeListResult.setValue(new RedeemCodeListResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Pages the same record endpoint without a redeemType parameter and parses the body as
     * RedeemCodeRecordList. Empty-token and 401 cases produce no event, as in getRedeemRecord.
     */
    public void getRedeemCodeRecord(Integer pageNo, Integer pageSize, String instanceParam) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo);
            builder.addParam("pageSize", pageSize);
            if (instanceParam != null) {
                builder.addParam("instanceParam", instanceParam);
            }
            builder.tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/saas/redeem-record/page")
                    .build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object result) {
                    Log.i("pot同步请求", "postSync:" + result);
                    Result<RedeemCodeRecordList> baseResult = GSON.fromJson(result.toString(), new TypeToken<Result<RedeemCodeRecordList>>() {
                    }.getType());
                    if (baseResult.isSucess()) {
                        RedeemCodeRecordList report = baseResult.getData();
                        redeemCodeRecordsResult.setValue(new RedeemCodeRecordsResult(report));
                    } else {
                        // Token rejected: the dialog is shown instead of publishing a result.
                        if (baseResult.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            redeemCodeRecordsResult.setValue(new RedeemCodeRecordsResult(baseResult.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // As in the other methods, the error code is appended to the localized failure
                    // text.
                    redeemCodeRecordsResult.setValue(new RedeemCodeRecordsResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取兑换记录失败", "postSync:" + e);
                    redeemCodeRecordsResult.setValue(new RedeemCodeRecordsResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取兑换记录失败", "postSync:" + e);
            redeemCodeRecordsResult.setValue(new RedeemCodeRecordsResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
