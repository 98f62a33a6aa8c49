/*
 * Passes QQ share results to the owner's callback field. Cancel and error report failure, and
 * completion reports success with the reply's text form. The owner's callback and activity must
 * already be set.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享监听
 */
class ShareListener implements IUiListener {

    final QqShareHandler owner;

    ShareListener(QqShareHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_share_cancled));
    }

    @Override
    public void onComplete(Object obj) {
        owner.callback.onResult(true, obj.toString());
    }

    @Override
    public void onError(UiError error) {
        owner.callback.onResult(false, error.toString());
    }
}
