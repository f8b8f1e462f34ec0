/*
 * Supplies the HTTP layer for an update library through its IUpdateHttpService interface. GET and
 * POST requests go through OkHttpUtils with an Authorization token and a tenant-id header, while
 * file downloads use a private OkHttpClient with 300-second timeouts. Downloads stream the
 * response body to a file and report start, progress, success or error through the OkHttpUtils
 * delivery executor. cancelDownload searches only the calls made on that private client, which are
 * the downloads started here.
 */
package com.beltetec.cloud.service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.beltetec.cloud.util.SpUtils;
import com.beltetec.cloud.util.TokenUtils;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.net.JsonUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * 使用OKHttp3实现的网络请求
 *
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Used only by download and cancelDownload; each call to initOkHttpClient replaces it with a
     * new client.
     */
    private OkHttpClient mClient;
    /**
     * Chooses the POST encoding in asyncPost: true sends params as a JSON body, false sends them
     * as form fields.
     */
    private boolean mIsPostJson;

    /**
     * Context for reading the stored tenant id; only the Application constructor sets it.
     */
    private Application application;
    /**
     * Defaults to JSON POST bodies by delegating to the boolean constructor before storing the
     * application.
     */
    public OKHttpUpdateHttpService(Application app){
        this(true);
        this.application = app;
        initOkHttpClient();
    }

    public OKHttpUpdateHttpService(boolean isPostJson) {
        mIsPostJson = isPostJson;
        initOkHttpClient();
    }

    /**
     * Connect, read and write each allow 300 seconds, so a stalled phase can block that long
     * before OkHttp reports a failure.
     */
    private void initOkHttpClient() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 异步GET请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callBack 请求回调
     */
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callBack) {
        // Both headers are read on every request, so a changed token or tenant applies at once;
        // the tenant id falls back to a fixed default when none is stored.
        String token = TokenUtils.getToken();
        String tenantId = SpUtils.getString(application,"tenantId", "214");
        // Params pass through transform, so each value is sent as its toString text, in key order.
        OkHttpUtils.get()
                .url(url)
                .params(transform(params))
                .addHeader("Authorization", token)
                .addHeader("tenant-id", tenantId)
                .build()
                .execute(new StringCallback() {
                    // The OkHttpUtils callbacks are adapted to the update library's Callback,
                    // which receives the raw response string unparsed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onError(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        callBack.onSuccess(response);
                    }
                });
    }

    /**
     * 异步POST请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callBack 请求回调
     */
    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, final @NonNull Callback callBack) {
        String token = TokenUtils.getToken();
        String tenantId = SpUtils.getString(application,"tenantId", "214");
        RequestCall requestCall;
        // JSON mode serializes the original Object map with JsonUtil, so nested values keep their
        // structure; form mode flattens every value to a string through transform.
        if (mIsPostJson) {
            requestCall = OkHttpUtils.postString()
                    .url(url)
                    .addHeader("Authorization", token)
                    .addHeader("tenant-id", tenantId)
                    .content(JsonUtil.toJson(params))
                    .mediaType(MediaType.parse("application/json; charset=utf-8")).build();
        } else {
            requestCall = OkHttpUtils.post()
                    .url(url)
                    .addHeader("Authorization", token)
                    .addHeader("tenant-id", tenantId)
                    .params(transform(params))
                    .build();
        }

        requestCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * 下载文件
     *
     * @param url                请求地址
     * @param path               下载的路径
     * @param fileName           下载的文件名
     * @param callback 下载回调
     */

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String fileName, final IUpdateHttpService.DownloadCallback callback) {
        // Download requests carry no Authorization or tenant-id header, unlike asyncGet and
        // asyncPost.
        Request request = new Request.Builder().url(url).build();
        // enqueue runs these methods on an OkHttp background thread, so every callback to the
        // caller is handed to the OkHttpUtils delivery executor instead of being called directly.
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, @NonNull final IOException e) {
                OkHttpUtils.getInstance().getDelivery().execute(() -> callback.onError(e));
            }

            @Override
            public void onResponse(okhttp3.Call call,@NonNull okhttp3.Response response) throws IOException {
                // A non-2xx status is reported as an IOException carrying the HTTP message, and
                // onStart is not sent in that case.
                if (!response.isSuccessful()) {
                    OkHttpUtils.getInstance().getDelivery().execute(() ->
                            callback.onError(new IOException("Failed to download file: " + response.message())));
                    return;
                }

                ResponseBody body = response.body();
                if (body == null) {
                    OkHttpUtils.getInstance().getDelivery().execute(() ->
                            callback.onError(new IOException("Response body is null")));
                    return;
                }

                OkHttpUtils.getInstance().getDelivery().execute(() -> callback.onStart());

                InputStream is = null;
                byte[] buf = new byte[8192];
                int len;
                BufferedSink sink = null;
                long current = 0;
                // This is the length the server declared; progress is current divided by it, e.g.
                // 4096 of 16384 bytes gives 0.25.
                long total = body.contentLength();
                Sink fileSink = null;

                File dir = new File(path);
                // Missing directories along path are created before the file is opened.
                if(!dir.exists()){
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);

                try {
                    fileSink = Okio.sink(file);
                    sink = Okio.buffer(fileSink);

                    is = body.byteStream();

                    while ((len = is.read(buf)) != -1) {
                        sink.write(buf, 0, len);
                        current += len;
                        // An effectively final copy is needed because the lambda runs later on the
                        // delivery executor while current keeps growing.
                        long finalCurrent = current;
                        OkHttpUtils.getInstance().getDelivery().execute(() ->
                                callback.onProgress((float) finalCurrent / total, total));
                    }

                    // Flushing before onSuccess pushes the buffered bytes into the file before the
                    // caller receives it.
                    sink.flush();
                    OkHttpUtils.getInstance().getDelivery().execute(() -> callback.onSuccess(file));
                } catch (Exception e) {
                    // Any failure while writing, including an IOException raised when
                    // cancelDownload cancels the call mid-stream, goes to the callback rather than
                    // being thrown.
                    OkHttpUtils.getInstance().getDelivery().execute(() -> callback.onError(e));
                } finally {
                    // The buffered sink is closed before the raw file sink and the body, releasing
                    // the file handle and the connection; close errors are only printed.
                    try {
                        if (sink != null) {
                            sink.close();
                        }
                        if (fileSink != null) {
                            fileSink.close();
                        }
                        body.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 取消下载
     *
     * @param url 要取消的请求地址（包含匹配）
     */
    @Override
    public void cancelDownload(@NonNull String url) {
        // Matching is by substring of the full request URL, so a url holding only the host would
        // cancel every download to it; queued calls are checked too, since an enqueued call may
        // not have started yet.
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (call.request().url().toString().contains(url)) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (call.request().url().toString().contains(url)) {
                call.cancel();
            }
        }
    }

    /**
     * 将集合类型的参数转成TreeMap
     *
     * @param params 原始参数
     * @return 值转为字符串后的参数
     */
    private Map<String, String> transform(Map<String, Object> params) {
        Map<String, String> map = new TreeMap<>();
        // TreeMap orders keys, e.g. b=2, a=1 becomes a=1, b=2; each value is reduced to toString,
        // so a list is sent as its text form, and a null value throws here.
        for (Map.Entry entry: params.entrySet()) {
            map.put((String)entry.getKey(), entry.getValue().toString());
        }
        return map;
    }
}
