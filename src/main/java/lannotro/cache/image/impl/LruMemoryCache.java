/*
 * Keeps bitmaps in memory by key in an LRU cache. When the total size passes the limit, the least
 * recently used entries are evicted.
 */
package lannotro.cache.image.impl;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import lannotro.cache.MemoryCache;
import lannotro.utils.Utils;

public class LruMemoryCache implements MemoryCache<String, Bitmap> {
    private LruCache<String, Bitmap> cache;

    public LruMemoryCache(int memoryCacheSize) {
        // Overriding sizeOf makes memoryCacheSize a budget in the units returned by
        // Utils.getBitmapSize rather than a count of entries.
        cache = new LruCache<String, Bitmap>(memoryCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Utils.getBitmapSize(bitmap);
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, Bitmap value) {
        cache.put(key, value);
    }
}
