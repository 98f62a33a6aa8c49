/*
 * Result callback for image loads; onSuccess may receive a null drawable with isImmediate true
 * when a request is first queued.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface LoadCallback {
	void onSuccess(Drawable d, boolean isImmediate);

	void onFail();
}
