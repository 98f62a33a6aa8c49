/*
 * Receives the outcome of an image download: the cache file path and the destination path on
 * success.
 */
package unnamed;

public interface FileCallback {
	void onSuccess(String cacheFilePath, String downloadFilePath);

	void onFailure();
}
