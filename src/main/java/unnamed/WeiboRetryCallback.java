/*
 * Retry step after WeiboStatusCallback triggers a re-authorization. On success it posts the same
 * content again through the handler; otherwise it reports share failure to the handler's stored
 * callback.
 */
package unnamed;

import android.app.Activity;

class WeiboRetryCallback implements ShareCallback {

    final WeiboStatusCallback statusListener;

    WeiboRetryCallback(WeiboStatusCallback statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success)
            statusListener.weibo.shareStatus(statusListener.shareData);
        else
            statusListener.weibo.callback
                    .onResult(false,
                            ((Activity) statusListener.weibo.activityRef.get())
                                    .getString(ShareStrings.sc_share_failed));
    }
}
