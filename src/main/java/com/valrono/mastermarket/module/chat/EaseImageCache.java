/*
 * Keeps one process-wide LRU map from a path key to a Bitmap. The synchronized getInstance creates
 * it lazily, and get and put pass straight through to it.
 */
package com.valrono.mastermarket.module.chat;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * In-memory cache of chat image thumbnails by path, limited to an eighth of the heap.
 */
public class EaseImageCache {

    private static EaseImageCache imageCache;
    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        // maxMemory is in bytes, so a 256 MB heap gives a 32 MB budget. sizeOf below counts in
        // bytes too.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Pixel memory is row bytes times height; for example, a 100x100 ARGB_8888 bitmap
                // is 400 x 100 = 40000 bytes.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }

    public static synchronized EaseImageCache getInstance() {
        if (imageCache == null) {
            imageCache = new EaseImageCache();
        }
        return imageCache;
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        // Returns the bitmap that was stored under this key before, or null if there was none.
        return cache.put(key, bitmap);
    }
}
