/*
 * Loads images for URIs on a background executor and delivers them to listeners on the main
 * thread. It keeps two caches: a memory cache of decoded bitmaps keyed by URL hash plus requested
 * size, and a disk cache of raw downloaded bytes keyed by URL hash. loadUriWithFlags checks memory
 * first, then groups concurrent requests for the same URI string under one ImageMonitor in the
 * shared monitors map, so one ImageWorker fetches it. The worker reads a local file or the disk
 * cache file, downloading into it when needed, decodes a GIF or downsampled bitmap, and postResult
 * removes the monitor and notifies every registered listener.
 */
package lannotro.cache.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import lannotro.async.AsyncContext;
import lannotro.cache.DiskCache;
import lannotro.cache.MemoryCache;
import lannotro.conn.http.HttpExecutor;
import lannotro.conn.http.HttpExecutor.OnProgressListener;
import lannotro.conn.http.HttpExecutor.Stage;
import lannotro.conn.http.HttpParams;
import lannotro.conn.http.HttpResult;
import lannotro.conn.http.TinyError;
import lannotro.conn.http.client.ApacheHttpClient;
import lannotro.log.LogUtil;
import lannotro.security.Md5;
import lannotro.security.Sha1;
import lannotro.utils.Files;
import lannotro.utils.IOUtil;
import lannotro.utils.Strings;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 网络图片加载器
 */
public class ImageLoader {

    static final String TAG = ImageLoader.class.getSimpleName();
    final Resources resources;
    /**
     * Requests in flight, keyed by the full URI string and guarded by synchronizing on the map
     * itself; an entry lives from the first uncached request until postResult removes it or the
     * last container cancels.
     */
    final Map<String, ImageMonitor> monitors = new HashMap<>();
    /**
     * Keyed by sizedCacheKey, so the same URL requested at different sizes is cached as separate
     * bitmaps.
     */
    final MemoryCache<String, Bitmap> memoryCache;
    /**
     * Keyed by cacheKey(url); getCacheFile must resolve to the file this cache writes for that
     * key, because the worker reads the bytes back from that file.
     */
    final DiskCache<String, byte[]> diskCache;
    /**
     * Results are posted through this handler so listeners run on the main thread and may touch
     * views.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor executor = AsyncContext.getImageCacheExecutor();

    public ImageLoader(
            Resources resources,
            MemoryCache<String, Bitmap> memoryCache,
            DiskCache<String, byte[]> diskCache) {

        this.resources = resources;
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    /**
     * Returns the largest power of two not above the smaller of the two shrink ratios, as
     * BitmapFactory sampling expects. Example: 4000x3000 into 500x500 gives ratios 8 and 6,
     * minimum 6, so the loop goes 1, 2, 4 and stops before 8, returning 4; any ratio below 2
     * returns 1.
     */
    static int computeSampleSize(int actualWidth, int actualHeight, int desireWidth, int disireHeight) {
        double actualWidthRatio = (double) actualWidth / desireWidth;
        double actualHeightRatio = (double) actualHeight / disireHeight;
        double ratio = Math.min(actualWidthRatio, actualHeightRatio);
        float sampleSize = 1.0F;
        while (sampleSize * 2.0F <= ratio) {
            sampleSize *= 2.0F;
        }
        return (int) sampleSize;
    }

