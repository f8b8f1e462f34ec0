/*
 * Fetches phone spec lists, spec groups, meal specs, discount steps and renewable instances from
 * the backend, and publishes each outcome to its own LiveData for the screen to observe. Every
 * request method reads the tenant id from SpUtils and the token from TokenUtils, builds a
 * BaseOkHttpClient request, and enqueues it with a BaseCallBack whose handlers parse the JSON into
 * a Result with Gson. On success the handler posts a result wrapping the data. A 401 code opens
 * the token-expired dialog and posts nothing, while other codes, onError codes, I/O failures and
 * exceptions while building post a result carrying a message. addContext must be called before any
 * request, because every path reads mContext.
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
import com.beltetec.cloud.data.model.Instants;
import com.beltetec.cloud.data.model.MealDiscount;
import com.beltetec.cloud.data.model.SpecGroup;
import com.beltetec.cloud.data.model.SpecItem;
import com.beltetec.cloud.data.model.SpecMeal;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.InstanceInHomeView;
import com.beltetec.cloud.data.result.InstanceResult;
import com.beltetec.cloud.data.result.MealDisCountResult;
import com.beltetec.cloud.data.result.SpecGroupResult;
import com.beltetec.cloud.data.result.SpecItemResult;
import com.beltetec.cloud.data.result.SpecMealResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecViewModel extends ViewModel {
    /**
     * Used both for the SpUtils tenant lookup and for the localized error strings, so it stays
     * null until addContext is called.
     */
    protected Context mContext;
    /**
     * One static Gson instance is shared by every callback of every instance of this class.
     */
    private static final Gson GSON = new Gson();
    private MutableLiveData<ComOperationResult> transferResult = new MutableLiveData<>();
    private MutableLiveData<SpecItemResult> specListResult = new MutableLiveData<>();
    private MutableLiveData<SpecGroupResult> specGroupsResult = new MutableLiveData<>();
    private MutableLiveData<InstanceResult> renewInstanceListResult = new MutableLiveData<>();
    private MutableLiveData<SpecMealResult> specMealResult = new MutableLiveData<>();
    private MutableLiveData<MealDisCountResult> mealDisCountResult = new MutableLiveData<>();

    public void addContext(Context context) {
        this.mContext = context;
    }

    public LiveData<ComOperationResult> getTransferResult() {
        return transferResult;
    }

    public LiveData<SpecItemResult> getSpecListResult() {
        return specListResult;
    }

    public LiveData<SpecGroupResult> getSpecGroupsResult() {
        return specGroupsResult;
    }

    public LiveData<InstanceResult> getRenewInstanceListResult() {
        return renewInstanceListResult;
    }

    public LiveData<SpecMealResult> getSpecMealResult() {
        return specMealResult;
    }

    public LiveData<MealDisCountResult> getMealDisCountResult() {
        return mealDisCountResult;
    }

    /**
     * Requests the phone spec list, adding specName as a filter only when it is non-null, so an
     * empty string is still sent as a parameter.
     */
    public void getPhoneSpecList(String specName) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            if (specName != null) {
                builder.addParam("specName", specName);
            }
            // The request goes out as a GET to the spec list path, and the outcome arrives later
            // through one of the three callback methods.
            builder.tenantId(tenantId).token(token).get().url("/saas/phone-spec/getPhoneSpecList").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    // The TypeToken makes Gson build the data as a List of SpecItem rather than
                    // generic maps, which is what lets the unchecked cast below yield real
                    // SpecItem objects.
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<List<SpecItem>>>() {
                            }.getType());
                    // A success whose data field is null passes null into SpecItemResult, unlike
                    // the discount request, which replaces null with an empty list.
                    if (res.isSucess()) {
                        List<SpecItem> view = (List<SpecItem>) res.getData();
                        specListResult.setValue(new SpecItemResult(view));
                    } else {
                        // On 401 nothing is posted to specListResult, so observers keep whatever
                        // value they last saw while the token-expired dialog is shown.
                        if (res.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            specListResult.setValue(new SpecItemResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("获取列表失败", "code:" + code);
                    // The message is the request-fail string with the numeric code appended
                    // directly, so code 500 produces that string immediately followed by 500.
                    specListResult.setValue(new SpecItemResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取列表失败", "postSync:" + e);
                    specListResult.setValue(new SpecItemResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取列表失败", "postSync:" + e);
            // Exceptions raised while building or enqueuing the request are reported the same way
            // as an I/O failure, using the network-fail message.
            specListResult.setValue(new SpecItemResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Follows the same flow as getPhoneSpecList, but sends no parameters and posts the group list
     * to specGroupsResult.
     */
    public void getSpecGroups() {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.newBuilder().tenantId(tenantId).token(token).get().url("/saas/phone-spec/getPhoneSpecGroupList").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<List<SpecGroup>>>() {
                            }.getType());
                    if (res.isSucess()) {
                        List<SpecGroup> view = (List<SpecGroup>) res.getData();
                        specGroupsResult.setValue(new SpecGroupResult(view));
                    } else {
                        // As with the spec list, a 401 only shows the dialog and leaves
                        // specGroupsResult unchanged.
                        if (res.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            specGroupsResult.setValue(new SpecGroupResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    specGroupsResult.setValue(new SpecGroupResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    specGroupsResult.setValue(new SpecGroupResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            specGroupsResult.setValue(new SpecGroupResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Both specId and activationType are added without a null check, so the query always names
     * them and BaseOkHttpClient decides how a null value is encoded.
     */
    public void getPhoneMealSpecList(Long specId, Integer activationType) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("specId", specId);
            builder.addParam("activationType", activationType);
            builder.tenantId(tenantId).token(token).get().url("/saas/phone-meal-spec/getPhoneMealSpecList").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<List<SpecMeal>>>() {
                            }.getType());
                    if (res.isSucess()) {
                        List<SpecMeal> view = (List<SpecMeal>) res.getData();
                        // The list of SpecMeal is posted as-is, including a null data field.
                        specMealResult.setValue(new SpecMealResult(view));
                    } else {
                        if (res.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            specMealResult.setValue(new SpecMealResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("获取列表失败", "code:" + code);
                    specMealResult.setValue(new SpecMealResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取列表失败", "postSync:" + e);
                    specMealResult.setValue(new SpecMealResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取列表失败", "postSync:" + e);
            specMealResult.setValue(new SpecMealResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Loads the discount steps for one meal spec, sending mealSpecId and activationType
     * unconditionally, and posts them to mealDisCountResult.
     */
    public void getPhoneDiscountStepListByMealSpecId(Long mealSpecId, Integer activationType) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("mealSpecId", mealSpecId);
            builder.addParam("activationType", activationType);
            builder.tenantId(tenantId).token(token).get().url("/saas/phone-discount-step/getPhoneDiscountStepListByMealSpecId").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<List<MealDiscount>>>() {
                            }.getType());
                    if (res.isSucess()) {
                        List<MealDiscount> view = (List<MealDiscount>) res.getData();
                        // A successful response with null data becomes an empty list, so observers
                        // of mealDisCountResult always receive a list on success and can iterate
                        // it without a null check.
                        if (view == null) {
                            view = new ArrayList<MealDiscount>();
                        }
                        mealDisCountResult.setValue(new MealDisCountResult(view));
                    } else {
                        if (res.getCode() == 401) {
                            // Here too a 401 shows the dialog and posts nothing.
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            mealDisCountResult.setValue(new MealDisCountResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("获取列表失败", "code:" + code);
                    mealDisCountResult.setValue(new MealDisCountResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取列表失败", "postSync:" + e);
                    mealDisCountResult.setValue(new MealDisCountResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("获取列表失败", "postSync:" + e);
            mealDisCountResult.setValue(new MealDisCountResult(mContext.getString(R.string.common_network_fail)));
        }
    }


    /**
     * Queries one page of instances from the un-accredit list endpoint. The needGroup argument is
     * sent under the key needAccredit, and instanceParam is sent under specName only when it is
     * non-empty.
     */
    public void getRenewInstanceList(Integer pageNo, Integer pageSize, String instanceParam ,Long specId,boolean needGroup) {
        //租户
        String tenantId = SpUtils.getString(mContext, "tenantId");
        //口令
        String token = TokenUtils.getToken();
        // With no token the method returns silently and posts nothing, so an observer waiting on
        // renewInstanceListResult gets neither data nor an error.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo).addParam("pageSize", pageSize).addParam("specId", specId).addParam("needAccredit", needGroup);
            if(!TextUtils.isEmpty(instanceParam)){
                builder.addParam("specName", instanceParam);
            }
            // This request uses POST, unlike the spec GETs above.
            // TransferViewModel.getUnTransferList queries the same endpoint with a different set
            // of keys.
            builder.tenantId(tenantId).token(token).post().url("/user/instance/getUnAccreditList").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object obj) {
                    Log.i("pot同步请求", "postSync:" + obj);
                    Result res = GSON.fromJson(obj.toString(),
                            new TypeToken<Result<Instants>>() {
                            }.getType());
                    if (res.isSucess()) {
                        Instants view = (Instants) res.getData();
                        // The Instants page is wrapped in InstanceInHomeView before being placed
                        // in the InstanceResult.
                        renewInstanceListResult.setValue(new InstanceResult(new InstanceInHomeView(view)));
                    } else {
                        if (res.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            renewInstanceListResult.setValue(new InstanceResult(res.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // The appended-code message follows the same format as in the other requests.
                    renewInstanceListResult.setValue(new InstanceResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("pot同步请求", "postSync:" + e);
                    renewInstanceListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
                }
            });

        } catch (Exception e) {
            Log.e("pot同步请求", "postSync:" + e);
            renewInstanceListResult.setValue(new InstanceResult(mContext.getString(R.string.common_network_fail)));
        }
    }
}
