/*
 * Sends the instance-authorization requests (grant, extend and revoke) and three paged list
 * queries to the server, and publishes each outcome through LiveData for an observing screen.
 * Every request method reads the tenant id from shared preferences through the stored Context and
 * the token from TokenUtils. It then builds a POST with BaseOkHttpClient and enqueues it with a
 * BaseCallBack. The callbacks parse the body with Gson into a Result wrapper and post either the
 * data or an error message into the matching LiveData; grant, extend and revoke all post into one
 * shared LiveData. addContext must run before any request, because the preference read and the
 * callbacks' message strings both go through mContext.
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

/**
 * Extends ViewModel, so its LiveData fields and the stored Context live as long as the owning
 * ViewModelStore keeps this instance.
 */
public class AuthorizedViewModel  extends ViewModel {

    /**
     * One shared Gson instance parses every response, and each callback supplies its own TypeToken
     * so the generic Result payload gets its concrete type.
     */
    private static final Gson GSON = new Gson();
    /**
     * Set only by addContext and null until then, in which case every callback's
     * mContext.getString call would throw NullPointerException.
     */
    protected Context mContext;

    /**
     * Written by instanceAccredit, accredChangeExpireDate and cancelAccredit alike, so an observer
     * can tell the operations apart only by the message text; a success carries a
     * ComOperationView, a failure a plain message.
     */
    private MutableLiveData<ComOperationResult> accreditResult = new MutableLiveData<>(); // 授权、授权加时、取消授权的结果

    /**
     * Built from the same AccreditList type as accreditRecordResult, but only getAccreditList
     * writes this one.
     */
    private MutableLiveData<AccreditResult> accreditListResult = new MutableLiveData<>(); // 授权列表

    private MutableLiveData<AccreditResult> accreditRecordResult = new MutableLiveData<>(); // 授权记录

    /**
     * Only getUnAccreditList writes it, and on success it wraps the Instants payload in an
     * InstanceInHomeView.
     */
    private MutableLiveData<InstanceResult> unAccreditListResult = new MutableLiveData<>(); // 未授权实例列表


    /**
     * Stores the Context used for the tenantId preference and for string resources, so call it
     * before any request method.
     */
    public void addContext(Context context) {
        mContext = context;
    }

    public LiveData<ComOperationResult> getAccreditResult() {
        return accreditResult;
    }

    public LiveData<AccreditResult> getAccreditListResult() {
        return accreditListResult;
    }

    public LiveData<AccreditResult> getAccreditRecordResult() {
        return accreditRecordResult;
    }

    /**
     * Unlike the other getters, this one exposes the mutable type, so a caller can also set values
     * on it directly.
     */
    public MutableLiveData<InstanceResult> getUnAccreditListResult() {
        return unAccreditListResult;
    }

