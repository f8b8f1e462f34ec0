/*
 * Fetches and changes cloud-phone instances through REST calls and hands each outcome to UI
 * observers through LiveData. Each request method reads the tenant id and token, builds a
 * BaseOkHttpClient with its parameters and enqueues it. In the callback it parses the JSON into a
 * Result wrapper with the shared Gson and, on most paths, publishes either a result carrying data
 * or an error message into one of eight LiveData holders. Several operations share one holder, so
 * an observer of that holder cannot tell from the holder alone which call produced a value.
 * addContext must run before any request, since every request method reads the tenant id through
 * the stored context.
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
import com.beltetec.cloud.data.model.ExtensionFeatureItem;
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.MobileBrand;
import com.beltetec.cloud.data.model.MobileCategory;
import com.beltetec.cloud.data.model.ThumbnailRegion;
import com.beltetec.cloud.data.model.UXLog;
import com.beltetec.cloud.data.params.FaultReportReq;
import com.beltetec.cloud.data.params.InstanceRegion;
import com.beltetec.cloud.data.params.ScreenShortUrlReq;
import com.beltetec.cloud.data.params.ScreenShortUrlResp;
import com.beltetec.cloud.data.params.ThumbnailRegionReq;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.ExtensionListResult;
import com.beltetec.cloud.data.result.InstanceInHomeView;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.data.result.MobileBrandInHomeView;
import com.beltetec.cloud.data.result.MobileBrandResult;
import com.beltetec.cloud.data.result.MobileCategoryInHomeView;
import com.beltetec.cloud.data.result.MobileCategoryResult;
import com.beltetec.cloud.data.result.ScreenSUrlInHomeView;
import com.beltetec.cloud.data.result.ScreenShortUrlResult;
import com.beltetec.cloud.data.result.SignScreenShortResult;
import com.beltetec.cloud.data.result.ThumbnailRegionResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps no cache of its own beyond the last value each LiveData retains; observers attached later
 * receive that last value, which is why the common-operation holder can be cleared.
 */
public class InstanceViewModel extends ViewModel{

    /**
     * Receives one page of instances from getInstances and getInstancesByGroup, or an error
     * message; the 401 path leaves it untouched.
     */
    private MutableLiveData<InstanceResult> instanceResult = new MutableLiveData<>();


    /**
     * Filled only by getScreenshortUrl, with the success list of screenshot addresses or an error
     * message.
     */
    private MutableLiveData<ScreenShortUrlResult> screenShortUrlResult = new MutableLiveData<>();

    /**
     * Shared by getMobileCategory and getMobileCategoryByBrand, so observers hold whichever reply
     * arrived last.
     */
    private MutableLiveData<MobileCategoryResult> mobileCategoryResult = new MutableLiveData<>();
    /**
     * Filled by getMobileBrand; a successful reply whose data is null publishes nothing here.
     */
    private MutableLiveData<MobileBrandResult> mobileBrandResult = new MutableLiveData<>();
    /**
     * Common outcome holder for changeInstanceName, rebootInstance, both renew methods,
     * resetInstance, faultReport, replaceInstance and executeExtension. Success carries a
     * localized message; failure carries the server or network message.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    /**
     * Filled only by getThumbnailRegion with the full region list; getSignScreenshot calls the
     * same endpoint but reports into screenShortResult instead.
     */
    private MutableLiveData<ThumbnailRegionResult> thumbnailRegionResult = new MutableLiveData<>();
    /**
     * Holds the single screenshot region from getSignScreenshot, kept apart from the batch
     * thumbnail holder so a one-off capture does not update observers of the batch request.
     */
    private MutableLiveData<SignScreenShortResult> screenShortResult = new MutableLiveData<>();
    /**
     * Filled by listExtensionFeatures, which writes it only through postValue, so it may be
     * updated from any thread.
     */
    private MutableLiveData<ExtensionListResult> extensionListResult = new MutableLiveData<>();


    /**
     * One Gson instance is reused by all callbacks; Gson is thread-safe, so concurrent responses
     * can parse through it.
     */
    private static final Gson GSON = new Gson();
    /**
     * Set by addContext and read by every request method for the tenant lookup; the callbacks also
     * use it for string resources and the token-expiry dialog. It stays null until addContext
     * runs.
     */
    protected Context mContext;

