/*
 * Handle for one caller's image request, held in a LoadRequest's container list under the request
 * URI string. cancel removes it from that list while holding the loader's pendingRequests lock.
 * When the last container leaves, it also drops the whole pending entry, and the shared load task
 * is cancelled.
 */
package unnamed;

import android.net.Uri;

/**
 * 一次图片请求的句柄，可通过cancel()将其从等待中的加载里移除。
 */

public class ImageContainer {
	final Uri uri;
	final LoadCallback callback;
	final ImageLoader loader;
	private final String requestUrl;
	private final int requestedWidth;
	private final int requestedHeight;

	ImageContainer(ImageLoader imageLoader, Uri requestUri, int width, int height, LoadCallback l) {
		this.loader = imageLoader;
		this.uri = requestUri;
		this.requestedWidth = width;
		this.requestedHeight = height;
		this.callback = l;
		this.requestUrl = requestUri.toString();
	}

	public void cancel() {
		// A container built without a callback skips the lookup entirely; this covers the one
		// returned on a memory-cache hit, which was never queued.
		if (this.callback != null) {
			synchronized (this.loader.pendingRequests) {
				LoadRequest queuedRequest = this.loader.pendingRequests.get(this.requestUrl);

				if (queuedRequest != null) {
					LogUtils.i(ImageLoader.TAG, "ImageContainer cancel, url:" + this.uri + ", ");
					if (queuedRequest.removeContainer(this)) {
						loader.pendingRequests.remove(this.requestUrl);
					}
				}
			}
		}
	}
}
