/*
 * Does the blocking work for one pending URI on an executor thread. File URIs are read straight
 * from disk; other URIs use the disk cache, downloading into it through HttpClient when the file
 * is missing or forced. The bytes become a GifDrawable or a sampled bitmap, which also goes into
 * the memory cache, and ResultPoster delivers the drawable on the main thread. A volatile cancel
 * flag, set when the last container is removed, is checked before starting, after the download and
 * before posting.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import pl.droidsonroids.gif.GifDrawable;

class LoadTask {
	final ImageLoader loader;
	/**
	 * Volatile because cancel is called from whatever thread runs ImageContainer.cancel, while
	 * perform polls the flag on the worker thread.
	 */
	private volatile boolean canceled = false;

	LoadTask(ImageLoader imageLoader) {
		this.loader = imageLoader;
	}

	final void cancel() {
		this.canceled = true;
	}

	private void clearCallback(LoadCallback callback) {
	}

	/**
	 * Only one call to perform runs on a task at a time. A task cancelled before it starts does
	 * nothing.
	 */
	final synchronized void perform(Uri uri, LoadCallback callback, int widht, int height, int flags) {
		LogUtils.d(ImageLoader.TAG, "perform, thread:" + Thread.currentThread().getId() + ", uri:" + uri + ", width:" + widht + ", height:" + height);
		if (this.canceled) {
			return;
		}
		// Stays true unless a download runs and is passed to ResultPoster as the immediate flag,
		// so disk-cache and file hits skip the fade-in.
		boolean isAsync = true;
		String scheme = uri.getScheme();
		String key = uri.toString();
		boolean loadFromNetwork = (flags & 2) != 0;
		boolean locaCacheOnly = (flags & 4) != 0;
		File diskFile = null;
		byte[] bytes = null;
		// File URIs bypass the disk cache; with flag 2 set nothing is read and bytes stay null.
		if ("file".equals(scheme)) {
			if (!loadFromNetwork) {
				try {
					// new File(URI) needs an absolute hierarchical file URI; a malformed URI is
					// only printed, and bytes stay null.
					diskFile = new File(new URI(key));
					bytes = FileUtils.readBytes(diskFile);
					LogUtils.d(ImageLoader.TAG, "thread:" + Thread.currentThread().getId() + ", start to read bytes from file:" + diskFile.getAbsolutePath());
				} catch (URISyntaxException e) {
					e.printStackTrace();
				}
			}
		} else {
			diskFile = this.loader.getCacheFile(key);
			// A download happens when the cache file is missing or flag 2 forces one, unless flag
			// 4 limits the load to the cache.
			if (!diskFile.exists() || loadFromNetwork) {
				if (!locaCacheOnly) {
					this.clearCallback(callback);
					isAsync = false;
					downloadImage(key);
				}
			}
			// Checked after the possibly long download: a cancelled load deletes the cache file
			// and posts nothing.
			if (this.canceled) {
				deleteFile(diskFile);
				return;
			}
			LogUtils.d(ImageLoader.TAG, "thread:" + Thread.currentThread().getId() + ", start to read bytes from file:" + diskFile.getAbsolutePath());
			bytes = FileUtils.readBytes(diskFile);
			LogUtils.d(ImageLoader.TAG, "thread:" + Thread.currentThread().getId() + ", read end, data:" + bytes);
		}
		Drawable drawable = null;
		// GIF bytes bypass the memory cache; only decoded bitmaps are stored there, under the
		// size-specific key.
		if (ImageUtils.isGif(bytes)) {
			try {
				drawable = new GifDrawable(bytes);
				LogUtils.d(ImageLoader.TAG, "thread:" + Thread.currentThread().getId() + ", parse gif drawable success");
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				LogUtils.e(ImageLoader.TAG, e);
			}
		} else {
			Bitmap bitmap = null;
			try {
				bitmap = this.loader.decodeBitmap(bytes, widht, height);
			} catch (Exception e) {
				LogUtils.e(ImageLoader.TAG, e);
			} catch (OutOfMemoryError oom) {
				LogUtils.e(ImageLoader.TAG, oom);
			}
			if (bitmap != null) {
				String cacheKey = ImageLoader.makeSizedKey(key, widht, height);
				this.loader.memoryCache.put(cacheKey, bitmap);
				drawable = new BitmapDrawable(loader.resources, bitmap);
			}
		}
		// A cancel during decoding still deletes a network cache file, but local files are never
		// deleted.
		if (this.canceled) {
			if (!"file".equals(scheme)) {
				deleteFile(diskFile);
			}
		} else {
			// Removing an undecodable cache file lets a later load download it again instead of
			// failing on the same bytes.
			if (drawable == null && diskFile != null && !"file".equals(scheme)) {//解析失败时清除缓存
				diskFile.delete();
			}
			this.postResult(key, drawable, isAsync);
		}
	}

	private void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/**
	 * Blocking GET with default request settings whose body is written to the disk cache under the
	 * URL key, while progress is relayed to the pending containers. Errors are only logged, so
	 * perform learns the outcome only by reading the cache file.
	 */
	private void downloadImage(String uri) {
		LogUtils.i(ImageLoader.TAG, "start download image, url:" + uri);
		HttpRequestBuilder builder = new HttpRequestBuilder(uri);
		HttpRequest request = builder.build();
		Transport transport = new HttpClient();
		transport.setProgressListener(new ProgressForwarder(this, uri));
		try {
			transport.setRequest(request);
			HttpResponse response = transport.execute();
			CacheEntry<byte[]> cacheEntry = new CacheEntry<>();
			cacheEntry.data = response.getContent();
			LogUtils.d(ImageLoader.TAG, "download to file:" + Thread.currentThread().getId());
			this.loader.diskCache.put(ImageLoader.getCacheKey(uri), cacheEntry);
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (Exception e) {
			LogUtils.e(ImageLoader.TAG, e);
		}
		LogUtils.i(ImageLoader.TAG, "finish download image, url:" + uri);
	}

	/**
	 * Posting through the loader's main-thread handler makes every callback run on the UI thread.
	 */
	private void postResult(String url, Drawable d, boolean isAsync) {
		ResultPoster resultPoster = new ResultPoster(this, url, d, isAsync);
		this.loader.mainHandler.post(resultPoster);
	}
}
