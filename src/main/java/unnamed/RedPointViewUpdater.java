/*
 * Redraws the badge on its view after a successful red point fetch; a failure leaves the view as
 * it was.
 */
package unnamed;

import android.widget.TextView;

class RedPointViewUpdater implements RedPointResultListener {

    final RedPointManager manager;
    final TextView view;

    RedPointViewUpdater(RedPointManager redPointManager, TextView view) {
        this.manager=redPointManager;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success) {
            manager.applyBadge(view);
        }
    }
}
