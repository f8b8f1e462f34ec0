/* Stand-in for XUI's ImageLoader (the library is not served): only what this app calls. */
package com.xuexiang.xui.widget.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.xuexiang.xui.widget.imageview.strategy.DiskCacheStrategyEnum;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image into an ImageView: the placeholder first, then the source. A Drawable, Bitmap or
 * resource id is set directly; a String (http(s) URL or file path) is read on a background thread
 * (URLs with HttpURLConnection) and set on the main thread if the view still wants it.
 */
public final class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The last source asked for, per view, so a late result for a reused view is dropped. */
    private final Map<ImageView, Object> mRequests = new WeakHashMap<>();
    private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    /**
     * The strategy argument is ignored in this stub, so nothing is cached on disk and URL bitmaps
     * stay only in the memory cache. XUI instead hands the strategy to its Glide-based loader as
     * the disk cache setting.
     */
    public void loadImage(ImageView imageView, Object path, Drawable placeholder, DiskCacheStrategyEnum strategy) {
        if (imageView == null) {
            return;
        }
        synchronized (mRequests) {
            mRequests.put(imageView, path);
        }
        if (path instanceof Drawable) {
            imageView.setImageDrawable((Drawable) path);
            return;
        }
        if (path instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) path);
            return;
        }
        if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
            return;
        }
        imageView.setImageDrawable(placeholder);
        if (!(path instanceof String) || TextUtils.isEmpty((String) path)) {
            return;
        }
        String source = (String) path;
        Bitmap cached = mCache.get(source);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        mExecutor.execute(() -> {
            Bitmap bitmap = decode(source);
            if (bitmap == null) {
                return;
            }
            mCache.put(source, bitmap);
            mMainHandler.post(() -> {
                Object wanted;
                synchronized (mRequests) {
                    wanted = mRequests.get(imageView);
                }
                if (source.equals(wanted)) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap decode(String source) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            String file = source.startsWith("file://") ? Uri.parse(source).getPath() : source;
            return BitmapFactory.decodeFile(file);
        } catch (Exception e) {
            Log.w(TAG, "load failed: " + source, e);
            return null;
        }
    }
}