    /**
     * Must precede any request call. The reference is kept for the whole lifetime of the
     * ViewModel, so the context passed in is held for as long as the ViewModel is.
     */
    public void addContext(Context context) {
        this.mContext = context;
    }

    /**
     * Exposed as LiveData so callers can observe but not set; only this class writes through the
     * mutable field.
     */
    public LiveData<InstanceResult> getInstanceResult() {
        return instanceResult;
    }
    public LiveData<ScreenShortUrlResult> getScreenShortUrlResult() {
        return screenShortUrlResult;
    }
    public LiveData<MobileCategoryResult> getMobileCategoryResult() {
        return mobileCategoryResult;
    }
    public LiveData<MobileBrandResult> getMobileBrandResult() {
        return mobileBrandResult;
    }
    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    /**
     * 清空操作结果
     */
    public void clearComOperationResult() {
        // Setting null stops the holder from replaying the last outcome to observers that attach
        // later, so a finished operation's message is not shown again; observers must therefore
        // accept a null value.
        comOperationResult.setValue(null);
    }
    public LiveData<ThumbnailRegionResult> getThumbnailRegionResult() {
        return thumbnailRegionResult;
    }
    
    public LiveData<SignScreenShortResult> getScreenShortResult() {
        return screenShortResult;
    }
    
    public LiveData<ExtensionListResult> getExtensionListResult() {
        return extensionListResult;
    }
    
   /**
     * 根据分组查询实例列表
     * @param pageNo
     * @param pageSize
     * @param groupIds
     * @param needGroup
     */
    public void getInstancesByGroup(Integer pageNo, Integer pageSize, String groupIds, boolean needGroup){
        // Queries by group alone: no instance code, parameter text or outside-group filter, both
        // authorization flags false and sort order 4, all forwarded to getInstances.
        getInstances(pageNo, pageSize, null, null, groupIds, null,
                needGroup, false, false, 4);
    }

