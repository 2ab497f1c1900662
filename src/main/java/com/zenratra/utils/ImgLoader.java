/*
 * Keeps a process-wide, size-limited set of decoded bitmaps keyed by URL, filled in the background
 * through HttpUtils.get. The cache is private and only written from cacheImg's callback.
 */
package com.zenratra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.zenratra.utils.http.Callback;
import com.zenratra.utils.http.HttpUtils;
import com.zenratra.utils.http.Request;
import com.zenratra.utils.http.Response;

import java.io.IOException;

/**
 * Loads images by URL into a small memory cache.
 */
public class ImgLoader {
    private static final ImgLoader INSTANCE = new ImgLoader();

    /**
     * With LruCache's default sizeOf each entry counts as 1, so this holds at most eight bitmaps
     * whatever their pixel size, dropping the least recently used.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(8);

    public static ImgLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads the image in the background unless it is cached already. Failures are logged.
     */
    public void cacheImg(final String url) {
        // Only a bitmap already stored is skipped; a download still running is not tracked, so a
        // repeat call sends another request.
        if (url == null || url.isEmpty() || cache.get(url) != null) {
            return;
        }
        HttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                LogUtils.e("cacheImg failed: " + url + " " + e);
            }

            @Override
            public void onResponse(Response response) {
                byte[] bytes = response.responseContent;
                // Runs on an HttpUtils pool thread. A non-200 code, a null body or bytes
                // BitmapFactory cannot decode all leave bitmap null, and the failure is logged
                // with the code.
                Bitmap bitmap = response.responseCode == 200 && bytes != null
                        ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                if (bitmap != null) {
                    cache.put(url, bitmap);
                } else {
                    LogUtils.e("cacheImg failed: " + url + " code " + response.responseCode);
                }
            }
        });
    }
}
