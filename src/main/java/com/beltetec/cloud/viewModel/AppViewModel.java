/*
 * Sends the app-management and cloud-disk HTTP requests and publishes their outcomes to the UI
 * through LiveData. Each request method reads the current token, and all except getCloudTotalSize
 * and getUploadPreInfoByMd5 also read the stored tenant id. It builds the request with
 * BaseOkHttpClient and enqueues it with a BaseCallBack. The callback parses the body with the
 * shared Gson into a Result wrapper, then sets a success or error object on the LiveData for that
 * request family. addContext must be called before any request, because the context supplies
 * preferences, string resources and the token-expiry dialog.
 */
package com.beltetec.cloud.viewModel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.R;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.App;
import com.beltetec.cloud.data.model.AppTask;
import com.beltetec.cloud.data.model.Apps;
import com.beltetec.cloud.data.model.CloudFileList;
import com.beltetec.cloud.data.model.InstalledApp;
import com.beltetec.cloud.data.model.ResultList;
import com.beltetec.cloud.data.result.AppInHomeView;
import com.beltetec.cloud.data.result.AppResult;
import com.beltetec.cloud.data.result.CloudFIleResult;
import com.beltetec.cloud.data.result.CloudSizeResult;
import com.beltetec.cloud.data.result.ComOperationResult;
import com.beltetec.cloud.data.result.ComOperationView;
import com.beltetec.cloud.data.result.InstalledAppResult;
import com.beltetec.cloud.data.result.UploadPreResult;
import com.beltetec.cloud.http.BaseCallBack;
import com.beltetec.cloud.http.BaseOkHttpClient;
import com.beltetec.cloud.util.CommonUtil;
import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

public class AppViewModel extends ViewModel {

    /**
     * One Gson instance is shared by every callback. Gson keeps no per-call state, so reusing it
     * for each parse is fine.
     */
    private static final Gson GSON = new Gson();
    /**
     * Holds whatever addContext was given. Every request method and callback uses it to read
     * "tenantId", resolve error strings or show the token-expiry dialog, so it stays null until
     * addContext runs.
     */
    protected Context mContext;
    /**
     * Each MutableLiveData below stays private and is exposed only as read-only LiveData through
     * its getter, so this class is the only writer. A new request overwrites the previous value
     * rather than queueing it.
     */
    private MutableLiveData<AppResult> appResult = new MutableLiveData<>();
    private MutableLiveData<InstalledAppResult> installedAppResult = new MutableLiveData<>();
    /**
     * Shared by installApp, uninstallApp, cleaningApp, deletedApp and createAndInstall. An
     * observer cannot tell which operation produced a value except by the message it carries, so
     * issuing two of these at once leaves only the later completion visible.
     */
    private MutableLiveData<ComOperationResult> comOperationResult = new MutableLiveData<>();
    private MutableLiveData<CloudFIleResult> cloudFileResult = new MutableLiveData<>();
    private MutableLiveData<CloudSizeResult> cloudSizeResult = new MutableLiveData<>();
    private MutableLiveData<UploadPreResult> uploadPreResult = new MutableLiveData<>();

    /**
     * Must run before any request method. The reference is stored as given and kept for the
     * lifetime of this ViewModel.
     */
    public void addContext(Context context) {
        this.mContext = context;
    }

    /**
     * The getters below hand out the same LiveData instance on every call, so observers registered
     * at different times all see the latest value.
     */
    public LiveData<AppResult> getAppResult() {
        return appResult;
    }

    public LiveData<InstalledAppResult> getInstalledAppResult() {
        return installedAppResult;
    }

    public LiveData<ComOperationResult> getComOperationResult() {
        return comOperationResult;
    }

    public LiveData<CloudFIleResult> getCloudFileResult() {
        return cloudFileResult;
    }

    public LiveData<CloudSizeResult> getCloudSizeResult() {
        return cloudSizeResult;
    }

    public LiveData<UploadPreResult> getUploadPreResult() {
        return uploadPreResult;
    }

