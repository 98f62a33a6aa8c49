/*
 * Continuation for a share that needs a login first. A successful authorization posts the pending
 * content. A failure reports share failure to the handler's stored share callback rather than to
 * the login caller.
 */
package unnamed;

import android.app.Activity;

class WeiboLoginShareCallback implements ShareCallback {

    final WeiboShareHandler weibo;
    final ShareContent shareData;

    WeiboLoginShareCallback(WeiboShareHandler weibo, ShareContent shareData) {
        this.weibo = weibo;
        this.shareData = shareData;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success)
            weibo.shareStatus(shareData);
        else
            weibo.callback
                    .onResult(false,
                            ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_share_failed));
    }

}
