/*
 * Calls the backend asynchronously through BaseOkHttpClient and parses each JSON body into a
 * Result of a model type with one shared Gson. Each method reads the stored tenant id (where it
 * sends one) and the current access token before enqueueing. Responses are either written into
 * SpUtils preferences or reported to a Handler.Callback as a Message whose what is 1 or 2 on
 * success and -1 with a message string on failure. In the callback-based methods, a 401 result
 * shows the token-expiry dialog and sends no message. checkSupportPayChannel reads only the list
 * that getPayChannelList stores, so it answers false until that request has succeeded once.
 */
package com.beltetec.cloud.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.IspType;
import com.beltetec.cloud.data.model.LoggedInUser;
import com.beltetec.cloud.data.model.PayChannel;
import com.beltetec.cloud.data.model.TenantConfig;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AsyncRequestUtil {

    /**
     * One Gson instance serves every method, for parsing responses and for writing the stored pay
     * channel list; Gson instances can be shared across threads.
     */
    private static  final Gson GSON = new Gson();


    /**
     * 刷新token
     */
    public static void refreshToken(Context context) {
        // The tenant id and refresh token come from preferences, while the access token comes from
        // TokenUtils, where a successful refresh writes its replacement.
        String tenantId = SpUtils.getString(context, "tenantId");
        String accessToken = TokenUtils.getToken();
        String refreshToken = SpUtils.getString(context, "refreshToken");
        try {
            // The refresh token is sent twice: in the query string here and again as a request
            // parameter via addParam.
            String url = "/system/auth/refresh-token?refreshToken="+refreshToken;
            BaseOkHttpClient.newBuilder()
                    .addParam("refreshToken",refreshToken)
                    .tenantId(tenantId)
                    .token(accessToken)
                    .post().url(url).build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    // the response carries access and refresh tokens, so its body is not logged
                    Log.i("checkToken请求", "postSync");
                    Result<LoggedInUser> result = GSON.fromJson(obj.toString(), new TypeToken<Result<LoggedInUser>>() {}.getType());
                    // On success the new refresh token and expiry time go to preferences and the
                    // access token goes to TokenUtils, so requests built after this use the new
                    // token.
                    if (result.isSucess()) {
                        LoggedInUser loggedInUser = result.getData();
                        //保存用户信息到本地
                        SpUtils.putString(context,"userId", loggedInUser.getUserId());
                        SpUtils.putString(context,"refreshToken",loggedInUser.getRefreshToken());
                        SpUtils.putLong(context,"expiresTime", loggedInUser.getExpiresTime());
                        TokenUtils.setToken(loggedInUser.getAccessToken());
                    } else if (result.getCode() == 400 && result.getMsg().equals("无效的刷新令牌")) {
                        CommonUtil.tokenExpireDialog(context);
                    }
                }
                // Transport and HTTP errors are only logged. There is no retry, and the old tokens
                // stay in place.
                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                }
            });

        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing the request, before any
            // response arrives.
            Log.e("pot同步请求", "postSync:" + e);
        }
    }

    /**
     * Asks whether the user may use the cloud disk. The callback gets what 2 when the data is
     * true, 1 when it is false or null, and -1 with the server message for other failed results.
     */
    public static void checkHasDevice(Context context, Handler.Callback callback) {
        String tenantId = SpUtils.getString(context, "tenantId");
        String accessToken = TokenUtils.getToken();
        try {
            String url = "/user/instance/can-use-cloud-disk";
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(accessToken)
                    .post().url(url).build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<Boolean> result = GSON.fromJson(obj.toString(), new TypeToken<Result<Boolean>>() {
                    }.getType());
                    if (result.isSucess()) {
                        // The null check comes before unboxing the Boolean, so a success with no
                        // data is reported as 1 instead of throwing.
                        if (result.getData() != null && result.getData()) {
                            callback.handleMessage(Message.obtain(null, 2, result.getData()));
                        } else {
                            callback.handleMessage(Message.obtain(null, 1, result.getData()));
                        }
                    }  else if (result.getCode() == 401){
                        CommonUtil.tokenExpireDialog(context);
                    } else {
                        callback.handleMessage(Message.obtain(null, -1, result.getMsg()));
                    }
                }
                @Override
                public void onError(int code) {
                    Log.e("获取续费列表失败", "code:" + code);
                    // HTTP errors, network failures and the synchronous catch below all send what
                    // -1 with the same generic busy message instead of the cause.
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取续费列表失败", "postSync:" + e);
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }
            });
        } catch (Exception e) {
            Log.e("获取续费列表失败", "postSync:" + e);
            callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
        }
    }

    /**
     * Fetches the tenant's pay channels, stores the whole list as JSON under "payChannelList", and
     * sets Constants.APP_ID from the "wx" channel. Nothing is reported back to the caller.
     */
    public static void getPayChannelList(Context context) {
        String tenantId = SpUtils.getString(context, "tenantId");
        String accessToken = TokenUtils.getToken();

        try {
            String url = "/v2/pay/channel/getPayChannelList";
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(accessToken)
                    .get().url(url).build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<List<PayChannel>> result = GSON.fromJson(obj.toString(), new TypeToken<Result<List<PayChannel>>>() {
                    }.getType());
                    if (result.isSucess()) {
                        List<PayChannel> datas = result.getData();
                        // The list is stored before the loop runs. A later call to
                        // checkSupportPayChannel reads it back from this key.
                        SpUtils.putString(context, "payChannelList", GSON.toJson(datas));
                        //初始化全局APP_ID
                        for (PayChannel payChannel : datas) {
                            // The loop does not break, so the last matching entry wins. If two
                            // "wx" channels carry app ids A and B in that order, APP_ID ends as B.
                            // Entries with an empty app id leave APP_ID unchanged.
                            if ("wx".equals(payChannel.getCode()) && !TextUtils.isEmpty(payChannel.getAppId())) {
                                Constants.APP_ID = payChannel.getAppId();
                            }
                        }
                    }
                }

                // Failures only log, which leaves any previously stored list and APP_ID as they
                // were.
                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取支付渠道失败", "postSync:" + e);
                }
            });
        } catch (Exception e) {
            Log.e("获取支付渠道失败", "postSync:" + e);
        }
    }

    /**
     * 判断是否支持该支付渠道
     */
    public static boolean checkSupportPayChannel(Context context, String channelCode) {
        // Defaults to "" so that nothing having been fetched yet reads as unsupported.
        String dataStr = SpUtils.getString(context, "payChannelList", "");
        if (TextUtils.isEmpty(dataStr)) {
            return false;
        }
        List<PayChannel> datas = GSON.fromJson(dataStr,new TypeToken<List<PayChannel>>() {
        }.getType());
        for (PayChannel payChannel : datas) {
            // Matches by substring, not equality: a stored code "wx_app" satisfies channelCode
            // "wx". Each entry must have a non-null code.
            if (payChannel.getCode().contains(channelCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the total cloud-disk size using only the access token, with no tenant id. On success
     * it stores the Long under "cloud_disk_total_size" and passes it in a what 1 message.
     */
    public static void asyncCheckCloudMaxSize(Context context, Handler.Callback callback) {
        String accessToken = TokenUtils.getToken();
        try {
            String url = "/saas/cloud-disk-file/total-size";
            BaseOkHttpClient.newBuilder()
                    .token(accessToken)
                    .get().url(url).build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<Long> result = GSON.fromJson(obj.toString(), new TypeToken<Result<Long>>() {
                    }.getType());
                    if (result.isSucess()) {
                        // The value is stored before the callback runs, so a handler that reads
                        // the preference sees the new size.
                        SpUtils.putLong(context, "cloud_disk_total_size", result.getData());
                        callback.handleMessage(Message.obtain(null, 1, result.getData()));
                    } else  if (result.getCode() == 401){
                        CommonUtil.tokenExpireDialog(context);
                    } else {
                        callback.handleMessage(Message.obtain(null, -1, result.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    // Errors send what -1 with the generic busy text, as in checkHasDevice.
                    Log.e("获取续费列表失败", "code:" + code);
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取续费列表失败", "postSync:" + e);
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }
            });
        } catch (Exception e) {
            Log.e("获取续费列表失败", "postSync:" + e);
            callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
        }
    }

    /**
     * Fetches the user's ISP type with only the access token and reports it to the callback.
     */
    public static void asyncGetIpData(Context context, Handler.Callback callback) {
        String accessToken = TokenUtils.getToken();
        try {
            String url = "/caCloud/get-isptype-data";
            BaseOkHttpClient.newBuilder()
                    .token(accessToken)
                    .get().url(url).build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<IspType> result = GSON.fromJson(obj.toString(), new TypeToken<Result<IspType>>() {
                    }.getType());
                    if (result.isSucess()) {
                        IspType ispType = result.getData();
                        // The ISP type is stored only when both the data and its field are
                        // present. The callback below still gets what 1 with a possibly null
                        // IspType, so handlers must allow for null.
                        if (ispType != null && ispType.getIspType() != null) {
                            SpUtils.putInt(context, "ipData", ispType.getIspType());
                        }
                        callback.handleMessage(Message.obtain(null, 1, ispType));
                    } else  if (result.getCode() == 401){
                        CommonUtil.tokenExpireDialog(context);
                    } else {
                        // Non-401 failures pass the server message through as the -1 payload.
                        callback.handleMessage(Message.obtain(null, -1, result.getMsg()));
                    }
                }

                @Override
                public void onError(int code) {
                    // Network and HTTP errors send the generic busy message, not the code or
                    // exception.
                    Log.e("获取用户当前网络服务提供商失败", "code:" + code);
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取用户当前网络服务提供商失败", "postSync:" + e);
                    callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
                }
            });
        } catch (Exception e) {
            Log.e("获取用户当前网络服务提供商失败", "postSync:" + e);
            callback.handleMessage(Message.obtain(null, -1, "系统繁忙，请稍后重试"));
        }
    }

    /**
     * Reads the config value for key "lag.report.frequency.app" and stores it under
     * "report_frequency_app". The method has no callback, so readers see the value only after the
     * response arrives.
     */
    public static void getReportFrequencyApp(Context context) {
        String tenantId = SpUtils.getString(context, "tenantId");
        String accessToken = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("key","lag.report.frequency.app")
                    .tenantId(tenantId)
                    .token(accessToken)
                    .get().url("/infra/config/get-value-by-key").build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<String> result = GSON.fromJson(obj.toString(), new TypeToken<Result<String>>() {}.getType());
                    if (result.isSucess()) {
                        try {
                            // The string is multiplied by 1000 before storing, so "60" is stored
                            // as 60000. Null or non-numeric data throws here and falls through to
                            // the catch.
                            long reportFrequencyApp = Long.parseLong(result.getData()) * 1000;
                            SpUtils.putLong(context, "report_frequency_app", reportFrequencyApp);
                        } catch (Exception e) {
                            // The fallback is 180000, which is 180 after the same ×1000 scaling. A
                            // failed result or a network error skips both writes and keeps the
                            // previous value.
                            SpUtils.putLong(context, "report_frequency_app", 180000);

                        }
                    }
                }
                @Override
                public void onError(int code) {
                    // Errors are only logged, and the stored frequency is not reset.
                    Log.e("pot同步请求", "code:" + code);
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取上报频率失败", "postSync:" + e);
                }
            });
        } catch (Exception e) {
            Log.e("获取上报频率失败", "postSync:" + e);
        }
    }

    /**
     * Fetches tenant configuration and copies four string fields into preferences for other code
     * to read by key. Nothing is reported to the caller.
     */
    public static void getByCWebsite(Context context) {
        XLog.i("getByCWebsite.....");
        String tenantId = SpUtils.getString(context, "tenantId");
        String accessToken = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId)
                    .token(accessToken)
                    .get().url("/system/tenant/get-by-cwebsite").build()
                    .enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result<TenantConfig> result = GSON.fromJson(obj.toString(), new TypeToken<Result<TenantConfig>>() {}.getType());
                    if (result.isSucess()) {
                        TenantConfig tenantConfig = result.getData();
                        // A successful result with null data is logged like a failed one, and the
                        // four stored values are left untouched.
                        if (tenantConfig != null) {
                            // Each field is written as returned, so a null field in the config is
                            // passed straight to SpUtils.putString.
                            SpUtils.putString(context, "chatwoot_token", tenantConfig.getChatwootToken());
                            SpUtils.putString(context, "chatwoot_website", tenantConfig.getCwebsite());
                            SpUtils.putString(context, "user_default_avatar", tenantConfig.getUserDefaultAvatar());
                            SpUtils.putString(context, "external_link_find", tenantConfig.getExternalLinkFind());
                        } else {
                            XLog.i("获取租户相关配置失败");
                        }
                    } else {
                        XLog.i("获取租户相关配置失败");
                    }
                }
                @Override
                public void onError(int code) {
                    // HTTP errors and network failures only log.
                    Log.e("pot同步请求", "code:" + code);
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取租户相关配置失败", "postSync:" + e);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing the request, before any
            // response arrives; they are logged and nothing is stored.
            Log.e("获取在线客服配置失败", "postSync:" + e);
        }
    }

}
