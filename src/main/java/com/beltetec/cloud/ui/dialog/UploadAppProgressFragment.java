/*
 * Shows a bottom dialog that uploads a list of apps and reports progress per app row. For each app
 * it fills in details on a background thread and then asks AppViewModel for pre-upload info by
 * MD5. The observer picks a path. With a pre-signed URL it uploads the icon to the file endpoint,
 * then PUTs the APK to that URL, then calls createAndInstall. Without one it calls
 * createAndInstall straight away. Worker threads and OkHttp callbacks report back through one
 * Handler keyed by msg.what, and uploadCnt, compared with uploadApps.size(), decides when the
 * close icon appears and the listener hears uploadComplete.
 */
package com.beltetec.cloud.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.R;
import com.beltetec.cloud.adapter.UploadAppProgressViewAdapter;
import com.beltetec.cloud.data.Result;
import com.beltetec.cloud.data.model.App;
import com.beltetec.cloud.data.model.Instants.Instant;
import com.beltetec.cloud.data.model.UploadApp;
import com.beltetec.cloud.data.model.UploadAppResp;
import com.beltetec.cloud.data.result.UploadPreResult;
import com.beltetec.cloud.http.ProgressRequestBody;
import com.beltetec.cloud.util.DateUtils;
import com.beltetec.cloud.util.InstalledApps;
import com.beltetec.cloud.util.TokenUtils;
import com.beltetec.cloud.viewModel.AppViewModel;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The upload list and chosen instances need to be set before the view is created, because
 * onViewCreated starts uploading over whatever uploadApps holds at that moment.
 */
public class UploadAppProgressFragment extends BaseDialogFragment {

    /**
     * One shared Gson parses both the icon-upload response and the Result payloads in the handler.
     */
    private final static Gson GSON = new Gson();

    private RecyclerView recyclerView;

    private ImageView ivClose;

    /**
     * The same list object is given to the adapter, so an app's index here is its row index there.
     * Apps are matched to server results by MD5 and to progress messages by package name, with the
     * first match winning.
     */
    private List<UploadApp> uploadApps = new ArrayList<>();

    private UploadAppProgressViewAdapter uploadAppProgressViewAdapter;

    /**
     * Holds the start of the most recently begun APK upload; onResponse reads it only to log
     * elapsed time.
     */
    private long startTime;

    /**
     * Counts apps whose processing has ended, whether it succeeded or failed. It is raised in
     * prepareAppInfoAndInstall, in the APK success post, and in handler cases 6 and 7. Each of
     * those runs on the handler's thread. Reaching uploadApps.size() shows the close icon and
     * sends message 1.
     */
    private int uploadCnt = 0;

    /**
     * Exposes the adapter created in setListener; it is null until the view has been inflated.
     */
    public UploadAppProgressViewAdapter getUploadAppProgressViewAdapter() {
        return uploadAppProgressViewAdapter;
    }

    /**
     * Instance codes from this list are copied onto each App before it is sent. When the list is
     * null or empty, the App keeps whatever codes the server returned.
     */
    public void setChooseInstants(ArrayList<Instant> chooseInstants) {
        this.chooseInstants = chooseInstants;
    }

    private ArrayList<Instant> chooseInstants;

    @Override
    protected int getDialogLayoutResId() {
        return R.layout.fragment_upload_progress;
    }

    @Override
    protected void onInflated(View v, Bundle savedInstanceState) {
        // setListener uses the views found here, so the lookup has to run first.
        findView(v);
        setListener();
    }

    private void findView(View v) {
        recyclerView = v.findViewById(R.id.group_list);
        ivClose = v.findViewById(R.id.iv_close);
    }

    /**
     * Replaces the list reference rather than copying it. After setListener has run, the adapter
     * keeps the old list unless this is called before inflation.
     */
    public void setUploadApps(List<UploadApp> uploadApps) {
        this.uploadApps = uploadApps;
    }

