/*
 * Receives the result of a Weibo status post and reports it through the handler's stored share
 * callback. For exceptions whose text contains 21332, it re-authorizes and then posts again
 * through WeiboRetryCallback.
 */
package unnamed;

import android.app.Activity;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

class WeiboStatusCallback implements RequestListener {

    final WeiboShareHandler weibo;
    final ShareContent shareData;

    WeiboStatusCallback(WeiboShareHandler weibo, ShareContent shareData) {
        this.weibo = weibo;
        this.shareData = shareData;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Any other exception is reported as failure, with the exception text as the message.
        if (e != null && e.toString().contains("21332")) {
            weibo.authorize(new WeiboRetryCallback(this));
        } else
            weibo.callback.onResult(false, e.toString());
    }

    @Override
    public void onComplete(String response) {
        // 返回创建微博信息
        if (response.startsWith("{\"created_at\"")) {
            weibo.callback.onResult(
                    true,
                    ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_share_success));
        } else {
            weibo.callback
                    .onResult(false,
                            ((Activity) weibo.activityRef.get()).getString(ShareStrings.sc_share_failed));
        }
    }
}
