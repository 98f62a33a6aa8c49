/*
 * Singleton QQ handler that wraps the Tencent SDK for login, profile lookup, sharing to QQ friends
 * or Qzone, and logout. getInstance rebinds the current Activity on every call and recreates the
 * shared Tencent instance when the Activity changes. Login runs authorize, then QqLoginCallback,
 * then saveAccessToken and fetchUserInfo, filling a LoginInfo that getUserInfo returns. Share
 * results go to the ShareListener built around this handler, and share keeps the caller's callback
 * in a field. ShareManager forwards activity results here for the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class QqShareHandler extends BaseShareHandler {

    /**
     * Soft reference so this handler, which lives in a static field, does not on its own keep an
     * Activity alive. Callers dereference it without a null check, so the Activity must still be
     * reachable.
     */
    SoftReference<Activity> activityRef;
    IUiListener listener = new ShareListener(this);

    private LoginInfo userInfo;
    ShareCallback callback;

    /**
     * Static and shared by all calls; bindActivity replaces it whenever it sees a different
     * Activity.
     */
    private static Tencent tencent;
    private UserInfo qqUserInfo;

    /**
     * Synchronized so that concurrent first calls create only one instance; every call then
     * rebinds the given Activity.
     */
    public static synchronized QqShareHandler getInstance(Activity activity) {
        if (instance == null) {
            instance = new QqShareHandler();
        }
        instance.bindActivity(activity);
        return instance;
    }

    /**
     * Parses the SDK's login JSON into a QqAccessToken and persists it before validating it. Only
     * when the token, a positive expiry and the open id are all present are they pushed into the
     * Tencent session and the pending LoginInfo. Returns whether that check passed.
     */
    boolean saveAccessToken(JSONObject json) {
        JsonParser parser = new JsonParser();
        QqAccessToken qqInfo = parser.parse(json.toString(), QqAccessToken.class);
        TokenStore.saveQqToken(activityRef.get(), qqInfo);

        // For example, an expiry of 0 or an empty open id makes the token invalid even though it
        // has already been stored.
        boolean isValid = !TextUtils.isEmpty(qqInfo.getAccessToken())
                && qqInfo.getExpiresIn() > 0 && !TextUtils.isEmpty(qqInfo.getOpenId());

        if (isValid) {
            tencent.setAccessToken(qqInfo.getAccessToken(),
                    Long.toString(qqInfo.getExpiresIn()));
            tencent.setOpenId(qqInfo.getOpenId());
            userInfo.setOpenId(qqInfo.getOpenId());
            userInfo.setAccessToken(qqInfo.getAccessToken());
        }

        return isValid;
    }

    /**
     * Copies the figureurl_qq_2 avatar and then the nickname into LoginInfo. A missing avatar key
     * throws before the nickname is set; a missing nickname leaves the avatar set. Either error is
     * only printed.
     */
    void saveUserInfo(JSONObject json) {
        try {
            userInfo.setHeadImgUrl(json.getString("figureurl_qq_2"));
            userInfo.setNickname(json.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds only when there is no reference, the reference was cleared, or a different Activity
     * is passed; the same Activity keeps the existing Tencent instance.
     */
    private void bindActivity(Activity activity) {
        if (activityRef == null || activityRef.get() == null
                || activityRef.get() != activity) {
            activityRef = new SoftReference<Activity>(activity);
            // Built from the QQ app id in ShareConfig and the application context.
            tencent = Tencent.createInstance(
                    ShareConfig.getConfig(SharePlatform.QQ).getId(), activityRef.get()
                            .getApplicationContext());
        }
    }

    private static QqShareHandler instance = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Skipped until a Tencent instance exists.
        if (tencent != null)
            tencent.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    final void fetchUserInfo(ShareCallback callback) {
        // Does nothing when there is no valid session, and the callback is then never invoked.
        if (tencent != null && tencent.isSessionValid()) {
            qqUserInfo = new UserInfo(activityRef.get(), tencent.getQQToken());
            qqUserInfo.getUserInfo(new UserInfoListener(this, callback));
        }
    }

    @Override
    public LoginInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void authorize(ShareCallback cb) {
        // Creates the SDK instance lazily if bindActivity has not done so.
        if (tencent == null) {
            tencent = Tencent.createInstance(ShareConfig
                    .getConfig(SharePlatform.QQ).getId(), activityRef.get()
                    .getApplicationContext());
        }
        // A fresh LoginInfo for each login, which saveAccessToken and saveUserInfo write into.
        userInfo = new LoginInfo();
        // Requests the all scope; QqLoginCallback carries the caller's callback through the login.
        tencent.login(activityRef.get(), "all", new QqLoginCallback(this, cb));
    }

    @Override
    public void share(ShareContent data, ShareTarget platformType, ShareCallback cb) {
        // Stored before the null check, so it is set even when the share is rejected.
        callback = cb;
        // a target of another platform is not rejected
        if (!platformType.isPlatform(SharePlatform.QQ)) {
        }
        if (data == null) {
            cb.onResult(false, activityRef.get().getString(ShareStrings.sc_data_null));
            return;
        }

        // Only QQ_QZONE and QQ_FRIEND lead to a share; other targets return without invoking the
        // callback.
        switch (platformType) {

            case QQ_QZONE:
                shareToQzone(data);
                break;

            case QQ_FRIEND:
                shareToQQ(data);
                break;

            default:
                break;
        }
    }

    private void shareToQzone(ShareContent data) {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title",
                ShareUtils.nullToEmpty(data.getTitle()));
        bundle.putString("targetUrl",
                ShareUtils.nullToEmpty(data.getWebpageUrl()));

        // A non-empty image list is sent as is; otherwise a one-element list is built from
        // getImageUrl.
        if (data.getImageUrls() != null && data.getImageUrls().size() > 0)
            bundle.putStringArrayList("imageUrl",
                    data.getImageUrls());
        else {
            ArrayList<String> imageUrls = new ArrayList<String>();
            imageUrls.add(data.getImageUrl());
            bundle.putStringArrayList("imageUrl", imageUrls);
        }

        bundle.putString("summary",
                ShareUtils.nullToEmpty(data.getDescription()));

        tencent.shareToQzone(activityRef.get(), bundle, listener);
    }

    /**
     * Sends title, target URL, a single image URL and summary, each passed through
     * ShareUtils.nullToEmpty.
     */
    private void shareToQQ(ShareContent data) {
        Bundle bundle = new Bundle();
        bundle.putString("title",
                ShareUtils.nullToEmpty(data.getTitle()));
        bundle.putString("targetUrl",
                ShareUtils.nullToEmpty(data.getWebpageUrl()));
        bundle.putString("imageUrl",
                ShareUtils.nullToEmpty(data.getImageUrl()));
        bundle.putString("summary",
                ShareUtils.nullToEmpty(data.getDescription()));

        tencent.shareToQQ(activityRef.get(), bundle, listener);
    }

    /**
     * Clears the stored token, ends the SDK session and reports success at once, without waiting
     * for any response.
     */
    @Override
    public void logout(ShareCallback cb) {
        TokenStore.clearQqToken(activityRef.get());
        tencent.logout(activityRef.get());
        cb.onResult(true, activityRef.get().getString(ShareStrings.sc_logout_success));
    }

}
