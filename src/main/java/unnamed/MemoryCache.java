/*
 * MemoryCacheStore backed by a BitmapLruCache whose budget is counted in bitmap bytes; get and put
 * delegate to it, and least recently used entries are evicted once the budget is exceeded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class MemoryCache implements MemoryCacheStore<String, Bitmap> {
	private LruCache<String, Bitmap> lruCache;

	public MemoryCache(int maxSize) {
		this.lruCache = new BitmapLruCache(this, maxSize);
	}

	@Override
	public Bitmap get(String key) {
		return this.lruCache.get(key);
	}

	@Override
	public void put(String key, Bitmap data) {
		this.lruCache.put(key, data);
	}

}
