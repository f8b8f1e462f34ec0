/* Stand-in for XUpdate's UpdateManager (the library is not served): only what this app calls. */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One update check: the checker requests the URL through the IUpdateHttpService set on
 * {@link XUpdate}, the parser reads the answer, and a new version is offered in a dialog whose
 * "升级" button downloads the package to the cache directory.
 */
public class UpdateManager implements IUpdateProxy {

    private static final String PREFS = "xupdate";
    private static final String KEY_IGNORED_VERSION = "ignored_version";

    private final Context mContext;
    private final String mUrl;
    private final Map<String, Object> mParams;
    private final boolean mIsGet;
    private final Integer mThemeColor;
    private final Integer mButtonTextColor;
    private final int mTopResId;
    private final float mWidthRatio;
    private final IUpdateParser mParser;
    private final IUpdateChecker mChecker;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUrl = builder.updateUrl;
        mParams = builder.params;
        mIsGet = builder.isGet;
        mThemeColor = builder.themeColor;
        mButtonTextColor = builder.buttonTextColor;
        mTopResId = builder.topResId;
        mWidthRatio = builder.widthRatio;
        mParser = builder.parser;
        mChecker = builder.checker != null ? builder.checker : new DefaultUpdateChecker();
    }

    /**
     * Starts the check (Wi-Fi only is honoured).
     */
    public void update() {
        if (XUpdate.get().isDebug()) {
            Log.d(XUpdate.TAG, "check " + (mIsGet ? "GET " : "POST ") + mUrl + " " + mParams);
        }
        if (XUpdate.get().isWifiOnly() && !isWifi()) {
            XUpdate.onUpdateError(UpdateError.CHECK_NO_WIFI, "not on Wi-Fi", null);
            return;
        }
        onBeforeCheck();
        mChecker.checkVersion(mIsGet, mUrl, mParams, this);
    }

    @SuppressWarnings("deprecation")
    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public IUpdateHttpService getIUpdateHttpService() {
        return XUpdate.get().getIUpdateHttpService();
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        if (mParser == null) {
            throw new IllegalStateException("no IUpdateParser is set");
        }
        UpdateEntity entity = mParser.parseJson(json);
        if (XUpdate.get().isDebug()) {
            Log.d(XUpdate.TAG, "parsed: " + entity);
        }
        return entity;
    }

    @Override
    public void onBeforeCheck() {
        mChecker.onBeforeCheck();
    }

    @Override
    public void onAfterCheck() {
        mChecker.onAfterCheck();
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        mChecker.noNewVersion(throwable);
    }

    @Override
    public void findNewVersion(UpdateEntity updateEntity, IUpdateProxy updateProxy) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showPrompt(updateEntity);
        } else {
            mMainHandler.post(() -> showPrompt(updateEntity));
        }
    }

    private SharedPreferences prefs() {
        return mContext.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The prompt: top image, "是否升级到x版本？", size, update notes; "升级" downloads, "取消"
     * (not for a forced update) closes, "忽略该版本" (ignorable updates) stops prompts for it.
     */
    private void showPrompt(UpdateEntity entity) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        String version = entity.getVersionName();
        if (entity.isIgnorable() && !entity.isForce() && version != null
                && version.equals(prefs().getString(KEY_IGNORED_VERSION, null))) {
            noNewVersion(null);
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (mTopResId != 0) {
            ImageView top = new ImageView(mContext);
            top.setAdjustViewBounds(true);
            top.setScaleType(ImageView.ScaleType.FIT_XY);
            top.setImageResource(mTopResId);
            layout.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int padding = dp(20);
        TextView title = new TextView(mContext);
        title.setText("是否升级到" + (version != null ? version : "") + "版本？");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(padding, padding, padding, dp(8));
        layout.addView(title);
        if (entity.getSize() > 0) {
            TextView size = new TextView(mContext);
            size.setText("新版本大小：" + Formatter.formatFileSize(mContext, entity.getSize() * 1024));
            size.setPadding(padding, 0, padding, dp(8));
            layout.addView(size);
        }
        ScrollView scroll = new ScrollView(mContext);
        TextView content = new TextView(mContext);
        content.setText(entity.getUpdateContent());
        content.setPadding(padding, 0, padding, padding);
        scroll.addView(content);
        layout.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(layout)
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", (dialog, which) -> download(entity));
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
            if (entity.isIgnorable() && version != null) {
                builder.setNeutralButton("忽略该版本", (dialog, which) ->
                        prefs().edit().putString(KEY_IGNORED_VERSION, version).apply());
            }
        }
        AlertDialog dialog = builder.show();
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positive != null) {
            if (mThemeColor != null) {
                positive.setBackgroundColor(mThemeColor);
            }
            if (mButtonTextColor != null) {
                positive.setTextColor(mButtonTextColor);
            }
        }
        Window window = dialog.getWindow();
        if (window != null && mWidthRatio > 0) {
            int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * Math.min(1f, mWidthRatio));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Downloads the package through the IUpdateHttpService into the cache directory and says so
     * in toasts; the package is not installed.
     */
    private void download(UpdateEntity entity) {
        IUpdateHttpService httpService = getIUpdateHttpService();
        String url = entity.getDownloadUrl();
        if (httpService == null || TextUtils.isEmpty(url)) {
            XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, "no download url or IUpdateHttpService", null);
            return;
        }
        File dir = new File(mContext.getCacheDir(), "xupdate");
        if (!dir.exists() && !dir.mkdirs()) {
            XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, "cannot create " + dir, null);
            return;
        }
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update_" + entity.getVersionName() + ".apk";
        }
        Context appContext = mContext.getApplicationContext();
        httpService.download(url, dir.getAbsolutePath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                Toast.makeText(appContext, "开始下载新版本", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onProgress(float progress, long total) {
            }

            @Override
            public void onSuccess(File file) {
                Toast.makeText(appContext, "下载完成：" + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Throwable throwable) {
                XUpdate.onUpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable.getMessage()), throwable);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Settings of one check; {@link #update()} runs it.
     */
    public static class Builder {
        private final Context context;
        private String updateUrl;
        private Map<String, Object> params = new HashMap<>();
        private boolean isGet;
        private Integer themeColor;
        private Integer buttonTextColor;
        private int topResId;
        private float widthRatio;
        private IUpdateParser parser;
        private IUpdateChecker checker;

        Builder(Context context) {
            this.context = context;
            this.isGet = XUpdate.get().isGet();
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params != null ? params : new HashMap<>();
            return this;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        /** Background of the update button. */
        public Builder promptThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Text colour of the update button. */
        public Builder promptButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        /** Image shown at the top of the prompt. */
        public Builder promptTopResId(int topResId) {
            this.topResId = topResId;
            return this;
        }

        /** Prompt width as a share of the screen width (0 = dialog default). */
        public Builder promptWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        /** Without one the {@link DefaultUpdateChecker} is used. */
        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public void update() {
            new UpdateManager(this).update();
        }
    }
}
