/*
 * LoadCallback that also receives download progress as current and max values.
 */
package unnamed;

public interface ProgressCallback extends LoadCallback {

	void onProgress(long current, long max);
}
