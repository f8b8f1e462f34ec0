package com.beltetec.cloud.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvishew.xlog.XLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.beltetec.cloud.BuildConfig;
import com.beltetec.cloud.R;
import com.beltetec.cloud.component.CommonDialog;
import com.beltetec.cloud.http.OkHttpManage;
import com.beltetec.cloud.ui.buy.BuyActivity;
import com.beltetec.cloud.ui.login.LoginActivity;
import com.beltetec.cloud.ui.setting.RedemptionAddActivity;
import com.xuexiang.xui.utils.XToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Shared helpers of the screens: session expiry, tenant and pay-channel settings, prices, sizes,
 * clipboard and images.
 */
public class CommonUtil {

    /**
     * Shown before a price by formatPrice(float).
     */
    private static final String PRICE_SYMBOL = "¥";

    /**
     * The session-expired dialog on screen, so that several 401 answers arriving together open it
     * only once.
     */
    private static WeakReference<CommonDialog> sTokenExpireDialog;

    private CommonUtil() {
    }

    public interface BitmapLoadCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onBitmapFailed(Exception e);
    }

    /**
     * The server answered 401 (or refused the refresh token): the session is over. The stored
     * token and session are cleared at once, and a dialog tells the user, whose confirmation opens
     * the login screen on a new task. Without a live activity the login screen opens directly.
     */
    public static void tokenExpireDialog(Context context) {
        if (context == null) {
            return;
        }
        // A weak reference, so a dialog belonging to a finished activity is not kept alive.
        CommonDialog showing = sTokenExpireDialog == null ? null : sTokenExpireDialog.get();
        // Only a dialog still on screen blocks a new one. A dismissed dialog lets the next 401
        // open another.
        if (showing != null && showing.isShowing()) {
            return;
        }
        // The session is cleared before any UI is shown, so it ends even when no dialog can be
        // opened.
        TokenUtils.handleLogoutSuccess();
        // The context may be the Application or a wrapper around an activity. findActivity unwraps
        // it.
        Activity activity = findActivity(context);
        // A dialog needs a live activity window. Otherwise login opens directly; NEW_TASK in
        // toLogin allows that from a non-activity context.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            toLogin(context);
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        // The dialog cannot be cancelled, so Back cannot close it without going to login.
        dialog.setCancelable(false);
        dialog.setTitle(activity.getString(R.string.common_tips))
                .setMessage(activity.getString(R.string.common_long_term_inactivity_tip))
                .setPositive(activity.getString(R.string.common_confirm))
                .setSingle(true)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        toLogin(activity);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        // setSingle(true) shows one button, but the negative path also leads to
                        // login, so no way out keeps the user here.
                        toLogin(activity);
                    }
                }).show();
        // The reference is stored after show() so that the next call sees the dialog as showing.
        sTokenExpireDialog = new WeakReference<>(dialog);
    }

    private static void toLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK is required when context is not an activity. CLEAR_TASK drops the signed-in
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        // Walks down the base contexts. When it reaches a context that is not a wrapper and no
        // activity was found, the result is null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Puts the build's tenant code in place as the tenant id of the requests.
     */
    public static void cacheDefaultTenantId(Context context) {
        SpUtils.putString(context, "tenantId", BuildConfig.TENANT_CODE);
    }

    /**
     * Whether purchases are open to this user: the pay channel list the main screen fetches on
     * start (AsyncRequestUtil.getPayChannelList), not empty; before it has been fetched, the
     * hasPayChannel flag of the last sign-in. If not, buying is replaced by redeeming a code.
     */
    public static boolean isSupportPayChannel(Context context) {
        String channels = SpUtils.getString(context, "payChannelList", "");
        // An empty string means the list has not been fetched yet.
        JsonElement list = TextUtils.isEmpty(channels) ? null : JsonParser.parseString(channels);
        if (list != null && list.isJsonArray()) {
            // A fetched empty array ("[]") gives false and does not fall back to hasPayChannel.
            return list.getAsJsonArray().size() > 0;
        }
        // This is reached when nothing is stored or the stored value is not a JSON array.
        return SpUtils.getBoolean(context, "hasPayChannel", false);
    }

    /**
     * The "find" page: the tenant's external link from the server, else the build's FIND_URL.
     */
    public static String getFindUrl(Context context) {
        String url = SpUtils.getString(context, "external_link_find", "");
        // If both the link and FIND_URL are empty, the result is empty, and isSupportFindChannel
        // then hides the tab.
        return TextUtils.isEmpty(url) ? BuildConfig.FIND_URL : url;
    }

    /**
     * The find tab is shown only when there is a page to show in it.
     */
    public static boolean isSupportFindChannel(Context context) {
        return !TextUtils.isEmpty(getFindUrl(context));
    }

    /**
     * Asks whether to buy a device (or redeem a code where buying is closed) after msg.
     */
    public static void showToBuyDialog(Context context, String msg) {
        if (context == null) {
            return;
        }
        CommonDialog dialog = new CommonDialog(context);
        dialog.setTitle(context.getString(R.string.common_tips))
                .setMessage(msg)
                .setNegtive(context.getString(R.string.common_cancel))
                .setPositive(context.getString(R.string.common_go_buy))
                .setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        // Decided at click time, so a channel list fetched after the dialog opened
                        // still counts.
                        Class<?> target = isSupportPayChannel(context) ? BuyActivity.class : RedemptionAddActivity.class;
                        Intent intent = new Intent(context, target);
                        // Starting an activity from a non-activity context needs NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * A price with the currency sign, e.g. 24.0 gives "¥24" and 9.9 gives "¥9.9".
     */
    public static String formatPrice(float price) {
        return formatPrice(price, PRICE_SYMBOL);
    }

    /**
     * A price rounded to cents without trailing zeros, after the given symbol ("" for none).
     */
    public static String formatPrice(float price, String symbol) {
        // Float.toString avoids the binary expansion: new BigDecimal(9.9f) would be 9.89999961...,
        // while "9.9" stays 9.9. Examples: 24.0 → 24.00 → "24", and 9.999 → 10.00 → "10".
        BigDecimal value = new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return (symbol == null ? "" : symbol) + value.toPlainString();
    }

    /**
     * Whether the cloud disk, with size more bytes, would reach its quota. The used size is the
     * one last read from the server (cloud_disk_total_size).
     */
    public static boolean checkCloudDiskMaxSize(Context context, long size) {
        long used = SpUtils.getLong(context, "cloud_disk_total_size", 0L);
        // Reaching the quota exactly counts as full. For example, used = 8 GiB − 1 and size = 1
        // gives true.
        return used + size >= Constants.CLOUD_TOTAL_SIZE;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        XToastUtils.toast(context.getString(R.string.common_copy_success));
    }

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for non-negative dp. For example, 10 dp at
        // density 2.75 is 27.5 + 0.5 → 28.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Saves the bitmap in the cache folder under fileName (PNG for a ".png" name, else JPEG).
     * A failed write is logged; the file is returned all the same and its upload then fails.
     */
    public static File bitmapToFile(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getCacheDir(), fileName);
        // Only the file name's extension decides the format. A ".webp" name is still written as
        // JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 applies to JPEG. PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
        } catch (IOException e) {
            XLog.e("bitmapToFile failed: " + file, e);
        }
        return file;
    }

    /**
     * Downloads an image and decodes it; the callback runs on the main thread.
     */
    public static void loadImageAsBitmap(Context context, String url, BitmapLoadCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            // OkHttp rejects a malformed or non-http(s) URL here. The failure callback then runs
            // at once on the caller's thread, not through mainHandler.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            callback.onBitmapFailed(e);
            return;
        }
        OkHttpManage.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(() -> callback.onBitmapFailed(e));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the body on every path releases the connection, including when an
                // IOException is thrown.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    Bitmap bitmap;
                    try (InputStream in = body.byteStream()) {
                        // decodeStream returns null rather than throwing when the data is not an
                        // image it can read.
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                    if (bitmap == null) {
                        throw new IOException("not an image: " + url);
                    }
                    // Decoding happens on OkHttp's thread. Only the callback is posted to the main
                    // thread.
                    mainHandler.post(() -> callback.onBitmapLoaded(bitmap));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onBitmapFailed(e));
                }
            }
        });
    }

    /**
     * Lays the search-history tags out in rows that wrap, like a flexbox with row wrap.
     */
    public static RecyclerView.LayoutManager getFlexboxLayoutManager(Context context) {
        return new FlowLayoutManager();
    }

    /**
     * Places items left to right and starts a new row when the next one does not fit. The list
     * does not scroll; it is as tall as its rows (wrap_content).
     */
    private static class FlowLayoutManager extends RecyclerView.LayoutManager {

        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        @Override
        public boolean isAutoMeasureEnabled() {
            // Auto-measure lets a wrap_content RecyclerView take its height from the rows laid out
            // here.
            return true;
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Every layout pass scraps all views and places them again from the top, without any
            // scroll offset.
            detachAndScrapAttachedViews(recycler);
            int left = getPaddingLeft();
            int right = getWidth() - getPaddingRight();
            int x = left;
            int y = getPaddingTop();
            int rowHeight = 0;
            // Every item is laid out, including those below the visible area.
            for (int i = 0; i < state.getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                // x > left makes an item wider than the row start a row of its own, with no empty
                // row before it. For example, with right = 300, x = 250 and width 80, the item
                // wraps.
                if (x + width > right && x > left) {
                    x = left;
                    // The next row starts below the tallest item of the row just ended.
                    y += rowHeight;
                    rowHeight = 0;
                }
                layoutDecoratedWithMargins(child, x, y, x + width, y + height);
                x += width;
                rowHeight = Math.max(rowHeight, height);
            }
        }
    }
}
