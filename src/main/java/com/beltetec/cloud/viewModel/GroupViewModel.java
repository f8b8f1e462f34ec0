/*
 * Manages instance groups on the backend (listing, creating, renaming, deleting and adding
 * instances to a group) and publishes each outcome through LiveData. Each method reads the tenant
 * id from preferences and a token from TokenUtils, builds a POST with BaseOkHttpClient and
 * enqueues it. The callback parses the JSON reply with Gson into a Result and posts either a
 * success view or an error message. The listing feeds groupResult, while the four write operations
 * all share comOperationResult. addContext must be called before any request, because mContext is
 * used for preferences, string resources and the expired-token dialog.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.Group;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.GroupInHomeView;
import com.beltetec.cloud.data.result.GroupResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

public class GroupViewModel extends ViewModel {
    /**
     * Set only by addContext and null until then; every request and every error path reads it,
     * including direct mContext.getString calls when building messages.
     */
    protected Context mContext;

    /**
     * One Gson instance shared by all callbacks of this class, since parsing keeps no per-request
     * state.
     */
    private static final Gson GSON = new Gson();

    /**
     * Holds either a GroupInHomeView built from the fetched list or an error message string,
     * depending on which GroupResult constructor was used.
     */
    private MutableLiveData<GroupResult> groupResult = new MutableLiveData<>();

    /**
     * Shared by addGroup, updateGroup, delGroup and instanceAddGroup, so an observer sees only the
     * latest of these outcomes and can tell them apart only by the message text.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();

    public void addContext(Context context) {
        mContext = context;
    }

    /**
     * Exposed as LiveData rather than MutableLiveData so observers can read values but not set
     * them.
     */
    public LiveData<GroupResult> getGroupResult() {
        return groupResult;
    }

    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    /**
     * 获取实例分组
     *
     * @param needInstance 是否需要实例
     * @param name         分组名称
     */
    public void getGroup(boolean needInstance, String name) {
        // Read on every call instead of cached, so a tenant id stored after this ViewModel was
        // created is still picked up.
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            // Sends the name filter and the needInstance flag as parameters of a POST to the group
            // list endpoint.
            BaseOkHttpClient.newBuilder().addParam("name", name).addParam("needInstance", needInstance)
                    .tenantId(tenantId).token(token).post().url("/user/group/list").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    // The anonymous TypeToken keeps the full generic type, so Gson builds real
                    // Group objects inside the list. With only the raw Result class, the elements
                    // would come back as generic maps and the cast below would fail when an
                    // element is used.
                    Type type = new TypeToken<Result<List<Group>>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    if (result.isSucess()) {
                        List<Group> list = (List<Group>) result.getData();
                        //设置首页分组视图
                        groupResult.setValue(new GroupResult(new GroupInHomeView(list)));
                    } else {
                        // A 401 means the token is no longer accepted, so the dialog is shown and
                        // no value is posted; observers keep whatever value they last received.
                        if (result.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            // Any other server-side failure passes the server's own message
                            // through to the observer.
                            groupResult.setValue(new GroupResult(result.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("pot同步请求", "code:" + code);
                    // setValue, unlike postValue, is allowed only on the main thread. The message
                    // is the request-fail text followed directly by the code, so a code of 500
                    // ends in "500".
                    groupResult.setValue(new GroupResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("获取实例分组失败", "postSync:" + e);
                    // Reached when OkHttp reports an IOException, meaning no usable response
                    // arrived.
                    groupResult.setValue(new GroupResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            // Catches anything thrown while building or enqueuing the request, before any callback
            // runs, and reports it with the same network-failure message as onFailure.
            Log.e("获取实例分组失败", "postSync:" + e);
            groupResult.setValue(new GroupResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * The name is sent as both name and remark, so a new group's remark always equals its name.
     */
    public void addGroup(String name) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.newBuilder().addParam("name", name).addParam("remark", name)
                    .tenantId(tenantId).token(token).post().url("/user/group/create").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    // The data payload is parsed as a String but never read; only the success flag
                    // and code decide what is posted.
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    if (result.isSucess()) {
                        // A success is posted as a localized confirmation message, not as data
                        // returned by the server.
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_add_group_success))));
                    } else {
                        if (result.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(result.getMsg()));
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
                    Log.e("新增分组失败", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("新增分组失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Renames the group with the given id and, like addGroup, overwrites its remark with the new
     * name.
     */
    public void updateGroup(String id, String name) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.newBuilder().addParam("id", id).addParam("name", name).addParam("remark", name)
                    .tenantId(tenantId).token(token).post().url("/user/group/update").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_update_group_success))));
                    } else {
                        if (result.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("编辑分组失败", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("编辑分组失败", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("编辑分组失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Only the group id is sent; the outcome reaches observers through comOperationResult.
     */
    public void delGroup(String id) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.newBuilder().addParam("id", id)
                    .tenantId(tenantId).token(token).post().url("/user/group/delete").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_del_group_success))));
                    } else {
                        if (result.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(result.getMsg()));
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
                    Log.e("删除分组失败", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("删除分组失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Sends the group id together with the list of instance ids; how the list is encoded depends
     * on BaseOkHttpClient.addParam.
     */
    public void instanceAddGroup(String id, List<Integer> instanceIds) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.newBuilder().addParam("id", id)
                    .tenantId(tenantId).addParam("instanceIds", instanceIds).token(token).post().url("/user/group/instance-add").build().enqueue(new BaseCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.i("pot同步请求", "postSync:" + data);

                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result result = GSON.fromJson(data.toString(), type);

                    if (result.isSucess()) {
                        comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_add_instance_success))));
                    } else {
                        if (result.getCode() == 401) {
                            CommonUtil.tokenExpireDialog(mContext);
                        } else {
                            comOperationResult.setValue(new ComOperationResult(result.getMsg()));
                        }
                    }
                }

                @Override
                public void onError(int code) {
                    Log.e("移入分组失败", "code:" + code);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("移入分组失败", "postSync:" + e);
                    comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                }
            });
        } catch (Exception e) {
            Log.e("移入分组失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }
    }


}
