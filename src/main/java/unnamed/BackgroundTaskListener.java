package unnamed;

/**
 * Told on the main thread how a BackgroundTask ended.
 */
public interface BackgroundTaskListener {
	void onSuccess(Object result);

	void onError(RequestError error);

	void onProgress(Object... values);
}