    /**
     * Synchronized on the loader, so only one decode runs at a time across all workers; null data
     * returns null, and both sizes zero decodes at full size.
     */
    private synchronized Bitmap decodeBitmap(byte[] data, int desireWidth, int disireHeight) {
        LogUtil.logDebug(TAG, "doParse:" + Thread.currentThread().getName());

        Bitmap bitmap = null;
        if (null == data) {
            bitmap = null;
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888.
            if (0 == desireWidth && 0 == disireHeight) {
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                if (null != bitmap) {
                    LogUtil.logDebug(TAG, "width:" + bitmap.getWidth() + ", height:" + bitmap.getHeight());
                }
            } else {
                // This pass allocates no pixels and only fills outWidth and outHeight, so the
                // sample size can be chosen before the real decode.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                int actualHeight = opts.outHeight;
                int actualWidth = opts.outWidth;

                // The same helper gives both sides by swapping arguments. Example: source 800x600
                // asked for 400x400: width call gives 400, height call uses ratio 800/600,
                // 1.33*400 exceeds 400, so 400/1.33 gives 300, a 400x300 target.
                int realDesireWidth = computeTargetSize(desireWidth, disireHeight, actualWidth,
                        actualHeight);
                int realDisireHeight = computeTargetSize(disireHeight, desireWidth, actualHeight,
                        actualWidth);
                opts.inJustDecodeBounds = false;
                // For 800x600 to 400x300 both ratios are 2, so the decode is sampled by 2.
                opts.inSampleSize = computeSampleSize(actualWidth, actualHeight, realDesireWidth,
                        realDisireHeight);

                LogUtil.logError(TAG, "actualWidth:" + actualWidth + ", actualHeight:" + actualHeight + ", desireWidth:"
                        + realDesireWidth + ", disireHeight:" + realDisireHeight + ", sampleSize:" + opts.inSampleSize);

                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                if (null != bitmap) {
                    // Sampling works only in powers of two, so the result can still exceed the
                    // target: 1000x750 into 400x300 samples by 2 to 500x375, then is scaled to
                    // exactly 400x300 and the larger bitmap recycled to free its pixels.
                    if (bitmap.getWidth() > realDesireWidth
                            || bitmap.getHeight() > realDisireHeight) {
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, realDesireWidth,
                                realDisireHeight, true);
                        bitmap.recycle();
                        bitmap = newBitmap;
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns a hash of the URL. This is suitable for use as a
     * disk cache key.
     */
    public static String cacheKey(String url) {
        // Same key that download uses for diskCache.put and that saveImage uses to find the cached
        // file.
        return hashKey(url);
    }

    /**
     * Computes one target side from the requested and source pair. Both zero returns the source
     * side; only the first zero derives it from the second by aspect ratio, e.g. width 0, height
     * 300 on 800x600 gives 300/600*800 = 400; only the second zero returns the first as given;
     * both set fits inside the box, shrinking the first when the source shape would overflow the
     * second.
     */
    private static int computeTargetSize(int desiredWidth, int desiredHeight,
                                         int srcWidth, int srcHeight) {
        if (desiredWidth == 0 && desiredHeight == 0) {
            return srcWidth;
        } else if (desiredWidth == 0) {
            return (int) ((double) desiredHeight / srcHeight * srcWidth);
        } else if (desiredHeight == 0) {
            return desiredWidth;
        } else {
            // 原始宽高比
            double srcRatio = (double) srcHeight / srcWidth;
            if ((srcRatio * desiredWidth) > desiredHeight) {
                return (int) (desiredHeight / srcRatio);
            } else {
                return desiredWidth;
            }
        }
    }

    final File getCacheFile(String url) {
        // Built the same way as the path in saveImage, so both point at the one file per URL.
        return new File(diskCache.getCacheDir() + File.separator + cacheKey(url));
    }

    static String sizedCacheKey(String url, int desireWidth, int disireHeight) {
        // The hash followed by "WxH", e.g. a 200x100 request ends with "200x100" and an
        // original-size request with "0x0".
        StringBuilder sb = new StringBuilder(hashKey(url));
        sb.append(desireWidth).append('x').append(disireHeight);
        return sb.toString();
    }

    private static String hashKey(String key) {
        // Falls back from SHA-1 to MD5 to the decimal String.hashCode whenever the previous
        // encoder returns an empty result.
        String cacheKey = Sha1.encode(key);
        if (Strings.isEmpty(cacheKey)) {
            cacheKey = Md5.encode(key);
            if (Strings.isEmpty(cacheKey)) {
                cacheKey = String.valueOf(key.hashCode());
            }
        }
        return cacheKey;
    }

    /**
     * 根据URL获取图片。如果没指定宽度和高度（设置参数为0），获取原图（注意会导致OOM的风险）
     */
    public ImageContainer loadUri(final Uri uri, OnLoadListener listener, int width, int height) {
        return loadUriWithFlags(uri, listener, width, height, 0);
    }

    /**
     * Flag bits: bit 0 skips the memory check; bit 1 ignores an existing disk file and local file
     * URIs; bit 2 reads only the disk cache with no network; bits 1 and 2 together fail at once.
     * The returned container can cancel the request.
     */
    public ImageContainer loadUriWithFlags(final Uri uri, OnLoadListener listener, int width, int height, int flags) {
        // 登记请求列表
        ImageContainer container = new ImageContainer(this, uri, width, height, null);
        String url = uri.toString();

        // flags适用于定向拉取时使用，比如要离线下载或从缓存中读取
        boolean checkCache = (flags & 1) == 0;

        if (checkCache) {
            String sizedCacheKey = sizedCacheKey(url, width, height);
            Bitmap cachedBitmap = memoryCache.get(sizedCacheKey);
            // A memory hit returns early only when a listener is given; with no listener the
            // request goes on to load.
            if (null != cachedBitmap && null != listener) {
                listener.onLoaded(new BitmapDrawable(resources, cachedBitmap), true);
                LogUtil.logVerbose(TAG, "return from cache, uri:" + url);
                return container;
            }
        }

        // Example flags 6: bit 0 is clear so memory was checked, but ignoring both disk and
        // network leaves no source, so failure is reported right away.
        final boolean requestOnly = (flags & (1 << 1 | 1 << 2)) == (1 << 1 | 1 << 2);
        if (requestOnly) {
            if (null != listener) {
                listener.onLoadFailed();
            }
            return container;
        }

        ImageMonitor monitor;
        synchronized (monitors) {
            if (null != listener) {
                // Placeholder signal on the caller's thread, sent while holding the monitors lock;
                // DefaultLoadListener shows its empty image for it.
                listener.onLoaded(null, true);
            }

            // 注入容器和真正接收者
            container = new ImageContainer(this, uri, width, height, listener);

            // A second request for the same URI joins the running monitor and receives that
            // worker's drawable; its own width, height and flags are not used for the fetch.
            monitor = monitors.get(url);
            if (monitor != null) {
                monitor.addContainer(container);
                LogUtil.logVerbose(TAG, "load image is processing... size:" + monitor.containers.size()
                        + ", uri:" + uri);

                return container;
            }

            monitor = new ImageMonitor(this);
            monitor.addContainer(container);

            monitor.worker = new ImageWorker(this);
            monitors.put(url, monitor);
        }

        // The worker runs outside the lock; an OutOfMemoryError thrown from perform is logged
        // rather than propagated from the executor task.
        final ImageWorker worker = monitor.worker;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    worker.perform(uri, listener, width, height, flags);
                } catch (OutOfMemoryError e) {
                    // log error: out of memory
                    LogUtil.logThrowable(TAG, e);
                }
            }
        });

        return container;
    }