    /**
     * Grants the given phone access to the listed instance codes until expireTimestamp. There is
     * no empty-token check and no 401 branch here: whatever TokenUtils returns is sent, and any
     * server refusal is shown as its msg.
     */
    public void instanceAccredit(String phone, List<String> instanceCodes, Integer expireTimestamp) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("phone", phone)
                    .addParam("instanceCodes", instanceCodes)
                    .addParam("expireTimestamp", expireTimestamp)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/accredit")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            // The anonymous TypeToken subclass keeps the generic Result<String>
                            // type at runtime so Gson can build the wrapper, and afterwards only
                            // the success flag and msg are read.
                            Result<String> result = GSON.fromJson(body.toString(), new TypeToken<Result<String>>() {
                            }.getType());
                            // On success the server's payload is ignored and a localized success
                            // string, wrapped in ComOperationView, is posted; otherwise the
                            // server's msg is passed through as the error.
                            if (result.isSucess()) {
                                accreditResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_authorized_success))));
                            } else {
                                accreditResult.setValue(new ComOperationResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("授权失败", "code:" + code);
                            // onError receives an int code, which is appended to the generic
                            // failure text; for example, code 500 yields that string followed
                            // directly by "500".
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("授权失败", "postSync:" + e);
                            // onFailure receives the OkHttp Call and an IOException, and both are
                            // collapsed into the single network-failure message.
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Catches only what is thrown synchronously while the request is built or enqueued,
            // and reports the same network-failure text as onFailure.
            Log.e("授权失败", "postSync:" + e);
            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Fetches one page of accredited instances, optionally filtered by instanceParam. When no
     * token is stored it returns before building anything and posts nothing, so the observer keeps
     * its previous value and sees no error.
     */
    public void getAccreditList(Integer pageNo, Integer pageSize, String instanceParam) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .addParam("pageNo", pageNo)
                    .addParam("pageSize", pageSize);

            // A null or empty filter is left out entirely instead of being sent as an empty
            // string.
            if (!TextUtils.isEmpty(instanceParam)) {
                builder.addParam("instanceParam", instanceParam);
            }

            // The chain resumes from the builder variable because the optional parameter had to be
            // added conditionally before the URL and headers.
            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/accreditList")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            Result<AccreditList> result = GSON.fromJson(body.toString(), new TypeToken<Result<AccreditList>>() {
                            }.getType());
                            if (result.isSucess()) {
                                AccreditList data = result.getData();
                                accreditListResult.setValue(new AccreditResult(data));
                            } else {
                                // A 401 code opens the token-expiry dialog and posts nothing, so
                                // the list LiveData keeps its previous value; any other failure
                                // code posts the server's msg.
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    accreditListResult.setValue(new AccreditResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("获取授权列表失败", "code:" + code);
                            accreditListResult.setValue(new AccreditResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取授权列表失败", "postSync:" + e);
                            accreditListResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("获取授权列表失败", "postSync:" + e);
            accreditListResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Follows the same flow as getAccreditList but calls the record endpoint and writes
     * accreditRecordResult. A null accreditStatus omits that parameter, so no status filter is
     * sent.
     */
    public void getAccreditRecord(Integer pageNo, Integer pageSize, Integer accreditStatus) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .addParam("pageNo", pageNo)
                    .addParam("pageSize", pageSize);

            if (accreditStatus != null) {
                builder.addParam("accreditStatus", accreditStatus);
            }

            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/getAccreditRecord")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            // The record endpoint is parsed with the same AccreditList type as the
                            // list endpoint, so both LiveData fields carry the same AccreditResult
                            // shape.
                            Result<AccreditList> result = GSON.fromJson(body.toString(), new TypeToken<Result<AccreditList>>() {
                            }.getType());
                            if (result.isSucess()) {
                                AccreditList data = result.getData();
                                accreditRecordResult.setValue(new AccreditResult(data));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    accreditRecordResult.setValue(new AccreditResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            accreditRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取授权记录失败", "postSync:" + e);
                            accreditRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("获取授权记录失败", "postSync:" + e);
            accreditRecordResult.setValue(new AccreditResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Fetches a page of instances that are not yet accredited. needGroup and needAccredit are
     * always sent as booleans, while instanceParam and groupId are added only when set.
     */
    public void getUnAccreditList(Integer pageNo, Integer pageSize, String instanceParam, String groupId, boolean needGroup, boolean needAccredit) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }

        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder()
                    .addParam("pageNo", pageNo)
                    .addParam("pageSize", pageSize)
                    .addParam("needGroup", needGroup)
                    .addParam("needAccredit", needAccredit);

            if (!TextUtils.isEmpty(instanceParam))
                builder.addParam("instanceParam", instanceParam);

            // An empty groupId and the literal "-999" both leave groupId out, so a groupId of
            // "-999" sends the same request as no group at all.
            if (!TextUtils.isEmpty(groupId) && !"-999".equals(groupId))
                builder.addParam("groupId", groupId);

            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/getUnAccreditList")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            Result<Instants> result = GSON.fromJson(body.toString(), new TypeToken<Result<Instants>>() {
                            }.getType());
                            if (result.isSucess()) {
                                Instants data = result.getData();
                                unAccreditListResult.setValue(new InstanceResult(new InstanceInHomeView(data)));
                            } else {
                                // As in the other list calls, a 401 shows the expiry dialog
                                // without posting, and other failure codes post the server's msg.
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    unAccreditListResult.setValue(new InstanceResult(result.getMsg()));
                                }
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("获取未授权列表失败", "code:" + code);
                            unAccreditListResult.setValue(new InstanceResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取未授权列表失败", "postSync:" + e);
                            unAccreditListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("获取未授权列表失败", "postSync:" + e);
            unAccreditListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Changes the expiry of the existing grants identified by serverTokens to expireTime and posts
     * the outcome, with its own success string, into the shared accreditResult. Like
     * instanceAccredit, it neither checks for an empty token nor treats 401 specially.
     */
    public void accredChangeExpireDate(List<String> serverTokens, Integer expireTime) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("serverTokens", serverTokens)
                    .addParam("expireTime", expireTime)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/accredChangeExpireDate")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            Result<String> result = GSON.fromJson(body.toString(), new TypeToken<Result<String>>() {
                            }.getType());
                            if (result.isSucess()) {
                                accreditResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_authorized_overtime_success))));
                            } else {
                                accreditResult.setValue(new ComOperationResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("授权加时失败", "postSync:" + e);
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("授权加时失败", "postSync:" + e);
            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Revokes the grants identified by serverTokens, sends no other parameter, and posts the
     * outcome into the shared accreditResult.
     */
    public void cancelAccredit(List<String> serverTokens) {

        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("serverTokens", serverTokens)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/cancelAccredit")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object body) {
                            Log.i("pot同步请求", "postSync:" + body);
                            Result<String> result = GSON.fromJson(body.toString(), new TypeToken<Result<String>>() {
                            }.getType());
                            if (result.isSucess()) {
                                // Each operation uses a different success string, and that string
                                // is what tells an observer of accreditResult which action
                                // completed.
                                accreditResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_cancel_authorized_success))));
                            } else {
                                accreditResult.setValue(new ComOperationResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("取消授权失败", "code:" + code);
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("取消授权失败", "postSync:" + e);
                            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("取消授权失败", "postSync:" + e);
            accreditResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

}
