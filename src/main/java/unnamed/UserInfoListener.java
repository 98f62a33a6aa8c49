/*
 * Handles the QQ user-info reply. It reports through the callback passed in, not the owner's
 * field, and saves the profile through the owner only when the reply has both the figureurl_qq_2
 * and nickname keys.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 登陆后获取用户信息
 */
class UserInfoListener implements IUiListener {

    final QqShareHandler owner;
    final ShareCallback callback;

    UserInfoListener(QqShareHandler owner, ShareCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_getuserinfo_failed));
    }

    @Override
    public void onComplete(Object obj) {
        // Assumes a JSONObject; any other type throws ClassCastException before the callback runs.
        JSONObject json = (JSONObject) obj;
        if (!json.has("figureurl_qq_2") || !json.has("nickname")) {
            callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_getuserinfo_failed));
            return;
        }
        owner.saveUserInfo(json);
        callback.onResult(true, owner.activityRef.get().getString(ShareStrings.sc_getuserinfo_success));
    }

    @Override
    public void onError(UiError error) {
        callback.onResult(false, error.toString());
    }
}
