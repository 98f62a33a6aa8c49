/*
 * Sizes memory-cache entries by their bitmap byte count, so the max size given to LruCache is a
 * byte budget rather than an entry count.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final MemoryCache owner;

	BitmapLruCache(MemoryCache memoryCache, int maxSize) {
		super(maxSize);
		this.owner = memoryCache;
	}

	protected int getSize(String key, Bitmap value) {
		return BitmapUtils.getByteCount(value);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return getSize(key, value);
	}
}
