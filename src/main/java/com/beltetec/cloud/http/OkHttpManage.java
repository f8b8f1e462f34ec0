/*
 * Keeps one shared OkHttpClient, with 30-second connect, read and write timeouts and request
 * logging, and runs on it the requests that BaseOkHttpClient objects build. request() enqueues the
 * call, and OkHttp answers on its own threads. There the body is read and, when the callback
 * carries a type other than String, parsed by Gson. Every outcome is then posted to the
 * main-thread handler, so callbacks may touch views.
 */
package com.beltetec.cloud.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.beltetec.cloud.BuildConfig;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds the app's one OkHttpClient and runs BaseOkHttpClient requests on it. Results come back
 * on the main thread: onSuccess with the body of a 2xx answer, onError with the HTTP status of
 * any other answer, onFailure when no answer came.
 */
public class OkHttpManage {

    /**
     * volatile so that the double-checked lock in getInstance() never hands another thread a
     * half-built instance.
     */
    private static volatile OkHttpManage sInstance;

    private final OkHttpClient mOkHttpClient;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final Gson mGson = new Gson();

    private OkHttpManage() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        // Debug builds log full bodies, while other builds log only the request and response
        // lines. The Authorization header is masked in both.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.BASIC);
        logging.redactHeader("Authorization");
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
    }

    public static OkHttpManage getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpManage.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManage();
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Sends the request asynchronously. A raw BaseCallBack (or one typed String) gets the body
     * text; one with another type gets the body parsed by Gson into that type.
     */
    @SuppressWarnings("unchecked")
    public void request(BaseOkHttpClient client, BaseCallBack callBack) {
        mOkHttpClient.newCall(client.buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Runs on an OkHttp thread when no response came at all, such as after a timeout
                // or a lost connection.
                mMainHandler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // try-with-resources closes the body on every path. That includes the early return
                // for a non-2xx status, whose body is never read.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // Copied into a local so the posted lambda needs nothing from the
                        // response, which is closed by the time the lambda runs.
                        int code = response.code();
                        mMainHandler.post(() -> callBack.onError(code));
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    Type type = callBack.mType;
                    // Example: with mType Integer.class the text 42 becomes an Integer, and with
                    // no type the text is passed on unchanged.
                    Object result = type == null || type == String.class ? text : mGson.fromJson(text, type);
                    mMainHandler.post(() -> callBack.onSuccess(result));
                } catch (IOException e) {
                    mMainHandler.post(() -> callBack.onFailure(call, e));
                } catch (JsonParseException e) {
                    IOException error = new IOException(e);
                    mMainHandler.post(() -> callBack.onFailure(call, error));
                }
            }
        });
    }
}