    private void setListener() {
        //设置RecyclerView
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        uploadAppProgressViewAdapter = new UploadAppProgressViewAdapter(getContext(), uploadApps);
        uploadAppProgressViewAdapter.setOnItemClickListener(new UploadAppProgressViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UploadApp uploadApp) {
                // Tapping a row runs the whole pre-upload lookup again for that app, which acts as
                // a manual retry.
                uploadFileInfo(uploadApp);
            }
        });

        recyclerView.setAdapter(uploadAppProgressViewAdapter);
        //设置按钮点击事件
        ivClose.setOnClickListener(view -> {
            // The dialog is dismissed before the listener is told, so the listener sees a closed
            // dialog.
            dismiss();
            if (mListener != null) {
                mListener.closeOnClick(UploadAppProgressFragment.this);
            }
        });
    }

    /**
     * The host is told either that the user closed the dialog or that every app reached a final
     * state; uploadComplete comes from handler case 1.
     */
    public interface DialogButtonClickListener {
        void closeOnClick(UploadAppProgressFragment dialog);

        void uploadComplete(UploadAppProgressFragment dialog);
    }


    private DialogButtonClickListener mListener;


    public void setDialogButtonListener(DialogButtonClickListener listener) {
        this.mListener = listener;
    }


    @Override
    protected boolean getCancelable() {
        // Together with the next override this stops back presses and outside taps from closing
        // the dialog, leaving ivClose as the way out.
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    private WindowManager.LayoutParams mLayoutParams;

    @Override
    protected LayoutParams getLayoutParams(LayoutParams layoutParams) {
        // When mLayoutParams is set, it is reused, pinned to the bottom and stretched to full
        // width; otherwise the base class's params are used.
        if (mLayoutParams != null) {
            mLayoutParams.gravity = Gravity.BOTTOM;
            mLayoutParams.width = LayoutParams.MATCH_PARENT;
            return mLayoutParams;
        }
        return super.getLayoutParams(layoutParams);
    }

    private AppViewModel appViewModel;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The ViewModel is scoped to this fragment, so its LiveData lives and dies with the
        // dialog.
        appViewModel = new ViewModelProvider(this).get(AppViewModel.class);
        appViewModel.addContext(requireContext());
        // Observed with the fragment as lifecycle owner, so results arrive on the main thread
        // while the fragment is started. A single LiveData serves every app, and each result is
        // matched back to its app by the MD5 it carries.
        appViewModel.getUploadPreResult().observe(this, new Observer<UploadPreResult>() {
            @Override
            public void onChanged(UploadPreResult uploadPreResult) {
                if (uploadPreResult.getSuccess() != null) {
                    App app = uploadPreResult.getSuccess();
                    // A pre-signed URL means the APK bytes must be sent first; without one the
                    // flow skips the file transfer and goes straight to createAndInstall.
                    if (app.getPreSignedUrl() != null) {
                        uploadAppAndIcon(app);
                    } else {
                        prepareAppInfoAndInstall(app);
                    }
                } else if (uploadPreResult.getError() != null) {
                    // An error result does not raise uploadCnt. It only shows the close icon, so
                    // the user can leave even though the count is short.
                    XToastUtils.toast(uploadPreResult.getError(), Toast.LENGTH_SHORT);
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        // Runs after the observer is registered, so no pre-upload result can arrive before there
        // is someone to handle it.
        uploadFile();
    }

    private void uploadFile() {
        // Starts one background lookup per app at the same time; results come back through the
        // observer in whatever order the server answers.
        for (UploadApp uploadApp : uploadApps) {
            uploadFileInfo(uploadApp);
        }
    }


    private void uploadFileInfo(UploadApp uploadApp) {
        new Thread(() -> {
            // Filling in app details, including the MD5 used on the next line, runs off the main
            // thread. The ViewModel call is then moved back to the UI thread. requireActivity
            // throws if the fragment has been detached by then.
            InstalledApps.populateAppDetails(getContext(), uploadApp);
            requireActivity().runOnUiThread(() -> {
                appViewModel.getUploadPreInfoByMd5(uploadApp.getMd5(), "apk");
            });
        }).start();
    }

    private void uploadAppAndIcon(App app) {
        // The server's apkMd5 must equal a local MD5 exactly. Otherwise the app cannot be found, a
        // toast is shown and the close icon appears.
        UploadApp uploadApp = uploadApps.stream().filter(uploadApp1 -> uploadApp1.getMd5().equals(app.getApkMd5())).findFirst().orElse(null);
        if (uploadApp == null) {
            XToastUtils.toast("未找到对应的应用信息", Toast.LENGTH_SHORT);
            ivClose.setVisibility(View.VISIBLE);
            return;
        }
        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            // Maps each chosen Instant to its instance code, so three chosen instances give a
            // codes list of three strings.
            app.setCodes(chooseInstants.stream().map(Instant::getInstanceCode).collect(Collectors.toList()));
        }
        new Thread(() -> {
            // Fills in details again on a worker thread, then copies them onto the server's App on
            // the UI thread so the request carries local name, package, version and size.
            InstalledApps.populateAppDetails(getContext(), uploadApp);
            requireActivity().runOnUiThread(() -> {
                app.setAppName(uploadApp.getAppName());
                app.setPackageName(uploadApp.getPackageName());
                app.setApkMd5(uploadApp.getMd5());
                app.setAppVersion(uploadApp.getVersionName());
                app.setApkSize(uploadApp.getApkSize());
                app.setVersionCode(uploadApp.getVersionCode());
                // Upload type 2 is set on both the pre-signed and the direct path.
                app.setUploadType(2);
                // The object key becomes the file name and the external URL the APK URL, tying the
                // record to the object the pre-signed PUT will create.
                app.setFileName(app.getObjectKey());
                app.setApkUrl(app.getExternalUrl());
                uploadAppIcon(app, uploadApp);
            });
        }).start();
    }

    private void prepareAppInfoAndInstall(App app) {
        // Counted before the lookup, so an app that cannot be matched still counts as finished
        // toward uploadApps.size().
        uploadCnt ++;
        UploadApp uploadApp = uploadApps.stream().filter(uploadApp1 -> uploadApp1.getMd5().equals(app.getApkMd5())).findFirst().orElse(null);
        if (uploadApp == null) {
            XToastUtils.toast("未找到对应的应用信息", Toast.LENGTH_SHORT);
            ivClose.setVisibility(View.VISIBLE);
            return;
        }
        //获取uploadApp 的索引，刷新相对应的进度条
        int index = uploadApps.indexOf(uploadApp);
        if (index != -1) {
            // 调用 adapter 的相关方法更新进度条显示
            uploadAppProgressViewAdapter.updateProgress(index, 100);
        }
        if (chooseInstants != null && !chooseInstants.isEmpty()) {
            app.setCodes(chooseInstants.stream().map(Instant::getInstanceCode).collect(Collectors.toList()));
        }
        new Thread(() -> {
            InstalledApps.populateAppDetails(getContext(), uploadApp);
            requireActivity().runOnUiThread(() -> {
                app.setAppName(uploadApp.getAppName());
                app.setPackageName(uploadApp.getPackageName());
                app.setApkMd5(uploadApp.getMd5());
                app.setAppVersion(uploadApp.getVersionName());
                app.setApkSize(uploadApp.getApkSize());
                app.setVersionCode(uploadApp.getVersionCode());
                app.setUploadType(2);
                appViewModel.createAndInstall(app);
                // uploadCnt has already been raised above, so handleUploadComplete can see the
                // final total when this is the last app.
                handleUploadComplete(app.getAppName());
            });
        }).start();
    }

    /**
     * Chains three outcomes through the handler. Message 6 means the icon could not be written to
     * disk. Message 7 means the network request or its result failed. Message 8 carries the App
     * with its icon URL so the APK upload can start. The temporary PNG is deleted on every exit
     * path once it exists.
     */
    private void uploadAppIcon(final App finalApp, UploadApp uploadApp) {
        // 将 Drawable 转换为临时文件
        File finalIconFile;
        try {
            // Runs on the UI thread when called from uploadAppAndIcon, since the caller invokes it
            // inside runOnUiThread.
            finalIconFile = saveIconToFile(uploadApp.getIconDrawable(), uploadApp.getPackageName());
        } catch (IOException e) {
            XLog.e("保存图标文件失败", e);
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
            return;
        }
        if (finalIconFile == null || !finalIconFile.exists()) {
            XLog.e("图标文件不存在");
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
            return;
        }
        final File iconFile = finalIconFile;
        // A new client is built for each icon, with 5-minute timeouts and a pool keeping up to 5
        // idle connections for 5 minutes.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(5, TimeUnit.MINUTES)
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .connectionPool(new ConnectionPool(5, 5, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)
                .build();

        MultipartBody requestBody;
        try {
            RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/png"), iconFile);
            // Sent as a multipart form whose single part is named "file" and carries the temporary
            // file's name and PNG bytes.
            requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", iconFile.getName(), fileRequestBody)
                    .build();
        } catch (Exception e) {
            XLog.e("创建图标请求体失败", e);
            // 即使异常也删除临时文件
            if (!iconFile.delete()) {
                XLog.w("删除临时图标文件失败: " + iconFile.getAbsolutePath());
            }
            Message msg = new Message();
            msg.what = 6;
            handler.sendMessage(msg);
            return;
        }

        // The token is placed into the Authorization header exactly as TokenUtils returns it, with
        // no prefix added here.
        String bearerToken = TokenUtils.getToken();
        Request request = new Request.Builder()
                .url(BuildConfig.BASE_URL + "/infra/file/upload")
                .addHeader("Authorization", bearerToken)
                .post(requestBody)
                .build();

        // enqueue runs the callbacks on an OkHttp worker thread, so every UI effect below goes
        // through the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.e("图标上传失败: " + e.getMessage());
                // 确保临时文件被删除，即使上传失败
                if (!iconFile.delete()) {
                    XLog.w("删除临时图标文件失败: " + iconFile.getAbsolutePath());
                }
                Message msg = new Message();
                msg.what = 7;
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 无论成功失败，都删除临时文件
                if (!iconFile.delete()) {
                    XLog.w("删除临时图标文件失败: " + iconFile.getAbsolutePath());
                }
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    XLog.i("图标上传成功: " + responseBody);
                    try {
                        // 解析上传结果，获取图标URL
                        Result<String> uploadResult = GSON.fromJson(responseBody, new TypeToken<Result<String>>(){}.getType());
                        // Both the success flag and a non-null URL are required; a success without
                        // data is still reported as a failure through message 7.
                        if (uploadResult.isSucess() && uploadResult.getData() != null) {
                            // 设置图标URL到App对象
                            finalApp.setIcon(uploadResult.getData());
                            // 图标上传成功后，调用APK上传
                            Message msg = new Message();
                            msg.what = 8;
                            msg.obj = finalApp;
                            handler.sendMessage(msg);
                        } else {
                            XLog.e("图标上传返回数据异常: " + responseBody);
                            Message msg = new Message();
                            msg.what = 7;
                            msg.obj = "图标上传返回数据异常";
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        XLog.e("解析图标上传结果失败: " + e.getMessage());
                        Message msg = new Message();
                        msg.what = 7;
                        msg.obj = "解析图标上传结果失败";
                        handler.sendMessage(msg);
                    }
                } else {
                    XLog.e("图标上传失败，响应码: " + response.code());
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = "响应码: " + response.code();
                    handler.sendMessage(msg);
                }
            }
        });
    }

    private void uploadApkFile(App app) {
        // The first attempt starts at retry count 0; later attempts come back through handler case
        // 9.
        uploadApkFile(app, 0);
    }

    private void uploadApkFile(App app, int retryCount) {
        // An unmatched app only shows a toast here and does not raise uploadCnt.
        UploadApp uploadApp = uploadApps.stream().filter(uploadApp1 -> uploadApp1.getMd5().equals(app.getApkMd5())).findFirst().orElse(null);
        if (uploadApp == null) {
            XToastUtils.toast("未找到对应的应用信息", Toast.LENGTH_SHORT);
            return;
        }
        startTime = System.currentTimeMillis();
        XLog.i("uploadFileInfo start : " + startTime);
        // APK uploads use 30-minute timeouts and a pool keeping idle connections for 10 minutes,
        // since the files can be large.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .readTimeout(30, TimeUnit.MINUTES)
                .connectTimeout(30, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.MINUTES)  // 添加写入超时
                .connectionPool(new ConnectionPool(5, 10, TimeUnit.MINUTES))
                .retryOnConnectionFailure(true)  // 启用连接失败重试
                .build();

        ProgressRequestBody progressRequestBody;
        try {
            MediaType.parse("application/octet-stream");

            // 添加文件存在性检查
            File apkFile = new File(uploadApp.getApkPath().trim());
            if (!apkFile.exists()) {
                XLog.e("APK文件不存在: " + uploadApp.getApkPath());
                Message msg = new Message();
                msg.what = 7;
                msg.obj = "APK文件不存在";
                handler.sendMessage(msg);
                return;
            }

            // A zero-length file is rejected before upload; this also keeps the length used for
            // progress percentages above zero.
            if (apkFile.length() == 0) {
                XLog.e("APK文件大小为0: " + uploadApp.getApkPath());
                Message msg = new Message();
                msg.what = 7;
                msg.obj = "APK文件大小为0";
                handler.sendMessage(msg);
                return;
            }

            XLog.i("准备上传APK文件: " + apkFile.getAbsolutePath() + ", 大小: " + apkFile.length() + " 字节");

            // The listener gets the package name passed as the last argument, which handler case 0
            // uses to find the row.
            progressRequestBody = new ProgressRequestBody(apkFile, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, String packageName) {
                    // Multiplies before dividing so integer division keeps precision. For example,
                    // 512 bytes of 2048 gives 51200 / 2048 = 25 percent. The long result is then
                    // narrowed to int.
                    int progress = (int) ((100 * bytesRead) / contentLength);
                    Message msg = new Message();
                    msg.obj = packageName;
                    msg.arg1 = progress;
                    msg.what = 0;
                    handler.sendMessage(msg);
                }
            }, uploadApp.getPackageName());
        } catch (Exception e) {
            XLog.e("创建APK请求体失败", e);
            Message msg = new Message();
            msg.what = 7;
            msg.obj = e.getMessage() != null ? e.getMessage() : "创建请求体失败";
            handler.sendMessage(msg);
            return;
        }

        // The pre-signed URL is used as given and the raw bytes are sent with PUT, so no token
        // header is added.
        Request request = new Request.Builder()
                .url(app.getPreSignedUrl())
                .addHeader("Content-Type", "application/octet-stream")
                .put(progressRequestBody)
                .build();
        // 预签名URL含签名，只记录方法和主机
        XLog.i("uploadFileInfo request: " + request.method() + " " + request.url().host());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XLog.e("onFailure: " + e.getMessage() + " uploadCnt: " + uploadCnt);

                // 检查是否是Broken pipe错误，是否需要重试
                String errorMsg = e.getMessage();
                // Only failures whose message contains "Broken pipe" are retried; any other
                // failure ends this app at once.
                if (errorMsg != null && errorMsg.contains("Broken pipe")) {
                    XLog.e("发生Broken pipe错误，连接已断开");

                    // 检查重试次数，最多重试3次
                    if (retryCount < 3) {
                        XLog.i("准备重试上传，当前重试次数: " + (retryCount + 1));

                        // 延迟3秒后重试
                        Message retryMsg = new Message();
                        retryMsg.what = 9; // 重试消息类型
                        retryMsg.obj = app;
                        retryMsg.arg1 = retryCount + 1;
                        // The retry is scheduled on the handler 3000 ms later, with arg1 holding
                        // the next count for case 9.
                        handler.sendMessageDelayed(retryMsg, 3000);
                        return;
                    }
                }

                // 不再重试或达到最大重试次数，正常处理失败
                Message msg = new Message();
                msg.what = 7;
                msg.obj = errorMsg != null ? errorMsg : "未知网络错误";
                // Message 7 raises uploadCnt on the handler thread. The runnable posted next is
                // queued behind it, so its check sees the raised count.
                handler.sendMessage(msg);
                handler.post(() -> {
                    if (uploadCnt >= uploadApps.size()) {
                        Message msg2 = new Message();
                        msg2.what = 1;
                        handler.sendMessage(msg2);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                XLog.e("onResponse:  uploadCnt: " + uploadCnt);
                XLog.e("onResponse:  response: " + response.protocol());
                XLog.e("onResponse code: " + response.code());
                XLog.e("onResponse message: " + response.message());
                long now = System.currentTimeMillis();
                XLog.i("uploadFileInfo end : " + now);
                XLog.i("uploadFileInfo 耗时 : " + DateUtils.getTimeSpan(startTime, now, 1000));
                if (response.isSuccessful()) {
                    XLog.i("APK上传成功，准备调用createAndInstall接口");
                    // APK已上传到存储服务，调用createAndInstall接口
                    appViewModel.createAndInstall(app);
                    // 显示成功提示并更新状态
                    handler.post(() -> {
                        uploadCnt ++;
                        handleUploadComplete(app.getAppName());
                    });
                } else {
                    // If the body cannot be read, the error text falls back to an empty string, so
                    // the message still reports the response code.
                    String errorBody = "";
                    try {
                        if (response.body() != null) {
                            errorBody = response.body().string();
                        }
                    } catch (Exception e) {
                        XLog.e("读取错误响应体失败", e);
                    }
                    XLog.e("APK上传失败，响应码: " + response.code() + ", 错误信息: " + errorBody);
                    Message msg = new Message();
                    msg.what = 7;
                    msg.obj = "响应码: " + response.code() + ", 错误信息: " + errorBody;
                    handler.sendMessage(msg);
                    // Queued behind message 7, which has already raised the count, so this is what
                    // sends message 1 after the last failure.
                    handler.post(() -> {
                        if (uploadCnt >= uploadApps.size()) {
                            Message msg1 = new Message();
                            msg1.what = 1;
                            handler.sendMessage(msg1);
                        }
                    });
                }
            }
        });
    }

    private File saveIconToFile(Drawable drawable, String packageName) throws IOException {
        Bitmap bitmap = drawableToBitmap(drawable);
        // The "icon_" prefix keeps the name long enough for createTempFile. A random part added to
        // the name means repeated uploads of one package do not collide in the cache directory.
        File tempFile = File.createTempFile("icon_" + packageName, ".png", requireContext().getCacheDir());
        FileOutputStream out = new FileOutputStream(tempFile);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        return tempFile;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned as is, so nothing is copied or redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Renders the drawable at its intrinsic size. That size must be positive, because
        // Bitmap.createBitmap rejects zero or negative width and height.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Sends a success toast through message 4. When the count has reached the list size it also
     * sends message 1, and uploadCnt must already be raised by the caller.
     */
    private void handleUploadComplete(String appName) {
        // 推送上传成功消息到Handler
        Message message = new Message();
        message.what = 4;
        message.obj = appName;
        handler.sendMessage(message);

        // 如果所有应用都已处理，通知上传完成
        if (uploadCnt >= uploadApps.size()) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that creates the fragment, normally the
     * main thread. All worker-thread results are therefore handled in order on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0:
                    String packageName = (String) msg.obj;
                    // When no app has this package name, indexOf(null) finds nothing and returns
                    // -1, so the update is skipped.
                    int index = uploadApps.indexOf(uploadApps.stream().filter(uploadApp -> uploadApp.getPackageName().equals(packageName)).findFirst().orElse(null));
                    if (index != -1) {
                        uploadAppProgressViewAdapter.updateProgress(index, msg.arg1);
                    }
                    break;
                case 1:
                    // Message 1 marks the end of all work: the close icon appears and the host is
                    // notified.
                    ivClose.setVisibility(View.VISIBLE);
                    if (mListener != null) {
                        mListener.uploadComplete(UploadAppProgressFragment.this);
                    }
                    break;
                case 2:
                    // Parses the message text as a Result of UploadAppResp and uses the app name
                    // in it for the success toast.
                    Result result = GSON.fromJson((String) msg.obj, new TypeToken<Result<UploadAppResp>>(){}.getType());
                    Log.i("CloudPhone", "result: " + result);
                    if (result != null && result.getData() != null) {
                        XToastUtils.toast(String.format(getString(R.string.app_upload_success), ((UploadAppResp) result.getData()).getAppName()), Toast.LENGTH_SHORT);
                    }
                    if (uploadCnt >= uploadApps.size()) {
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    String failedPackageName = (String) msg.obj;
                    int errorIndex = uploadApps.indexOf(uploadApps.stream().filter(uploadApp -> uploadApp.getPackageName().equals(failedPackageName)).findFirst().orElse(null));
                    if (errorIndex != -1) {
                        // A progress value of -1 is passed to the adapter for a failed row.
                        uploadAppProgressViewAdapter.updateProgress(errorIndex, -1);
                    }
                    XToastUtils.toast(getString(R.string.app_upload_failed), Toast.LENGTH_SHORT);
                    break;
                case 4:
                    String appName1 = (String) msg.obj;
                    // This toast and the final check run after the caller has raised uploadCnt, so
                    // the last app also shows the close icon.
                    XToastUtils.toast(String.format(getString(R.string.app_upload_success), appName1), Toast.LENGTH_SHORT);
                    if (uploadCnt >= uploadApps.size()) {
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    App app = (App) msg.obj;
                    uploadApkFile(app);
                    break;
                case 6:
                    XToastUtils.toast("图标上传失败", Toast.LENGTH_SHORT);
                    // A failure to save the icon ends the app, so it counts toward the total and
                    // no APK upload follows.
                    uploadCnt++;
                    if (uploadCnt >= uploadApps.size()) {
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    String errorMsg = (String) msg.obj;
                    XToastUtils.toast("上传失败: " + errorMsg, Toast.LENGTH_LONG);
                    // Every failure in an icon or APK request ends up here and counts its app as
                    // finished.
                    uploadCnt++;
                    if (uploadCnt >= uploadApps.size()) {
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    // 图标上传成功后，开始上传APK文件
                    uploadApkFile((App) msg.obj);
                    break;
                case 9:
                    // 重试上传APK
                    App retryApp = (App) msg.obj;
                    int retryCount = msg.arg1;
                    XLog.i("重试上传APK，次数: " + retryCount);
                    // Keeps the retry count carried in arg1 so the limit of 3 is checked against
                    // the true number of attempts.
                    uploadApkFile(retryApp, retryCount);
                    break;
            }

        }
    };
}