    /**
     * 根据URL获取图片。
     */
    public ImageContainer loadUrl(String url, OnLoadListener listener) {
        // Size 0x0 requests the original image.
        return loadUrlWithSize(url, listener, 0, 0);
    }

    /**
     * 根据URL获取图片。如果没指定宽度和高度（设置参数为0），获取原图（注意会导致OOM的风险）
     */
    public ImageContainer loadUrlWithSize(String url, OnLoadListener listener, int width, int height) {
        return loadUri(Uri.parse(url), listener, width, height);
    }

    /**
     * 保存网络图片到指定路径
     */
    public void saveImage(final String path, final String url, final OnSavedListener listener) {
        // Loads the URL, then copies its disk cache file to path; a target equal to the cache path
        // is reported saved without copying, and a missing file or failed copy reports failure. A
        // memory hit still copies if the cache file exists.
        loadUrl(url, new OnLoadListener() {
            @Override
            public void onLoadFailed() {
                // saveFailed
                if (null != listener) {
                    listener.onSaveFailed();
                }
            }

            @Override
            public void onLoaded(Drawable drawable, boolean immediate) {
                if (null != drawable) {
                    String cachePath = diskCache.getCacheDir() + File.separator + cacheKey(url);
                    if (cachePath.equals(path)) {
                        if (null != listener) {
                            listener.onSaved(cachePath, path);
                        }
                        return;
                    }

                    File cacheFile = new File(cachePath);
                    // copy from cache
                    if (cacheFile.exists() && Files.copy(cachePath, path)) {
                        if (null != listener) {
                            listener.onSaved(cachePath, path);
                        }
                    } else if (null != listener) {
                        listener.onSaveFailed();
                    }
                } else {
                    // A null drawable with immediate true is the placeholder signal from
                    // loadUriWithFlags, so only a non-immediate null counts as failure.
                    if (!immediate) {
                        onLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Listener系列
     */
    public static interface OnLoadListener {
        /**
         * onLoaded may first come with null and immediate true as a placeholder; immediate is
         * false only for a bitmap just downloaded from the network.
         */
        void onLoadFailed();

        void onLoaded(Drawable drawable, boolean immediate);
    }

    public static interface BaseLoadListener extends OnLoadListener {
        /**
         * Called directly from the HTTP progress callback, not through the main-thread handler.
         */
        void onProgress(long transferredBytes, long totalSize);
    }

    public static interface OnSavedListener {
        void onSaveFailed();

        void onSaved(String from, String to);
    }

    /**
     * Shows emptyResId for the placeholder, errorResId on failure, and fades in bitmaps that came
     * from the network.
     */
    public static class DefaultLoadListener implements BaseLoadListener {

        private final int emptyResId;
        private final int errorResId;
        private final ImageView imageView;

        public DefaultLoadListener(ImageView imageView, int emptyResId, int errorResId) {
            this.imageView = imageView;
            this.emptyResId = emptyResId;
            this.errorResId = errorResId;
        }

        @Override
        public void onProgress(long transferredBytes, long totalSize) {
            // do nothing
        }

        @Override
        public void onLoadFailed() {
            imageView.setImageResource(errorResId);
        }

        @Override
        public void onLoaded(Drawable drawable, boolean immediate) {
            LogUtil.logVerbose(TAG, "getOnLoadListener, immediate:" + immediate + ", imageView:" + imageView);
            if (null != imageView) {
                // GIFs are not BitmapDrawable, so they, cached and locally read images all go to
                // the last branch and are set without a fade; network bitmaps fade in from
                // transparent over 500 ms.
                if (immediate && null == drawable) {
                    imageView.setImageResource(emptyResId);
                } else if (!immediate && drawable instanceof BitmapDrawable) {
                    // 渐变加载
                    Drawable newDrawable = new TransitionDrawable(
                            new Drawable[]{
                                    new ColorDrawable(Color.TRANSPARENT),
                                    drawable
                            });
                    imageView.setImageDrawable(newDrawable);
                    ((TransitionDrawable) newDrawable).startTransition(500);
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * 所关注的图片
     */
    public static class ImageContainer {
        /**
         * key is the full URI string, matching the monitors map key, so cancel finds the monitor
         * this container joined.
         */
        final ImageLoader loader;
        final Uri uri;

        private final int width;
        private final int height;
        private final String key;
        final OnLoadListener listener;

        ImageContainer(ImageLoader loader, Uri uri, int width, int height, OnLoadListener listener) {
            this.loader = loader;
            this.uri = uri;
            this.width = width;
            this.height = height;
            this.listener = listener;
            this.key = uri.toString();
        }

        /**
         * 请求图片取消
         */
        public void cancel() {
            // Remove the container
            if (null == listener) {
                return;
            }

            synchronized (loader.monitors) {
                ImageMonitor monitor = loader.monitors.get(key);
                if (null == monitor) {
                    return;
                }

                LogUtil.logVerbose(TAG, "ImageContainer cancel, url:" + uri + ", ");

                // List removal uses equals, which here is identity; when this was the last
                // container the worker is cancelled and the monitor dropped, so postResult later
                // finds nothing to deliver.
                boolean cancelled = monitor.removeContainer(this);
                if (cancelled) {
                    loader.monitors.remove(key);
                }
            }
        }
    }

    static class ImageMonitor {
        final ImageLoader loader;
        final List<ImageContainer> containers;
        ImageWorker worker;

        ImageMonitor(ImageLoader loader) {
            this.loader = loader;
            // Synchronized list because containers are added on the caller's thread, while
            // download copies the list under its lock for progress.
            containers = Collections.synchronizedList(new LinkedList<ImageContainer>());
        }

        final void addContainer(ImageContainer container) {
            containers.add(container);
        }

        final boolean removeContainer(ImageContainer container) {
            // Returns true only when the list is empty after removal, which also cancels the
            // worker.
            containers.remove(container);

            if (containers.isEmpty()) {
                worker.cancel();
                return true;
            }

            return false;
        }
    }

    static class ImageWorker {

        /**
         * Volatile because cancel sets it on the main thread while perform reads it on the
         * executor thread.
         */
        private volatile boolean cancelled;

        final ImageLoader loader;

        ImageWorker(ImageLoader loader) {
            this.loader = loader;
            this.cancelled = false;
        }

        final void cancel() {
            cancelled = true;
        }

        /**
         * Cancellation is checked before starting, after the download and after decoding; a
         * cancelled network load deletes its cache file and posts nothing.
         */
        final synchronized void perform(final Uri uri, final OnLoadListener listener, final int width, final int height, final int flags) {
            LogUtil.logDebug(TAG, "perform, thread:" + Thread.currentThread().getId() + ", uri:" + uri + ", width:" + width + ", height:" + height);
            // 请求开始
            if (cancelled) {
                return;
            }
            cancelled = false;
            String scheme = uri.getScheme();
            String url = uri.toString();

            boolean ignoreDisk = (flags & 1 << 1) != 0;
            boolean noNetwork = (flags & 1 << 2) != 0;

            // 按URI形式获取文件：http(s)通过网络查找，file直接取本地文件
            File file;
            byte[] data;
            boolean networkLoaded = false;
            // Local files are read through java.net.URI; a syntax error or the ignore-disk flag
            // leaves data null, which ends as a failure.
            if ("file".equals(scheme)) {
                if (!ignoreDisk) {
                    try {
                        URI local = new URI(url);
                        file = new File(local);
                        data = IOUtil.readFile(file);
                        LogUtil.logDebug(TAG, "thread:" + Thread.currentThread().getId() + ", start to read bytes from file:" + file.getAbsolutePath());
                    } catch (URISyntaxException e) {
                        file = null;
                        data = null;
                        e.printStackTrace();
                    }
                } else {
                    file = null;
                    data = null;
                }
            } else {
                file = loader.getCacheFile(url);

                // 缓存文件可用或禁止网络时直接读取缓存文件
                if ((file.exists() && !ignoreDisk) || noNetwork) {
                    // 直接读取缓存文件
                } else {
                    // 尝试网络下载
                    onLoadStarted(listener);

                    download(url);
                    networkLoaded = true;
                }

                // 操作取消时不执行读文件
                if (cancelled) {
                    deleteFile(file);
                    return;
                }

                // 读取文件内容
                LogUtil.logDebug(TAG, "thread:" + Thread.currentThread().getId() + ", start to read bytes from file:" + file.getAbsolutePath());
                data = IOUtil.readFile(file);
                LogUtil.logDebug(TAG, "thread:" + Thread.currentThread().getId() + ", read end, data:" + data);
            }


            Drawable drawable = null;
            // GIFs are neither resized nor put in the memory cache; only decoded bitmaps are
            // cached under the sized key.
            if (Files.isGif(data)) {
                try {
                    drawable = new GifDrawable(data);
                    LogUtil.logDebug(TAG, "thread:" + Thread.currentThread().getId() + ", parse gif drawable success");
                } catch (IOException e) {
                    drawable = null;
                    e.printStackTrace();
                } catch (Exception e) {
                    drawable = null;
                    LogUtil.logThrowable(TAG, e);
                }
            } else {
                Bitmap bitmap = null;
                try {
                    bitmap = loader.decodeBitmap(data, width, height);
                } catch (Exception e) {
                    // log warnning
                    LogUtil.logThrowable(TAG, e);
                } catch (OutOfMemoryError e) {
                    // log error: out of memory
                    LogUtil.logThrowable(TAG, e);
                }

                if (null != bitmap) {
                    String cacheKey = sizedCacheKey(url, width, height);
                    // Cached before delivery, so later requests for the same URL and size are
                    // served from memory.
                    loader.memoryCache.put(cacheKey, bitmap);

                    drawable = new BitmapDrawable(loader.resources, bitmap);
                }
            }

            if (cancelled) {
                // A user's local file is never deleted; only disk cache files are.
                if (!"file".equals(scheme)) {
                    deleteFile(file);
                }
            } else {
                // 不能解析位图时删除文件
                if (null == drawable) {
                    if (null != file && !"file".equals(scheme)) {
                        file.delete();
                    }
                }

                // immediate is true unless this worker downloaded the bytes.
                postResult(url, drawable, !networkLoaded);
            }
        }

        private void onLoadStarted(OnLoadListener listener) {
            // 请求开始，暂不处理
        }

        private void deleteFile(File file) {
            if (null != file && file.exists()) {
                file.delete();
            }
        }

        /**
         * Fetches the whole body and stores it in the disk cache under cacheKey(url); errors are
         * only logged, so perform then reads whatever file exists.
         */
        private void download(final String url) {
            LogUtil.logVerbose(TAG, "start download image, url:" + url);

            HttpParams params = new HttpParams.Builder(url).build();
            HttpExecutor executor = new ApacheHttpClient();
            executor.setProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Stage stage, long current, long total) {
                    ImageMonitor monitor;
                    synchronized (loader.monitors) {
                        monitor = loader.monitors.get(url);
                    }
                    if (null != monitor && null != monitor.containers && !monitor.containers.isEmpty()) {
                        List<ImageContainer> snapshot;
                        synchronized (monitor.containers) {
                            // A copy taken under the list lock lets listeners run while containers
                            // are added or removed concurrently.
                            snapshot = new LinkedList<ImageContainer>(monitor.containers);
                        }
                        for (ImageContainer container : snapshot) {
                            if (null != container.listener && container.listener instanceof BaseLoadListener) {
                                ((BaseLoadListener) container.listener).onProgress(current, total);
                            }
                        }
                    }
                }
            });

            try {
                executor.setParams(params);
                HttpResult httpResult = executor.execute();
                DiskCache.Entry<byte[]> entry = new DiskCache.Entry<byte[]>();
                entry.value = httpResult.getBody();

                LogUtil.logDebug(TAG, "download to file:" + Thread.currentThread().getId());
                loader.diskCache.put(cacheKey(url), entry);
            } catch (TinyError e) {
                e.printStackTrace();
            } catch (Exception e) {
                LogUtil.logExceptionWithTag(TAG, e);
            }

            LogUtil.logVerbose(TAG, "finish download image, url:" + url);
        }

        /**
         * On the main thread the monitor is removed first, so a later request starts a fresh load;
         * if cancel already removed it, nothing is delivered, and all containers receive the same
         * drawable instance.
         */
        private void postResult(final String url, final Drawable drawable, final boolean immediate) {
            loader.handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageMonitor monitor;
                    synchronized (loader.monitors) {
                        monitor = loader.monitors.remove(url);
                    }
                    if (null == monitor) {
                        return;
                    }

                    LogUtil.logVerbose(TAG, "postResult size:" + monitor.containers.size());
                    for (ImageContainer container : monitor.containers) {
                        LogUtil.logVerbose(TAG, "post, url:" + container.uri);

                        // 未设置监听的请求无需回调
                        if (null == container.listener) {
                            continue;
                        }

                        if (null == drawable) {
                            container.listener.onLoadFailed();
                        } else {
                            container.listener.onLoaded(drawable, immediate);
                        }
                    }
                }
            });
        }
    }
}
