/*
 * Executor job that runs one LoadTask.perform with the request's URI, callback, size and flags. An
 * OutOfMemoryError escaping the task is logged and swallowed, so it does not propagate out of run.
 */
package unnamed;

import android.net.Uri;

class LoadRunnable implements Runnable {
	final ImageLoader loader;
	final LoadTask task;
	final Uri uri;
	final LoadCallback callback;
	final int requestedWidth;
	final int requestedHeight;
	final int flags;

	LoadRunnable(ImageLoader imageLoader, LoadTask loadTask, Uri requestUri, LoadCallback imageCallback, int width, int height, int loadFlags) {
		this.loader = imageLoader;
		this.task = loadTask;
		this.uri = requestUri;
		this.callback = imageCallback;
		this.requestedWidth = width;
		this.requestedHeight = height;
		this.flags = loadFlags;
	}

	@Override
	public void run() {
		try {
			task.perform(this.uri, this.callback, this.requestedWidth, this.requestedHeight, this.flags);
		} catch (OutOfMemoryError e) {
			LogUtils.e(ImageLoader.TAG, e);
		}
	}
}
