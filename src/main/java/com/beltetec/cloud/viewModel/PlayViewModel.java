/*
 * Makes the network calls for a cloud instance: joining a room, loading its streaming-mode
 * parameters and switching its refresh-rate mode. Each call reports through its own LiveData.
 * Every request reads the tenant id and token, builds and enqueues through BaseOkHttpClient, then
 * parses the JSON body with the shared Gson into a typed Result. getInstanceModeStreamingParams
 * adds a per-instance cache in shared preferences: it stores a successful response's raw JSON and
 * its save time under keys suffixed with the instance code. That cached reply is reused for up to
 * an hour before the network is asked again. addContext must run before any request, since every
 * request method reads mContext.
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
import com.beltetec.cloud.data.model.JoinRoom;
import com.beltetec.cloud.data.model.ModeStreamingParam;
import com.beltetec.cloud.data.result.ModeStreamingParamResult;
import com.beltetec.cloud.data.result.PlayResult;
import com.beltetec.cloud.data.result.PlayView;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class PlayViewModel extends ViewModel {

    private static final Gson GSON = new Gson();
    /**
     * One hour is 3600 × 1000 = 3,600,000 ms. A cache saved at time T is reused while now − T is
     * below this value, e.g. 30 minutes later (1,800,000 ms) but not 61 minutes later (3,660,000
     * ms).
     */
    private static final long CACHE_VALID_TIME = 3600 * 1000L;  // 缓存有效期：1小时，单位：毫秒
    /**
     * Prefix for the stored raw JSON body; the instance code is appended, so each instance has its
     * own entry.
     */
    private static final String CACHE_KEY_STREAMING_PARAMS = "cache_streaming_params_";
    /**
     * Prefix for the matching save time in milliseconds, also suffixed with the instance code; the
     * two keys stay paired only while both use the same suffix.
     */
    private static final String CACHE_KEY_STREAMING_PARAMS_TIME = "cache_streaming_params_time_";

    /**
     * Outcome of joinRoom: a PlayView wrapping JoinRoom data, or an error text.
     */
    private MutableLiveData<PlayResult> playResult = new MutableLiveData<>();
    /**
     * Holds the streaming parameter list, from cache or network. Network errors and non-401
     * failures never reach it; they are only logged or dropped.
     */
    private MutableLiveData<ModeStreamingParamResult> streamingParamResult = new MutableLiveData<>();
    /**
     * Outcome of resetInstanceRefreshRate; every value posted here is built from a text message.
     */
    private MutableLiveData<PlayResult> refreshRateResult = new MutableLiveData<>();

    protected Context mContext;

    /**
     * 添加上下文
     *
     * @param context 上下文
     */
    public void addContext(Context context) {
        mContext = context;
    }

    public LiveData<PlayResult> getPlayResult() {
        return playResult;
    }

    public LiveData<ModeStreamingParamResult> getStreamingModeParamResult() {
        return streamingParamResult;
    }

    public LiveData<PlayResult> getRefreshRateResult() {
        return refreshRateResult;
    }


    /**
     * 加入房间
     *
     * @param instanceCode 实例
     * @param ispType      线路
     */
    public void joinRoom(String instanceCode, Integer ispType) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        // The request goes out even with an empty token. A 401 Result in the callback shows the
        // token-expiry dialog and leaves playResult untouched.
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("instanceCode", instanceCode)
                    .addParam("ispType", ispType)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/caCloud/joinRoom")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            //JSON解析
                            Result<JoinRoom> result = GSON.fromJson(res.toString(), new TypeToken<Result<JoinRoom>>() {
                            }.getType());
                            // Success wraps JoinRoom in a PlayView; any code other than 401 posts
                            // the server msg as the error.
                            if (result.isSucess()) {
                                JoinRoom mJoinRoom = result.getData();
                                playResult.setValue(new PlayResult(new PlayView(mJoinRoom)));
                            } else if (result.getCode() == 401) {
                                CommonUtil.tokenExpireDialog(mContext);
                            } else {
                                playResult.setValue(new PlayResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            // The error text is the localized failure string with the HTTP code
                            // appended directly.
                            playResult.setValue(new PlayResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("pot同步请求", "postSync:" + e);
                            playResult.setValue(new PlayResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Build or enqueue failures are reported as a network failure.
            Log.e("pot同步请求", "postSync:" + e);
            playResult.setValue(new PlayResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * 获取串流操作方式参数
     *
     * @param instanceCode 实例
     */
    public void getInstanceModeStreamingParams(String instanceCode) {
        //获取当前实例的串流参数缓存时间戳
        long CacheTime = SpUtils.getLong(mContext, CACHE_KEY_STREAMING_PARAMS_TIME + instanceCode, 0L);
        //如果当前时间与缓存时间差小于缓存有效时间，则使用缓存数据
        if (System.currentTimeMillis() - CacheTime < CACHE_VALID_TIME) {
            //获取当前实例的串流参数缓存
            String cachedJson = SpUtils.getString(mContext, CACHE_KEY_STREAMING_PARAMS + instanceCode, "");
            //如果缓存数据不为空，则使用缓存数据
            if (!TextUtils.isEmpty(cachedJson)) {
                // Reached only when the saved time is under an hour old and non-empty JSON is
                // stored. With no saved time, the default 0 makes the age the whole epoch time, so
                // the cache is skipped.
                try {
                    //使用缓存数据：
                    //解析JSON,获取ModeStreamingParam与从网络中得到的ModeStreamingParam一致
                    Result<List<ModeStreamingParam>> result = GSON.fromJson(cachedJson,
                            new TypeToken<Result<List<ModeStreamingParam>>>() {}.getType());
                    // The cached text is a full response body, so it parses to the same Result of
                    // a list as a live reply; a non-success Result falls through to the network.
                    if (result.isSucess()) {
                        List<ModeStreamingParam> streamingParams = result.getData();
                        //将解析后的数据通过LiveData传递给UI层
                        streamingParamResult.postValue(new ModeStreamingParamResult(streamingParams));
                        Log.i("PlayViewModel", "当前已命中缓存");
                        // Returning here skips the network request. The timestamp is not
                        // refreshed, so the hour still counts from the original save.
                        return;
                    }
                } catch (Exception e) {
                    // A corrupt entry is only logged, not removed; control falls through to the
                    // network, and the next successful reply overwrites the entry.
                    Log.e("PlayViewModel", "Cache parse error: " + e.getMessage());
                }
            }
        }
        //缓存未命中，则重新请求网络
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        Log.i("PlayViewModel", "当前未命中缓存");
        // Handles a missing, expired or unusable cache entry by asking the server.
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("instanceCode", instanceCode)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/get-streaming-mode-param-v2")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            //JSON解析
                            Result<List<ModeStreamingParam>> result = GSON.fromJson(res.toString(), new TypeToken<Result<List<ModeStreamingParam>>>() {
                            }.getType());
                            if (result.isSucess()) {
                                List<ModeStreamingParam> mModeStreamingParams = result.getData();
                                // Observers receive the fresh list first; the raw body and the
                                // current time are then saved together so the next call within the
                                // hour can skip the network.
                                streamingParamResult.setValue(new ModeStreamingParamResult(mModeStreamingParams));

                                // Stores res.toString(), the same text that was just parsed, so
                                // the cache path parses it the same way.
                                SpUtils.putString(mContext, CACHE_KEY_STREAMING_PARAMS + instanceCode, res.toString());
                                SpUtils.putLong(mContext, CACHE_KEY_STREAMING_PARAMS_TIME + instanceCode, System.currentTimeMillis());
                            } else if (result.getCode() == 401) {
                                // A 401 shows the dialog; any other non-success code is dropped
                                // without posting a value.
                                CommonUtil.tokenExpireDialog(mContext);
                            }
                        }

                        @Override
                        public void onError(int code) {
                            // HTTP errors are only logged; streamingParamResult gets no value, so
                            // observers should not wait on one.
                            Log.e("pot同步请求", "code:" + code);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("pot同步请求", "postSync:" + e);
                        }
                    });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
        }
    }

    /**
     * 设置实例刷新率模式
     *
     * @param instanceCode 实例
     * @param isMaxRefreshRate true为最高刷新率,false为普通刷新率
     */
    public void resetInstanceRefreshRate(String instanceCode, boolean isMaxRefreshRate) {
        //获取租户信息
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //获取Token
        String token = TokenUtils.getToken();
        //根据布尔值确定模式
        int mode = isMaxRefreshRate ? 2 : 1;
        // mode is 2 when isMaxRefreshRate is true and 1 otherwise; it is the only field sent to
        // the reset endpoint besides instanceCode.
        try {
            BaseOkHttpClient.newBuilder()
                    .addParam("instanceCode", instanceCode)
                    .addParam("mode", mode)
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/instance/reset-instance-refresh-rate")
                    .build().enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object res) {
                            Log.i("pot同步请求", "postSync:" + res);
                            //JSON解析
                            Result<Boolean> result = GSON.fromJson(res.toString(), new TypeToken<Result<Boolean>>() {
                            }.getType());
                            if (result.isSucess()) {
                                boolean success = result.getData();
                                // Success posts a fixed confirmation text rather than any field of
                                // the returned data, so observers see the same message every time.
                                refreshRateResult.setValue(new PlayResult("刷新率重置成功"));
                            } else if (result.getCode() == 401) {
                                CommonUtil.tokenExpireDialog(mContext);
                            } else {
                                // Other non-401 codes post the server msg through the same
                                // text-based PlayResult.
                                refreshRateResult.setValue(new PlayResult(result.getMsg()));
                            }
                        }

                        @Override
                        public void onError(int code) {
                            Log.e("pot同步请求", "code:" + code);
                            // Posts the failure text plus the raw HTTP code, as joinRoom does.
                            refreshRateResult.setValue(new PlayResult(
                                    mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("pot同步请求", "postSync:" + e);
                            refreshRateResult.setValue(new PlayResult(
                                    mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Build or enqueue failures become the network-failure text.
            Log.e("pot同步请求", "postSync:" + e);
            refreshRateResult.setValue(new PlayResult(
                    mContext.getString(R.string.common_network_fail)));
        }
    }
}
