/*
 * Moves instances to another user, identified either by phone number or by user id, and loads both
 * the transfer record page and the list of instances not yet transferred, publishing each outcome
 * to LiveData. Each request reads the tenant id and token, enqueues a BaseOkHttpClient request,
 * and maps the outcome to a result that holds either data or a message. That outcome may be the
 * Gson-parsed Result, an onError code, an I/O failure or a build exception. The two transfer calls
 * share transferResult, so an observer cannot tell which call produced a value. The two list
 * loaders return silently without a token and open the token-expired dialog on 401, while the
 * transfer calls post the server message for any unsuccessful code. addContext must come first,
 * since every path reads mContext.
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
import com.beltetec.cloud.data.model.AccreditList;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.result.AccreditResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.InstanceInHomeView;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class TransferViewModel extends ViewModel {
    /**
     * Supplies both the SpUtils tenant lookup and the localized messages, and is null until
     * addContext runs.
     */
    protected Context mContext;
    private static final Gson GSON = new Gson();
    /**
     * Written by both instanceTransfer and instanceTransferByUserId.
     */
    private MutableLiveData<ComOperationResult> transferResult = new MutableLiveData<>();
    private MutableLiveData<AccreditResult> transferRecordResult = new MutableLiveData<>();
    private MutableLiveData<InstanceResult> unTransferListResult = new MutableLiveData<>();

    public void addContext(Context context) {
        this.mContext = context;
    }

    public LiveData<ComOperationResult> getTransferResult() {
        return transferResult;
    }

    public LiveData<AccreditResult> getTransferRecordResult() {
        return transferRecordResult;
    }

    public LiveData<InstanceResult> getUnTransferListResult() {
        return unTransferListResult;
    }

    /**
     * POSTs the recipient phone, the list of instance codes and the security password to the
     * exchange-bind endpoint. The list is handed to addParam as a single value.
     */
    public void instanceTransfer(String phone, List<String> instanceCodes, String securityPwd) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder().addParam("phone", phone).addParam("instanceCodes", instanceCodes).addParam("securityPwd", securityPwd)
                    .tenantId(tenantId).token(token).post().url("/user/instance/exchangeBind").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<String>>() {
                            }.getType());
                    // The String data of the response is never read. Success posts the fixed
                    // localized transfer-success message wrapped in ComOperationView, and a
                    // non-success posts the server message, including on 401.
                    if (res.isSucess()) {
                        transferResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_transfer_success))));
                    } else {
                        transferResult.setValue(new ComOperationResult(res.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // The request-fail string is followed directly by the code, so code 403 reads
                    // as that string then 403.
                    transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("转移失败", "postSync:" + e);
                    transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("转移失败", "postSync:" + e);
            // Exceptions raised while the request is built or enqueued produce the same
            // network-fail message as an I/O failure.
            transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Works like instanceTransfer, but names the recipient by targetUserId and calls the
     * by-user-id endpoint. Its results land in the same transferResult.
     */
    public void instanceTransferByUserId(Long userId, List<String> instanceCodes, String securityPwd) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder().addParam("targetUserId", userId).addParam("instanceCodes", instanceCodes).addParam("securityPwd", securityPwd)
                    .tenantId(tenantId).token(token).post().url("/user/instance/exchangeBindByUserId").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("转移请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<String>>() {
                            }.getType());
                    // As in instanceTransfer, only the success flag is read and the data is
                    // ignored.
                    if (res.isSucess()) {
                        transferResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_transfer_success))));
                    } else {
                        transferResult.setValue(new ComOperationResult(res.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("转移失败", "code:" + code);
                    transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("转移失败", "postSync:" + e);
                    transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("转移失败", "postSync:" + e);
            transferResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * GETs one page of relocate records. instanceParam is sent whenever it is non-null, so an
     * empty string is included, unlike getUnTransferList, which skips empty text.
     */
    public void getAccreditRecord(Integer pageNo, Integer pageSize, String instanceParam) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        // Without a token the method returns before any request and posts nothing to
        // transferRecordResult.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo).addParam("pageSize", pageSize);
            if (instanceParam != null) {
                builder.addParam("instanceParam", instanceParam);
            }
            builder.tenantId(tenantId).token(token).get().url("/user/instance-relocate-record/page").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<AccreditList>>() {
                            }.getType());
                    if (res.isSucess()) {
                        // The parsed AccreditList is posted unchanged, including when the data
                        // field is null.
                        AccreditList view = (AccreditList) res.getData();
                        transferRecordResult.setValue(new AccreditResult(view));
                    } else {
                        if (res.getCode() == 401) {
                            // On 401 only the dialog is shown, so the record observer keeps its
                            // previous value.
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            transferRecordResult.setValue(new AccreditResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    transferRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取转移记录失败", "postSync:" + e);
                    transferRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取转移记录失败", "postSync:" + e);
            transferRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * POSTs a paged query for instances not yet transferred, always sending pageNo, pageSize and
     * needGroup and adding the filters below only when they carry a value.
     */
    public void getUnTransferList(Integer pageNo, Integer pageSize, String instanceParam, String groupId, boolean needGroup) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        // Without a token the method stops silently and posts nothing.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo).addParam("pageSize", pageSize).addParam("needGroup", needGroup);
            if (!TextUtils.isEmpty(instanceParam)) {
                builder.addParam("instanceParam", instanceParam);
            }
            // A groupId is sent only when it is non-empty and not the literal "-999". That value
            // is handled the same as an empty group id, so the parameter is left out entirely.
            if (!TextUtils.isEmpty(groupId) && !"-999".equals(groupId)) {
                builder.addParam("groupId", groupId);
            }
            builder.tenantId(tenantId).token(token).post().url("/user/instance/getUnAccreditList").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<Instants>>() {
                            }.getType());
                    if (res.isSucess()) {
                        Instants view = (Instants) res.getData();
                        // The Instants page is wrapped in InstanceInHomeView before being posted.
                        unTransferListResult.setValue(new InstanceResult(new InstanceInHomeView(view)));
                    } else {
                        if (res.getCode() == 401) {
                            // On 401 the token-expired dialog opens and unTransferListResult is
                            // not updated.
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            unTransferListResult.setValue(new InstanceResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    unTransferListResult.setValue(new InstanceResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取未转移列表失败", "postSync:" + e);
                    unTransferListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("获取未转移列表失败", "postSync:" + e);
            // Build or enqueue failures end with the network-fail message, just like an I/O
            // failure in onFailure.
            unTransferListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
