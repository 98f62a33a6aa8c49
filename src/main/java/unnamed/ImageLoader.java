/*
 * Loads images from URIs asynchronously, using a memory LRU cache and a disk cache and merging
 * concurrent requests for the same URI. loadWithFlags first tries the memory cache under a
 * size-specific key. It then registers an ImageContainer in pendingRequests: a request for a URI
 * already queued joins the existing LoadRequest. Otherwise a new LoadRequest and LoadTask are
 * created, and a LoadRunnable is handed to the executor. The task fetches and decodes the bytes
 * with decodeBitmap and posts the result to the main thread.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ImageLoader {
	final MemoryCacheStore<String, Bitmap> memoryCache;
	final DiskCacheStore<String, byte[]> diskCache;
	final Resources resources;
	/**
	 * Maps a URI string to its in-flight request; every access, here and in ImageContainer,
	 * ProgressForwarder and ResultPoster, synchronizes on this map.
	 */
	final Map<String, LoadRequest> pendingRequests = new HashMap<>();
	/**
	 * Bound to the main looper, so posted results run on the UI thread.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Executor executor = ExecutorProvider.getExecutor();
	static final String TAG = ImageLoader.class.getSimpleName();

	public ImageLoader(Resources resources, MemoryCacheStore<String, Bitmap> memoryCacheStore, DiskCacheStore<String, byte[]> diskCacheStore) {
		this.resources = resources;
		this.memoryCache = memoryCacheStore;
		this.diskCache = diskCacheStore;
	}

	/**
	 * Returns the largest power of two not above the smaller of the two shrink ratios, for use as
	 * inSampleSize. E.g. 4000x3000 to 1000x500 gives ratios 4.0 and 6.0; the minimum is 4.0, so
	 * the value goes 1, 2, 4 and stops. Using the smaller ratio keeps the sampled image at least
	 * as large as the target on both sides.
	 */
	static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
		double widthScale = (double) srcWidth / dstWidth;
		double heightScale = (double) srcHeight / dstHeight;
		double sampleScale = Math.min(widthScale, heightScale);
		//sampleSize可取2的指数，所以从最小值开始计算
		float sampleSize = 1;
		while (sampleSize * 2 <= sampleScale) {
			sampleSize *= 2;
		}
		return (int) sampleSize;
	}

	/**
	 * Synchronized on the loader, so decodes from all tasks run one at a time. With both limits 0
	 * the image is decoded at full size. Otherwise a bounds-only pass reads the real size, the
	 * target is computed and a power-of-two sample size shrinks the decode. A result still larger
	 * than the target is then scaled exactly and the intermediate recycled. Both paths use
	 * RGB_565, two bytes per pixel.
	 */
	synchronized Bitmap decodeBitmap(byte[] data, int maxWidth, int maxHeight) {
		LogUtils.d(TAG, "doParse:" + Thread.currentThread().getName());
		Bitmap bitmap = null;
		if (data == null) {
			return bitmap;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (maxWidth == 0 && maxHeight == 0) {
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
			if (bitmap != null) {
				LogUtils.d(TAG, "width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight());
			}
			return bitmap;
		}
		//inJustDecodeBounds表示以Raw的方式解析图片，此时options只有宽和高的相关信息
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;
		int desiredWidth = calculateTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
		// The same helper yields the height when the width and height arguments are swapped.
		int desiredHeight = calculateTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);
		options.inJustDecodeBounds = false;
		//对于较大的图片，尺寸相差较大，可采用大的samplesize加载，提高解码速度，减少内存占用
		options.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
		LogUtils.v(TAG, "actualWidth:" + actualWidth + ", actualHeight:" + actualHeight + ", desireWidth:" + desiredWidth + ", disireHeight:" + desiredHeight + ", sampleSize:" + options.inSampleSize);
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		if (result != null && (result.getWidth() > desiredWidth || result.getHeight() > desiredHeight)) {
			bitmap = Bitmap.createScaledBitmap(result, desiredWidth, desiredHeight, true);
			result.recycle();
		} else {
			bitmap = result;
		}

		return bitmap;
	}

	public static String getCacheKey(String url) {
		return computeKey(url);
	}

	/**
	 * width和height均为0，则以图片为准；width不为0，height为0，则width为最大值，height按比例；height不为0，width为0，则height为最大值，width按比例；均不为0，则按最小值
	 */
	private static int calculateTargetSize(int desiredWidth, int desiredHeight, int actualWidth, int actualHeight) {
		// Example: limits 200x200 for a 400x800 image give ratio 2.0, and 200*2.0=400 exceeds 200,
		// so the width becomes 100; the swapped call keeps the height at 200. A width given alone
		// is returned as-is even when it exceeds the image, and decodeBitmap only ever scales
		// down.
		int targetWidth = desiredWidth;
		if (desiredWidth == 0 && desiredHeight == 0) {
			targetWidth = actualWidth;
		} else if (desiredWidth == 0) {
			targetWidth = (int) ((double) desiredHeight / actualHeight * actualWidth);
		} else if (desiredHeight != 0) {
			double ratio = (double) actualHeight / actualWidth;
			if (desiredWidth * ratio > desiredHeight) {
				targetWidth = (int) (desiredHeight / ratio);
			}
		}
		return targetWidth;
	}

	/**
	 * Cache directory plus the same key that downloadImage passes to the disk cache, so both point
	 * at one file.
	 */
	final File getCacheFile(String url) {
		String cachePath = this.diskCache.getCacheDir();
		return new File(cachePath + File.separator + getCacheKey(url));
	}

	/**
	 * The URL key followed by the size, e.g. key "k" with 100x0 gives "k100x0", so each requested
	 * size of an image is cached separately.
	 */
	static String makeSizedKey(String url, int width, int height) {
		return new StringBuilder(computeKey(url)).append(width).append('x').append(height).toString();
	}

	/**
	 * Falls back to KeyHasher, then to the string's hashCode, whenever the previous step returns
	 * an empty key.
	 */
	private static String computeKey(String url) {
		String key = KeyEncoder.encode(url);
		if (StringUtils.isEmpty(key)) {
			key = KeyHasher.hash(url);
			if (StringUtils.isEmpty(key)) {
				key = String.valueOf(url.hashCode());
			}
		}

		return key;
	}

	public ImageContainer load(Uri uri, LoadCallback callback, int width, int height) {
		return loadWithFlags(uri, callback, width, height, 0);
	}

	public ImageContainer loadWithFlags(Uri uri, LoadCallback callback, int width, int height, int flags) {
		// Return the image immediately if it is in the memory cache.
		ImageContainer imageContainer = new ImageContainer(this, uri, width, height, null);
		String uriString = uri.toString();
		// Flag bit 1 skips the memory cache lookup.
		if ((flags & 1) == 0) {
			String cacheKey = makeSizedKey(uriString, width, height);
			Bitmap cacheBitmap = memoryCache.get(cacheKey);
			// A hit with a null callback falls through and still queues a load.
			if (cacheBitmap != null && callback != null) {
				callback.onSuccess(new BitmapDrawable(resources, cacheBitmap), true);
				LogUtils.i(TAG, "return from cache, uri:" + uriString);
				return imageContainer;
			}
		}
		// Forcing the network (bit 2) while allowing only the cache (bit 4) cannot succeed.
		if ((flags & 6) == 6) {
			if (callback != null) {
				callback.onFail();
			}
			return imageContainer;
		}
		LoadRequest queuedRequest;
		synchronized (this.pendingRequests) {
			if (callback != null) {
				// The caller first gets onSuccess(null, true), which ImageViewCallback shows as
				// the placeholder; this runs while the pendingRequests lock is held.
				callback.onSuccess(null, true);
			}
			imageContainer = new ImageContainer(this, uri, width, height, callback);
			queuedRequest = this.pendingRequests.get(uriString);
			//当前请求正在排队，则将本次请求挂靠在该请求上
			if (queuedRequest != null) {
				// A joined request starts no new task; it only receives the result that
				// ResultPoster delivers for the shared entry.
				queuedRequest.addContainer(imageContainer);
				LogUtils.i(TAG, "load image is processing... size:" + queuedRequest.containers.size() + ", uri:" + uri);
				return imageContainer;
			} else {
				//当前请求还没有被load，此时应该新建一个LoadTask
				queuedRequest = new LoadRequest(this);
				queuedRequest.addContainer(imageContainer);
				queuedRequest.loadTask = new LoadTask(this);
				this.pendingRequests.put(uriString, queuedRequest);
			}
		}
		// Runs outside the lock, and only the first request for a URI gets here, so its width,
		// height and flags decide the drawable every later joined container receives.
		LoadTask loadTask = queuedRequest.loadTask;
		LoadRunnable runnable = new LoadRunnable(this, loadTask, uri, callback, width, height, flags);
		executor.execute(runnable);

		return imageContainer;
	}

	/**
	 * 加载本地资源图片
	 *
	 * @param localFile      本地资源图片
	 * @param imageListener  回调接口
	 * @param maxWidth       图片最大宽度
	 * @param maxHeight      图片最大高度
	 * @return ImageContainer
	 */
	public ImageContainer load(File localFile, LoadCallback imageListener, int maxWidth, int maxHeight) {
		return load(Uri.fromFile(localFile), imageListener, maxWidth, maxHeight);
	}

	/**
	 * Issues an image request for the given URL unless the image is available in the memory cache.
	 *
	 * @param requestUrl the URL of the image to be loaded.
	 */
	public ImageContainer load(String requestUrl, LoadCallback imageListener) {
		return load(requestUrl, imageListener, 0, 0);
	}

	/**
	 * Issues an image request for the given URL unless the image is available in the memory cache.
	 *
	 * @param requestUrl     The url of the remote image
	 * @param imageListener  The listener to call when the remote image is loaded
	 * @return A container object for the request, which can be used to cancel it.
	 */
	public ImageContainer load(String requestUrl, LoadCallback imageListener, int maxWidth, int maxHeight) {
		return load(Uri.parse(requestUrl), imageListener, maxWidth, maxHeight);
	}

	/**
	 * 下载图片
	 */
	public void download(String path, String url, final FileCallback listener) {
		// The download is an ordinary full-size load; ImageDownloadCallback then copies the
		// disk-cache file to path.
		ImageDownloadCallback callback = new ImageDownloadCallback(this, url, path, listener);
		load(url, callback);
	}
}
