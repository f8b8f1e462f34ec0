/*
 * Uploads one app package file to the server as a JobScheduler job. onStartJob reads a JSON
 * UploadInfo from the job extras and hands it to an AsyncTask, which posts the file as multipart
 * form data with an Authorization header. Upload progress and the final outcome are published as
 * broadcasts tagged with the package name, and onPostExecute then ends the job without asking for
 * a reschedule.
 */
package com.beltetec.cloud.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.data.model.UploadInfo;
import com.beltetec.cloud.http.ProgressMultipartRequestBody;
import com.beltetec.cloud.util.TokenUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadFileService extends JobService {
    private static final String TAG = "UploadFileService";
    /**
     * Fixed endpoint built from the build-time base URL.
     */
    private static final String UPLOAD_URL = BuildConfig.BASE_URL + "/user/app/upload-install";
    private static final Gson GSON = new Gson();
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        PersistableBundle extras = jobParameters.getExtras();
        String str = extras.getString("uploadApps");
        // The extras must hold the JSON under uploadApps; its apkPath and packageName drive the
        // upload.
        UploadInfo uploadInfo = GSON.fromJson(str, new TypeToken<UploadInfo>(){}.getType());
        new UploadTask(jobParameters).execute(uploadInfo);
        // Returning true tells the system that work goes on in another thread, so jobFinished must
        // be called later, which onPostExecute does.
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false means a job stopped by the system is not rescheduled; the running task
        // is not cancelled here.
        return false;
    }

    /**
     * doInBackground runs off the main thread and onPostExecute runs on it, so the blocking HTTP
     * call never runs on the main thread.
     */
    private class UploadTask extends AsyncTask<UploadInfo, Void, Boolean> {
        private final JobParameters jobParameters;

        UploadTask(JobParameters jobParameters) {
            this.jobParameters = jobParameters;
        }

        @Override
        protected Boolean doInBackground(UploadInfo... params) {
            UploadInfo info = params[0];
            // A new client per upload, with 15-minute timeouts to give large files time on slow
            // links.
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .readTimeout(15, TimeUnit.MINUTES)
                    .connectTimeout(15, TimeUnit.MINUTES)
                    .writeTimeout(15, TimeUnit.MINUTES)
                    .build();
            ProgressMultipartRequestBody body = null;
            try {
                MediaType mediaType = MediaType.parse("application/octet-stream");
                // Whitespace around the stored path is trimmed before the file is opened.
                File apkFile = new File((info.getApkPath()).trim());
                RequestBody apkBody = RequestBody.create(mediaType, apkFile);

                body = new ProgressMultipartRequestBody.Builder()
                        .setCurrentPackageName(info.getPackageName())
                        .addFormDataPart("file", apkFile.getName(), apkBody)
                        .addProgressListener(new ProgressMultipartRequestBody.ProgressListener() {
                            @Override
                            public void onProgress(long bytesWritten, long contentLength, String currentPackageName) {
                                // The percentage is truncated to an integer: 512 of 2048 bytes
                                // gives 25, and 2047 of 2048 gives 99.
                                int progress = (int) (bytesWritten * 100 / contentLength);
                                // Receivers tell uploads apart by currentPackageName, which the
                                // builder set to this info's package.
                                Intent progressIntent = new Intent("com.example.UPLOAD_PROGRESS");
                                progressIntent.putExtra("progress", progress);
                                progressIntent.putExtra("currentPackageName", currentPackageName);
                                sendBroadcast(progressIntent);
                            }
                        })
                        .build();

            } catch (IOException e) {
                // An IOException while building the body escapes as an unchecked exception, so no
                // completion broadcast is sent.
                throw new RuntimeException(e);
            }
            String token = TokenUtils.getToken();
            Request request = new Request.Builder()
                    .url(UPLOAD_URL)
                    .addHeader("Authorization", token)
                    .post(body)
                    .build();

            // The call runs synchronously on this background thread, so the job ends only after
            // the upload completes.
            Callback callback = new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    XLog.e("onFailure: " + e.getMessage());
                    // Transport failures and non-2xx responses both produce the same
                    // UPLOAD_COMPLETE broadcast with success set to false.
                    Intent errorIntent = new Intent("com.example.UPLOAD_COMPLETE");
                    errorIntent.putExtra("success", false);
                    errorIntent.putExtra("currentPackageName", info.getPackageName());
                    sendBroadcast(errorIntent);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    XLog.e("onResponse:  response: " + response);
                    if (response.isSuccessful()) {
                        Intent successIntent = new Intent("com.example.UPLOAD_COMPLETE");
                        successIntent.putExtra("success", true);
                        successIntent.putExtra("currentPackageName", info.getPackageName());
                        sendBroadcast(successIntent);
                    } else {
                        Intent errorIntent = new Intent("com.example.UPLOAD_COMPLETE");
                        errorIntent.putExtra("success", false);
                        errorIntent.putExtra("currentPackageName", info.getPackageName());
                        sendBroadcast(errorIntent);
                    }
                }
            };
            // execute blocks until the response arrives, and its result or IOException is routed
            // into the callback by hand.
            Call call = client.newCall(request);
            try {
                callback.onResponse(call, call.execute());
            } catch (IOException e) {
                callback.onFailure(call, e);
            }
            // The result is always true and onPostExecute ignores it; success is reported only
            // through the broadcasts.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // jobFinished runs once the upload has finished, and false
            // asks for no reschedule.
            jobFinished(jobParameters, false);
        }
    }
}
