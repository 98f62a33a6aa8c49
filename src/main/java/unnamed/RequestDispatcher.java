/*
 * Runs each task's doInBackground on a shared pool of four threads, then posts the outcome to the
 * main looper. A RuntimeException is logged and recorded through showError, and the result stays
 * null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a thread pool and reports each result on the main thread.
 */
public enum RequestDispatcher {
	INSTANCE;

	private final ExecutorService executor = Executors.newFixedThreadPool(4);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void execute(final BackgroundTask task, final BackgroundTaskListener listener) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				try {
					result = task.doInBackground();
				} catch (RuntimeException e) {
					LogUtils.e("RequestDispatcher", e);
					task.showError("NO DATA");
				}
				final Object value = result;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						// The error message, not the result, picks the branch, so a task that
						// recorded an error reports onError even if it returned a value.
						if (task.getErrorMessage() != null) {
							listener.onError(new RequestError(task.getErrorMessage()));
						} else {
							listener.onSuccess(value);
						}
					}
				});
			}
		});
	}
}
