/*
 * Main-thread runnable that delivers one finished load to every container on its URL. It first
 * removes the pendingRequests entry under the lock, so a later load of the same URI starts a new
 * task. It then calls onFail for a null drawable, or onSuccess with the shared drawable otherwise,
 * and skips containers without a callback.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class ResultPoster implements Runnable {
	final String url;
	final LoadTask task;
	final Drawable drawable;
	final boolean immediate;

	ResultPoster(LoadTask loadTask, String requestUrl, Drawable drawable, boolean initDelay) {
		this.task = loadTask;
		this.url = requestUrl;
		this.drawable = drawable;
		this.immediate = initDelay;
	}

	@Override
	public void run() {
		LoadRequest loadRequest;
		synchronized (this.task.loader.pendingRequests) {
			loadRequest = this.task.loader.pendingRequests.remove(url);
		}
		if (loadRequest != null) {
			LogUtils.i(ImageLoader.TAG, "postResult size:" + loadRequest.containers.size());
			for (ImageContainer container : loadRequest.containers) {
				LogUtils.i(ImageLoader.TAG, "post, url:" + container.uri);
				if (container.callback == null) {
					continue;
				}
				if (drawable == null) {
					container.callback.onFail();
				} else {
					container.callback.onSuccess(drawable, immediate);
				}
			}
		}
	}
}