    /**
     * 根据条件查询实例列表
     * @param pageNo
     * @param pageSize
     * @param instanceCode
     * @param instanceParam
     * @param groupIds
     * @param outsideGroupIds
     * @param needGroup
     * @param unBeAuthorized
     * @param beAuthorized
     * @param orderBy 排序
     */
    public void getInstances(Integer pageNo, Integer pageSize,
                             String instanceCode, String instanceParam, String groupIds,
                             String outsideGroupIds, boolean needGroup, boolean unBeAuthorized,
                             boolean beAuthorized, int orderBy){
        // The tenant id is read from shared preferences on each call, so a tenant change takes
        // effect on the next request.
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        // Without a token the call returns silently: no request is sent and instanceResult keeps
        // its previous value, so a waiting UI gets no error.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // A fresh builder for each call keeps the parameters of one request out of the next.
            BaseOkHttpClient.Builder build = BaseOkHttpClient.newBuilder();
            // Paging and needGroup are sent on every request; the optional filters below are added
            // only when non-empty.
            build.addParam("pageNo", pageNo)
                    .addParam("pageSize", pageSize)
                    .addParam("needGroup", needGroup);
            if (!TextUtils.isEmpty(instanceCode)) {
                build.addParam("instanceCode", instanceCode);
            }
            if (!TextUtils.isEmpty(instanceParam)) {
                build.addParam("instanceParam", instanceParam);
            }
            // A groupIds value of "-999" is handled like an empty one, and the parameter is
            // omitted, so the request carries no group filter. For example, "12" is sent, while
            // "-999" and "" are not.
            if (!TextUtils.isEmpty(groupIds) && !"-999".equals(groupIds)) {
                build.addParam("groupIds", groupIds);
            }
            if (!TextUtils.isEmpty(outsideGroupIds)) {
                build.addParam("outsideGroupIds", outsideGroupIds);
            }
            // The two authorization flags and the sort order are sent even when false or zero, so
            // each request carries an explicit value for them.
            build.addParam("unBeAuthorized",unBeAuthorized);
            build.addParam("beAuthorized",beAuthorized);
            // The key sent is lower-case "orderby", not the parameter name; renaming it changes
            // what the server receives.
            build.addParam("orderby", orderBy);

            // Tenant and token are attached to the builder before the GET to the paged instance
            // path is built.
            BaseOkHttpClient okHttpClient = build.tenantId(tenantId).token(token)
                    .get().url("/user/instance/page")
                    .build();
            // The callbacks fire after this method returns, so the holder is never written
            // synchronously on the success path.
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    // The raw body is logged in full before parsing, so every successful response
                    // appears in logcat.
                    Log.i("pot同步请求", "postSync:" + ret);
                    // The anonymous TypeToken subclass keeps the generic type Result<Instants> at
                    // runtime, which a plain class literal would lose to erasure.
                    Result<Instants> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<Instants>>(){}.getType());
                    if (rsp.isSucess()) {
                        Instants instants = rsp.getData();
                        // The page is wrapped in the home-view type before publishing, so
                        // observers get the same result type for success and failure.
                        instanceResult.setValue(new InstanceResult(new InstanceInHomeView(instants)));
                    } else {
                        // A 401 code opens the token-expiry dialog instead of publishing, so
                        // instanceResult is not updated on that path.
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            // Any other failure code publishes the server's message text
                            // unchanged.
                            instanceResult.setValue(new InstanceResult(rsp.getMsg()));
                        }

                    }
                }
                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // Errors append the numeric code straight after the localized prefix; a 500
                    // gives the prefix text followed by "500" with no separator.
                    instanceResult.setValue(new InstanceResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    // Transport failures carry no code, so only the generic network message is
                    // published.
                    instanceResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        }catch (Exception e) {
            // Catches exceptions thrown while building or enqueueing. This runs on the caller's
            // thread, and setValue is valid only on the main thread, so the caller must be there.
            Log.e("pot同步请求", "postSync:"+e);
            instanceResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Requests screenshot addresses for the given instance codes and publishes the success list
     * into screenShortUrlResult. A null request object fails inside the try and is reported with
     * the network-failure message.
     */
    public void getScreenshortUrl(ScreenShortUrlReq screenShortUrlReq) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder build = BaseOkHttpClient.newBuilder();

            // 添加必选参数
            build.addParam("instanceCodes", screenShortUrlReq.getInstanceCodes());

            // 添加可选参数
            if (screenShortUrlReq.getFullQuality() != null) {
                // Quality, scale and rotate are sent only when set; otherwise they are left out of
                // the body.
                build.addParam("fullQuality", screenShortUrlReq.getFullQuality());
            }
            if (screenShortUrlReq.getScale() != null) {
                build.addParam("scale", screenShortUrlReq.getScale());
            }
            if (screenShortUrlReq.getRotate() != null) {
                build.addParam("rotate", screenShortUrlReq.getRotate());
            }

            // Posted with json(), unlike the rename, reboot, brand and renew calls, which build
            // their POST without it.
            BaseOkHttpClient okHttpClient = build.tenantId(tenantId).token(token)
                    .post().url("/user/instance/get-screenshot-url").json()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<ScreenShortUrlResp> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<ScreenShortUrlResp>>() {
                    }.getType());
                    if (rsp.isSucess()) {
                        ScreenShortUrlResp screenShortUrlResp = rsp.getData();
                        // A successful reply with no data is reported as a request failure, so
                        // observers are never handed a view without a list.
                        if (screenShortUrlResp == null) {
                            screenShortUrlResult.setValue(new ScreenShortUrlResult(mContext.getString(R.string.common_request_fail)));
                            return;
                        }
                        // Only the success list is kept; nothing else in the response data is
                        // passed on.
                        screenShortUrlResult.setValue(new ScreenShortUrlResult(new ScreenSUrlInHomeView(screenShortUrlResp.getSuccessList())));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            screenShortUrlResult.setValue(new ScreenShortUrlResult(rsp.getMsg()));
                        }

                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    screenShortUrlResult.setValue(new ScreenShortUrlResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    screenShortUrlResult.setValue(new ScreenShortUrlResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            screenShortUrlResult.setValue(new ScreenShortUrlResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Fetches thumbnails for regions the caller chooses and publishes the whole returned list into
     * thumbnailRegionResult.
     */
    public void getThumbnailRegion(ThumbnailRegionReq thumbnailRegionReq) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder build = BaseOkHttpClient.newBuilder();

            // 添加必选参数
            build.addParam("instanceRegions", thumbnailRegionReq.getInstanceRegions());

            // 添加可选参数
            if (thumbnailRegionReq.getQuality() != null) {
                // Quality, width and height are optional; each is added only when the request sets
                // it.
                build.addParam("quality", thumbnailRegionReq.getQuality());
            }
            if (thumbnailRegionReq.getWidth() != null) {
                build.addParam("width", thumbnailRegionReq.getWidth());
            }
            if (thumbnailRegionReq.getHeight() != null) {
                build.addParam("height", thumbnailRegionReq.getHeight());
            }

            // Same endpoint as getSignScreenshot; the two differ only in which holder they fill
            // and how much of the list they keep.
            BaseOkHttpClient okHttpClient = build.tenantId(tenantId).token(token)
                    .post().url("/caCloud/thumbnail/region").json()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<List<ThumbnailRegion>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<ThumbnailRegion>>>() {
                    }.getType());
                    if (rsp.isSucess()) {
                        List<ThumbnailRegion> thumbnailRegion = rsp.getData();
                        // The list goes out as received, so observers must handle null or empty
                        // data on the success path.
                        thumbnailRegionResult.setValue(new ThumbnailRegionResult(thumbnailRegion));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            thumbnailRegionResult.setValue(new ThumbnailRegionResult(rsp.getMsg()));
                        }

                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    thumbnailRegionResult.setValue(new ThumbnailRegionResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    thumbnailRegionResult.setValue(new ThumbnailRegionResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            thumbnailRegionResult.setValue(new ThumbnailRegionResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Captures one instance's screen through the thumbnail endpoint with fixed settings and
     * publishes just that image's region into screenShortResult.
     */
    public void getSignScreenshot(String padCode) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The request is built here rather than by the caller, with a single region for padCode,
        // so only the first returned entry is of interest.
        ThumbnailRegionReq thumbnailRegionReq = new ThumbnailRegionReq();
        List<InstanceRegion> instanceRegionList = new ArrayList<>();
        instanceRegionList.add(new InstanceRegion(padCode));
        thumbnailRegionReq.setInstanceRegions(instanceRegionList);
        // Fixed capture settings are quality 100 at 720 by 1280. Because they are set just above,
        // the null checks below always pass and all three values are sent.
        thumbnailRegionReq.setQuality(100);
        thumbnailRegionReq.setWidth(720);
        thumbnailRegionReq.setHeight(1280);
        try {
            BaseOkHttpClient.Builder build = BaseOkHttpClient.newBuilder();

            // 添加必选参数
            build.addParam("instanceRegions", thumbnailRegionReq.getInstanceRegions());

            // 添加可选参数
            if (thumbnailRegionReq.getQuality() != null) {
                build.addParam("quality", thumbnailRegionReq.getQuality());
            }
            if (thumbnailRegionReq.getWidth() != null) {
                build.addParam("width", thumbnailRegionReq.getWidth());
            }
            if (thumbnailRegionReq.getHeight() != null) {
                build.addParam("height", thumbnailRegionReq.getHeight());
            }

            BaseOkHttpClient okHttpClient = build.tenantId(tenantId).token(token)
                    .post().url("/caCloud/thumbnail/region").json()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<List<ThumbnailRegion>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<ThumbnailRegion>>>() {
                    }.getType());
                    if (rsp.isSucess()) {
                        List<ThumbnailRegion> thumbnailRegionList = rsp.getData();
                        // Only the first region is published; a null or empty list becomes the
                        // literal failure text instead.
                        if (thumbnailRegionList != null && !thumbnailRegionList.isEmpty()) {
                            screenShortResult.setValue(new SignScreenShortResult(thumbnailRegionList.get(0)));
                        } else {
                            // This message is a literal rather than a string resource, so it is
                            // not localized like the other errors.
                            screenShortResult.setValue(new SignScreenShortResult("截屏失败！"));
                        }
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            screenShortResult.setValue(new SignScreenShortResult(rsp.getMsg()));
                        }

                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    screenShortResult.setValue(new SignScreenShortResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    screenShortResult.setValue(new SignScreenShortResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            screenShortResult.setValue(new SignScreenShortResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Renames the instances with the given ids and reports into comOperationResult. No empty-token
     * check runs here, so the request is built and sent with whatever getToken returns.
     */
    public void changeInstanceName(String newName, List<Integer> ids) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .addParam("userInstanceName",newName)
                    .tenantId(tenantId).addParam("ids",ids).token(token)
                    .post().url("/user/instance/changeInstanceName")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    // Result<String> is parsed only to read the status and message; the data
                    // string is not used.
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        // Success publishes the rename-success string.
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_request_change_instance_name_success))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Reboots the listed instances; the outcome lands in comOperationResult alongside the other
     * common operations.
     */
    public void rebootInstance(List<String> padCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("padCodes", padCodes).token(token)
                    .post().url("/user/instance/reboot")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        // The reboot-tips string is the success message for rebootInstance, both
                        // renew methods and resetInstance, so observers cannot tell these apart by
                        // text.
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_reboot_cloud_phone_tips))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Looks up the phone brands available to the given instances and publishes them as MobileBrand
     * entries.
     */
    public void getMobileBrand(List<String> instanceCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .addParam("instanceCodes", instanceCodes)
                    .tenantId(tenantId).token(token)
                    .url("/user/instance/get-mobile-brand")
                    .post()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<List<String>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<String>>>() {
                    }.getType());
                    if (rsp.isSucess()) {
                        List<String> brandNameList = rsp.getData();
                        // Each returned brand name is wrapped in a MobileBrand; for example,
                        // ["A","B"] becomes two entries in the same order.
                        List<MobileBrand> mobileBrandList = new ArrayList<>();
                        // When the data list is null nothing is published, so an observer waiting
                        // for brands gets no update on that path.
                        if (brandNameList != null) {
                            brandNameList.forEach(brandName -> {
                                mobileBrandList.add(new MobileBrand(brandName));
                            });

                            mobileBrandResult.setValue(new MobileBrandResult(new MobileBrandInHomeView(mobileBrandList)));
                        }
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            mobileBrandResult.setValue(new MobileBrandResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    mobileBrandResult.setValue(new MobileBrandResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    mobileBrandResult.setValue(new MobileBrandResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            mobileBrandResult.setValue(new MobileBrandResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Works like getMobileCategory but narrowed by brandName. Both write into
     * mobileCategoryResult, so a caller that uses both sees whichever reply arrives last.
     */
    public void getMobileCategoryByBrand(List<String> instanceCodes, String brandName) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .addParam("instanceCodes", instanceCodes)
                    .addParam("brandName", brandName)
                    .tenantId(tenantId).token(token)
                    .url("/user/instance/get-mobile-categoryByBrandName")
                    .post()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    // Categories arrive as full MobileCategory objects, unlike brands, which
                    // arrive as plain strings.
                    Result<List<MobileCategory>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<MobileCategory>>>(){}.getType());
                    if (rsp.isSucess()) {
                        List<MobileCategory> mobileCategoryList = rsp.getData();
                        // A null list is wrapped as it is, with no check before it reaches the
                        // home-view type.
                        mobileCategoryResult.setValue(new MobileCategoryResult(new MobileCategoryInHomeView(mobileCategoryList)));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            mobileCategoryResult.setValue(new MobileCategoryResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Lists the phone categories for the given instances without a brand filter.
     */
    public void getMobileCategory(List<String> instanceCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .addParam("instanceCodes", instanceCodes)
                    .tenantId(tenantId).token(token)
                    .url("/user/instance/get-mobile-category")
                    .post()
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<List<MobileCategory>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<MobileCategory>>>(){}.getType());
                    if (rsp.isSucess()) {
                        List<MobileCategory> mobileCategoryList = rsp.getData();
                        mobileCategoryResult.setValue(new MobileCategoryResult(new MobileCategoryInHomeView(mobileCategoryList)));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            mobileCategoryResult.setValue(new MobileCategoryResult(rsp.getMsg()));
                        }
                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            mobileCategoryResult.setValue(new MobileCategoryResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Renews instances to a chosen brand, model category and system version. It posts to the same
     * path as renewInstance and differs only by also sending brandName.
     */
    public void renewInstanceNew(List<String> instanceCodes, String brandName, String mobileCategory, String systemVersion) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            // All four values are added without empty checks, so a missing brand is passed to the
            // builder as given rather than omitted.
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("instanceCodes", instanceCodes).addParam("brandName", brandName)
                    .addParam("mobileCategory", mobileCategory).addParam("systemVersion", systemVersion).token(token)
                    .post().url("/user/instance/renew")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_reboot_cloud_phone_tips))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Renews without a brand; the brandName key is not added at all rather than being added as
     * null.
     */
    public void renewInstance(List<String> instanceCodes, String mobileCategory, String systemVersion) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("instanceCodes", instanceCodes)
                    .addParam("mobileCategory", mobileCategory).addParam("systemVersion", systemVersion).token(token)
                    .post().url("/user/instance/renew")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_reboot_cloud_phone_tips))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Resets the listed instances; success shows the same reboot tips as rebootInstance.
     */
    public void resetInstance(List<String> padCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("padCodes", padCodes).token(token)
                    .post().url("/user/instance/resetInstance")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_reboot_cloud_phone_tips))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Submits a fault report built from the request's fields and publishes the report-success
     * string on success.
     */
    public void faultReport(FaultReportReq faultReportReq) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            // Every field is added whether or not it is set, unlike the optional checks in the
            // screenshot requests; a null getter result is passed to addParam as it is.
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("faultReportType", faultReportReq.getFaultReportType())
                    .addParam("terminal", faultReportReq.getTerminal()).addParam("faultTime", faultReportReq.getFaultTime())
                    .addParam("instanceCode", faultReportReq.getInstanceCode()).addParam("faultDesc", faultReportReq.getFaultDesc())
                    .addParam("imageUrls", faultReportReq.getImageUrls()).addParam("videoUrl", faultReportReq.getVideoUrl())
                    .token(token)
                    .post().url("/saas/fault-report/create")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_report_success))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }

                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Sends a UX log and waits for nothing: no LiveData is written on any path, so the caller gets
     * no feedback and a 401 code is not acted on.
     */
    public void uxLogReport(UXLog uxLog) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            // Ten log fields are copied from the UXLog one by one, so a new UXLog field reaches
            // the server only if it is added to this chain.
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("uxLogType", uxLog.getUxLogType())
                    .addParam("terminal", uxLog.getTerminal()).addParam("instanceId", uxLog.getInstanceId())
                    .addParam("userIp", uxLog.getUserIp()).addParam("ispType", uxLog.getIspType())
                    .addParam("region", uxLog.getRegion()).addParam("currentRoute", uxLog.getCurrentRoute())
                    .addParam("delay", uxLog.getDelay()).addParam("loss", uxLog.getLoss())
                    .addParam("remark", uxLog.getRemark()).token(token)
                    .post().url("/system/ux-log/create")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    // Only success is logged; a failure reply is dropped without a log line.
                    if (rsp.isSucess()) {
                        Log.i("pot同步请求", "postSync:"+"卡顿上报成功！");
                    }
                }


                @Override
                public void onError(int code) {
                    // Errors and failures are only logged, so a lost report shows up only in
                    // logcat.
                    Log.e("pot同步请求", "code:" + code);
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
        }
    }

    /**
     * Replaces one instance by code and publishes the generic option-success string.
     */
    public void replaceInstance(String instanceCode) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken(); // 可能是null
        try {
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).addParam("instanceCode", instanceCode).token(token)
                    .post().url("/user/instance/replaceInstance")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    Log.i("pot同步请求", "postSync:" + ret);
                    Result<String> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<String>>(){}.getType());
                    if (rsp.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_option_success))));
                    } else {
                        if (rsp.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(rsp.getMsg()));
                        }
                    }
                }


                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:"+e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }
    
    /**
     * 查询扩展功能列表
     */
    public void listExtensionFeatures() {
        // Lists extension features. It differs from the earlier methods by guarding against a null
        // parse result and by publishing only with postValue.
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // A GET with no parameters; only the tenant and token set what is listed.
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).token(token)
                    .get().url("/user/instance/extension/list")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    // Parsing sits in its own try, so a malformed body is reported as an extension
                    // load failure rather than escaping the callback.
                    try {
                        Result<List<ExtensionFeatureItem>> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<List<ExtensionFeatureItem>>>(){}.getType());
                        // Three cases take the error path: no parse result, a failed result, or a
                        // successful result without data.
                        if (rsp == null || !rsp.isSucess() || rsp.getData() == null) {
                            // getCode is null-checked before it is compared to 401, so a result
                            // without a code goes to the message branch.
                            if (rsp != null && rsp.getCode() != null && rsp.getCode() == 401) {
                                CommonUtil.tokenExpireDialog(mContext);
                            } else {
                                // The server message is preferred; with no result or no message,
                                // the generic request-failure string is used.
                                extensionListResult.postValue(new ExtensionListResult(rsp != null && rsp.getMsg() != null ? rsp.getMsg() : mContext.getString(R.string.common_request_fail)));
                            }
                        } else {
                            // Data is non-null here, so observers on the success path always
                            // receive a list, possibly an empty one.
                            extensionListResult.postValue(new ExtensionListResult(rsp.getData()));
                        }
                    } catch (Exception e) {
                        Log.e("listExtensionFeatures", "parse error", e);
                        // Parse errors are logged with the stack trace and reported with the
                        // extension-specific string.
                        extensionListResult.postValue(new ExtensionListResult(mContext.getString(R.string.extension_load_fail)));
                    }
                }
                @Override
                public void onError(int code) {
                    // As in the other methods, the numeric code is appended directly to the
                    // localized prefix.
                    extensionListResult.postValue(new ExtensionListResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    extensionListResult.postValue(new ExtensionListResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            // This catch runs on the caller's thread but still uses postValue, so the error
            // reaches observers later on the main thread.
            extensionListResult.postValue(new ExtensionListResult(mContext.getString(R.string.common_network_fail)));
        }
    }
    
    /**
     * 批量执行自定义动作
     * @param extensionCode 动作编码
     * @param instanceCodes 实例编码列表
     */
    public void executeExtension(String extensionCode, ArrayList<String> instanceCodes) {
        // Runs one extension action on many instances and reports into comOperationResult.
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // An empty selection is rejected before any request and, unlike a missing token, it
        // publishes the select-device tip. The token check runs first, so with no token and no
        // selection nothing is published.
        if (instanceCodes == null || instanceCodes.isEmpty()) {
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_select_device_tip)));
            return;
        }
        try {
            // The extension code is added without a null or empty check.
            BaseOkHttpClient okHttpClient = BaseOkHttpClient.newBuilder()
                    .tenantId(tenantId).token(token)
                    .addParam("extensionCode", extensionCode)
                    .addParam("instanceCodes", instanceCodes)
                    .post().url("/user/instance/execute-extension")
                    .build();
            okHttpClient.enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object ret) {
                    try {
                        // The Boolean payload is parsed but never read; success is judged by
                        // isSucess alone.
                        Result<Boolean> rsp = GSON.fromJson(ret.toString(), new TypeToken<Result<Boolean>>(){}.getType());
                        if (rsp != null && rsp.isSucess()) {
                            // postValue lets the callback publish from any thread, but a second
                            // post before delivery replaces the first, so observers may see only
                            // the latest outcome.
                            comOperationResult.postValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.extension_execute_success))));
                        } else if (rsp != null && rsp.getCode() != null && rsp.getCode() == 401) {
                            // A 401 publishes nothing and leaves the previous common outcome in
                            // place.
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            // Falls back to the generic request-failure string when the reply has
                            // no message.
                            comOperationResult.postValue(new ComOperationResult(rsp != null && rsp.getMsg() != null ? rsp.getMsg() : mContext.getString(R.string.common_request_fail)));
                        }
                    } catch (Exception e) {
                        // A parse failure here is reported as a network failure, not as an
                        // extension-specific error.
                        comOperationResult.postValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                    }
                }
                @Override
                public void onError(int code) {
                    comOperationResult.postValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }
                @Override
                public void onFailure(Call call, IOException e) {
                    comOperationResult.postValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            // This catch uses setValue, unlike the rest of the method, so it requires that
            // executeExtension was called on the main thread.
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