    /**
     * Requests one page of apps. pageNo, pageSize, appName and owner are always added, even when
     * null, so filtering by a null name or owner flag is up to the server.
     */
    public void getApps(Integer pageNo, Integer pageSize, String appName, Boolean owner) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo);
            builder.addParam("pageSize", pageSize);
            builder.addParam("appName", appName);
            builder.addParam("owner", owner);
            // The request is posted to "/user/app/page" with both the tenant id and the token.
            // Results arrive only through appResult, never as a return value.
            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/app/page")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            XLog.i("pot同步请求", "postSync:" + o);
                            // A TypeToken is needed because Result is generic: a plain
                            // Result.class would lose the Apps type argument, and getData would
                            // not come back as Apps.
                            Type listType = new TypeToken<Result<Apps>>() {
                            }.getType();
                            Result<Apps> result = GSON.fromJson(o.toString(), listType);
                            // On success the Apps payload is wrapped in AppInHomeView before it
                            // reaches observers. On failure only the server message is passed on.
                            if (result.isSucess()) {
                                Apps data = result.getData();
                                appResult.setValue(new AppResult(new AppInHomeView(data)));
                            } else {
                                // A 401 code means the token has expired. The dialog is shown and
                                // appResult is left unchanged, so observers get no new value for
                                // this request.
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    appResult.setValue(new AppResult(result.getMsg()));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            // onError receives an HTTP-level status code, not a body. That code is
                            // logged here and appended to the user-facing text.
                            XLog.e("获取应用列表失败", "code:" + code);
                            // The code is appended straight onto the localized text with no
                            // separator. For example, code 500 gives the common_request_fail
                            // string followed by "500".
                            appResult.setValue(new AppResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        // onFailure covers transport errors such as a connection or timeout
                        // failure, where no response code exists, so a generic network-failure
                        // message is used.
                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取应用列表失败", "postSync:" + e);
                            appResult.setValue(new AppResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown while building or enqueueing the request reach this catch. A
            // throw inside a callback that runs after this method has returned does not reach it.
            XLog.e("获取应用列表失败", "postSync:" + e);
            appResult.setValue(new AppResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Lists the apps installed on one instance. packageName and appName are sent as filters even
     * when null, and the result is a plain list rather than a paged object.
     */
    public void getInstalledApps(Integer instanceId, String packageName, String appName) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("instanceId", instanceId);
            builder.addParam("packageName", packageName);
            builder.addParam("appName", appName);
            builder.tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/app/instance-installed-list")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            XLog.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<List<InstalledApp>>>() {
                            }.getType();
                            Result<List<InstalledApp>> result = GSON.fromJson(o.toString(), listType);
                            // The list from getData goes to observers as parsed. If the body's
                            // data field is absent, that is null, and observers receive an
                            // InstalledAppResult built from null.
                            if (result.isSucess()) {
                                List<InstalledApp> data = result.getData();
                                installedAppResult.setValue(new InstalledAppResult(data));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    installedAppResult.setValue(new InstalledAppResult(result.getMsg()));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("pot同步请求", "code:" + code);
                            installedAppResult.setValue(new InstalledAppResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取已安装应用列表失败", "postSync:" + e);
                            installedAppResult.setValue(new InstalledAppResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取已安装应用列表失败", "postSync:" + e);
            installedAppResult.setValue(new InstalledAppResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Installs one app on several instances in a single request. The instanceCodes list is added
     * as one parameter, and its encoding is left to BaseOkHttpClient.
     */
    public void installApp(Integer appId, List<String> instanceCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("appId", appId);
            builder.tenantId(tenantId);
            // tenantId is set on the builder before the token and the list parameter. Because each
            // call only records a value, this order makes no difference to the request sent.
            builder.addParam("instanceCodes", instanceCodes);
            builder.token(token)
                    .post()
                    .url("/user/app/install")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            XLog.i("pot同步请求", "postSync:" + o);
                            // The body is parsed as a list of AppTask so the call succeeds on the
                            // server's shape. The tasks themselves are not forwarded, and
                            // observers get only a fixed success message.
                            Type listType = new TypeToken<Result<List<AppTask>>>() {
                            }.getType();
                            Result<List<AppTask>> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                // The success text is the local common_install_success string, not
                                // the server message. Observers of comOperationResult see the same
                                // text for every successful install.
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_install_success))));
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
                            XLog.e("安装应用失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("安装应用失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("安装应用失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Mirrors installApp against "/user/app/uninstall", with the same parameters and the same
     * response type. It logs through android.util.Log instead of XLog, so these entries only go to
     * logcat.
     */
    public void uninstallApp(Integer appId, List<String> instanceCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("appId", appId);
            builder.tenantId(tenantId);
            builder.addParam("instanceCodes", instanceCodes);
            builder.token(token)
                    .post()
                    .url("/user/app/uninstall")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<List<AppTask>>>() {
                            }.getType();
                            Result<List<AppTask>> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                // The local common_uninstall_success string is published, so the
                                // UI shows the same text whatever the server's message says.
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_uninstall_success))));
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
                            Log.e("卸载应用失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("卸载应用失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("卸载应用失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }


    }

    /**
     * Cleans an app, identified by packageName rather than appId, on the listed instances. Its
     * outcome is published on comOperationResult like install and uninstall.
     */
    public void cleaningApp(String packageName, List<String> instanceCodes) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("packageName", packageName);
            builder.tenantId(tenantId);
            builder.addParam("instanceCodes", instanceCodes);
            builder.token(token)
                    .post()
                    .url("/user/app/cleaningApp")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            // The payload is parsed as ResultList, but only isSucess and getCode
                            // are read. The parsed data is discarded and the fixed
                            // common_cleaning_success text is published.
                            Type listType = new TypeToken<Result<ResultList>>() {
                            }.getType();
                            Result<ResultList> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(mContext.getString(R.string.common_cleaning_success))));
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
                            Log.e("清理应用失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("清理应用失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }


    }

    /**
     * Deletes an app record by id. Unlike the other operations this sends no instance codes, and
     * the server's message is forwarded on success as well as on failure.
     */
    public void deletedApp(Integer id) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("id", id);
            builder.tenantId(tenantId);
            builder.token(token)
                    .post()
                    .url("/user/app/delete")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<String>>() {
                            }.getType();
                            Result<String> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                // The server message becomes the success text, so the UI shows
                                // whatever wording the server returns, for example an empty string
                                // if msg is empty.
                                comOperationResult.setValue(new ComOperationResult((new ComOperationView(result.getMsg()))));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    comOperationResult.setValue(new ComOperationResult((result.getMsg())));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            // The log tag here is reused from cleaningApp, so delete failures
                            // appear under the same tag in logcat. The value published to
                            // observers is unaffected.
                            Log.e("清理应用失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("清理应用失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("清理应用失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Fetches one page of cloud-disk files with a GET request. pageNo, pageSize, owner and
     * isManage are always sent, while the two optional filters are added only when set.
     */
    public void getCloudDiskPage(Integer pageNo, Integer pageSize, String fileName, Integer fileCategory, Boolean owner, Boolean isManage) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            builder.addParam("pageNo", pageNo);
            builder.addParam("pageSize", pageSize);
            builder.addParam("owner", owner);
            builder.addParam("isManage", isManage);
            // An empty or null fileName is left out of the request entirely. This keeps an empty
            // search box from becoming a filter on an empty name.
            if (!TextUtils.isEmpty(fileName)) {
                builder.addParam("fileName", fileName);
            }

            // fileCategory is optional. When null no category parameter is sent, so files of every
            // category are returned.
            if (fileCategory != null) {
                builder.addParam("fileCategory", fileCategory);
            }

            builder.tenantId(tenantId)
                    .token(token)
                    .get()
                    .url("/saas/cloud-disk-file/page")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            XLog.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<CloudFileList>>() {
                            }.getType();
                            // A CloudFileList is expected in data. A body that is not valid JSON
                            // throws from fromJson inside this callback, and no value is set on
                            // cloudFileResult.
                            Result<CloudFileList> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                CloudFileList data = result.getData();
                                cloudFileResult.setValue(new CloudFIleResult(data));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    cloudFileResult.setValue(new CloudFIleResult(result.getMsg()));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            XLog.e("pot同步请求", "code:" + code);
                            cloudFileResult.setValue(new CloudFIleResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            XLog.e("获取云盘列表失败", "postSync:" + e);
                            cloudFileResult.setValue(new CloudFIleResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            XLog.e("获取云盘列表失败", "postSync:" + e);
            cloudFileResult.setValue(new CloudFIleResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Reads the total cloud-disk size. Only the token is attached: no tenant id is read or sent
     * for this request.
     */
    public void getCloudTotalSize() {
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            // Builder calls are chained straight off the new builder because this request has no
            // parameters.
            builder
                    .token(token)
                    .get()
                    .url("/saas/cloud-disk-file/total-size")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<Long>>() {
                            }.getType();
                            Result<Long> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                // The size is stored under "cloud_disk_total_size" before it is
                                // published. Code that reads that preference later sees the same
                                // number observers received, until the next successful call
                                // replaces it.
                                SpUtils.putLong(mContext, "cloud_disk_total_size", result.getData());
                                cloudSizeResult.setValue(new CloudSizeResult(result.getData()));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    // A non-401 failure carries only the message. Observers of
                                    // cloudSizeResult must tell a size from an error by which
                                    // CloudSizeResult constructor was used.
                                    cloudSizeResult.setValue(new CloudSizeResult(result.getMsg()));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            Log.e("获取云盘失败", "code:" + code);
                            cloudSizeResult.setValue(new CloudSizeResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取云盘失败", "postSync:" + e);
                            cloudSizeResult.setValue(new CloudSizeResult(mContext.getString(R.string.common_network_fail)));

                        }
                    });
        } catch (Exception e) {
            Log.e("获取云盘失败", "postSync:" + e);
            cloudSizeResult.setValue(new CloudSizeResult(mContext.getString(R.string.common_network_fail)));
        }

    }

    /**
     * Looks up upload metadata for a file from its MD5 and extension, for example an md5 string
     * with extension "apk". As with getCloudTotalSize, only the token is sent and no tenant id.
     */
    public void getUploadPreInfoByMd5(String md5, String fileExtension) {
        String token = TokenUtils.getToken();
        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
            // Both values are sent even if null. The builder is also used for a GET here, so how
            // they are encoded, for example as query parameters, is up to BaseOkHttpClient.
            builder.addParam("md5", md5);
            builder.addParam("fileExtension", fileExtension);
            builder
                    .token(token)
                    .get()
                    .url("/user/app/getUploadPreInfoByMd5")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            Type listType = new TypeToken<Result<App>>() {
                            }.getType();
                            // The data is parsed into the same App model that createAndInstall
                            // takes, so a caller can pass it on after filling in the remaining
                            // fields.
                            Result<App> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                App data = result.getData();
                                // A null data field still counts as success here, and observers
                                // receive an UploadPreResult holding null.
                                uploadPreResult.setValue(new UploadPreResult(data));
                            } else {
                                if (result.getCode() == 401) {
                                    CommonUtil.tokenExpireDialog(mContext);
                                } else {
                                    uploadPreResult.setValue(new UploadPreResult(result.getMsg()));
                                }

                            }

                        }

                        @Override
                        public void onError(int code) {
                            // The error paths below reuse the cloud-disk log tags, so
                            // upload-lookup failures show up under those tags in logcat.
                            Log.e("获取云盘失败", "code:" + code);
                            uploadPreResult.setValue(new UploadPreResult(mContext.getString(R.string.common_request_fail) + code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("获取云盘失败", "postSync:" + e);
                            uploadPreResult.setValue(new UploadPreResult(mContext.getString(R.string.common_network_fail)));

                        }
                    });
        } catch (Exception e) {
            Log.e("获取云盘失败", "postSync:" + e);
            uploadPreResult.setValue(new UploadPreResult(mContext.getString(R.string.common_network_fail)));
        }
    }

    /**
     * Creates an app record from the given App and installs it in one request. app must not be
     * null, because its getters are called before the try block's request is built.
     */
    public void createAndInstall(App app) {
        String tenantId = SpUtils.getString(mContext, "tenantId");
        String token = TokenUtils.getToken();

        try {
            BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();


            // Each App field is copied into its own request parameter. A null getter result is
            // still added, so the server receives every key and decides how to treat missing
            // values.
            builder.addParam("icon", app.getIcon());
            builder.addParam("appName", app.getAppName());
            builder.addParam("packageName", app.getPackageName());
            builder.addParam("appVersion", app.getAppVersion());
            builder.addParam("versionCode", app.getVersionCode());
            builder.addParam("appDesc", app.getAppDesc());
            builder.addParam("fileName", app.getFileName());
            builder.addParam("apkMd5", app.getApkMd5());
            builder.addParam("apkUrl", app.getApkUrl());
            builder.addParam("apkSize", app.getApkSize());
            builder.addParam("uploadType", app.getUploadType());
            builder.addParam("idcCode", app.getIdcCode());
            // codes is sent as it stands. From the other install calls it plausibly lists target
            // instances, but that depends on the server.
            builder.addParam("codes", app.getCodes());

            builder
                    .tenantId(tenantId)
                    .token(token)
                    .post()
                    .url("/user/app/createAndInstall")
                    .build()
                    .enqueue(new BaseCallBack() {
                        @Override
                        public void onSuccess(Object o) {
                            Log.i("pot同步请求", "postSync:" + o);
                            // Result<Object> is used because the payload is never read. Only the
                            // success flag, code and message decide what observers see.
                            Type listType = new TypeToken<Result<Object>>() {
                            }.getType();
                            Result<Object> result = GSON.fromJson(o.toString(), listType);
                            if (result.isSucess()) {
                                // As in deletedApp, the server message is published as the success
                                // text instead of a local string.
                                comOperationResult.setValue(new ComOperationResult(new ComOperationView(result.getMsg())));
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
                            // These log tags are shared with cleaningApp and deletedApp. The
                            // published values go to comOperationResult like every other operation
                            // here.
                            Log.e("清理应用失败", "code:" + code);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_request_fail)+ code));
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("清理应用失败", "postSync:" + e);
                            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
                        }
                    });
        } catch (Exception e) {
            Log.e("清理应用失败", "postSync:" + e);
            comOperationResult.setValue(new ComOperationResult(mContext.getString(R.string.common_network_fail)));
        }

    }
}
