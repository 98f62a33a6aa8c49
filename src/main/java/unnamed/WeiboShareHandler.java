/*
 * Singleton Weibo handler built on the Sina SDK: SSO authorization, profile lookup, posting a
 * status with or without an image, and logout. Its package-private fields are shared with the
 * callback classes, which write the access token and LoginInfo and report through the stored share
 * callback. Sharing checks the stored token first; if it is invalid, the handler authorizes and
 * WeiboLoginShareCallback posts afterwards. A posting error that triggers re-authorization goes
 * through WeiboRetryCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.lang.ref.SoftReference;

public class WeiboShareHandler extends BaseShareHandler {

    SoftReference<Activity> activityRef;
    /**
     * Set by WeiboAuthCallback from the SSO result, and persisted by WeiboUserInfoCallback once
     * the profile loads.
     */
    Oauth2AccessToken accessToken;

    private IWeiboShareAPI shareApi;
    private AuthInfo authInfo;
    private SsoHandler ssoHandler;
    private StatusesAPI statusesApi;

    /**
     * Null until authorize creates it, so getUserInfo returns null before the first login.
     */
    LoginInfo userInfo = null;
    /**
     * Caller of the most recent share; the status, retry and login-for-share callbacks all report
     * here.
     */
    ShareCallback callback;

    public static synchronized WeiboShareHandler getInstance(Activity activity) {
        if (instance == null) {
            instance = new WeiboShareHandler();
        }
        instance.bindActivity(activity);
        return instance;
    }

    private static WeiboShareHandler instance;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the SSO handler so that an SSO flow started by authorize can
        // finish.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    void shareStatus(ShareContent shareData) {
        postStatus(shareData);
    }

    /**
     * Rebinding rebuilds AuthInfo, the SsoHandler and the share API for the new Activity; the same
     * Activity keeps the existing objects.
     */
    private void bindActivity(Activity activity) {
        if (activityRef == null || activityRef.get() == null
                || activityRef.get() != activity) {
            activityRef = new SoftReference<Activity>(activity);
            authInfo = new AuthInfo(activityRef.get(),
                    ShareConfig.getConfig(SharePlatform.SINA).getAppKey(),
                    ShareConfig.getConfig(SharePlatform.SINA).getRedirectUrl(),
                    ShareConfig.getConfig(SharePlatform.SINA).getScope());
            ssoHandler = new SsoHandler(activityRef.get(), authInfo);
            shareApi = WeiboShareSDK.createWeiboAPI(activityRef.get(),
                    ShareConfig.getConfig(SharePlatform.SINA).getAppKey());
            shareApi.registerApp();
        }
    }

    /**
     * Posting uses the token loaded from TokenStore, not the accessToken field; a fresh login
     * reaches this point only after WeiboUserInfoCallback has saved that token.
     */
    private void postStatus(ShareContent shareData) {
        statusesApi = new StatusesAPI(activityRef.get(),
                ShareConfig.getConfig(SharePlatform.SINA).getAppKey(),
                TokenStore.loadSinaToken(activityRef.get()));

        WeiboStatusCallback listener = new WeiboStatusCallback(this, shareData);
        // With an image the upload call is used, otherwise a text-only update. Both send only the
        // description, passed through ShareUtils.nullToEmpty.
        if (shareData.getImage() != null) {
            statusesApi.upload(ShareUtils.nullToEmpty(shareData.getDescription()),
                    shareData.getImage(), null, null, listener);
        } else {
            statusesApi.update(ShareUtils.nullToEmpty(shareData.getDescription()), null,
                    null, listener);
        }
    }

    final void fetchUserInfo(ShareCallback cb) {
        // The uid string from the token must parse as a long, or parseLong throws.
        long uid = Long.parseLong(accessToken.getUid());
        UsersAPI mUsersAPI = new UsersAPI(activityRef.get(),
                ShareConfig.getConfig(SharePlatform.SINA).getAppKey(), accessToken);
        mUsersAPI.show(uid, new WeiboUserInfoCallback(this, cb));
    }

    @Override
    public LoginInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void authorize(ShareCallback cb) {
        // A new LoginInfo for each login, which WeiboUserInfoCallback fills.
        userInfo = new LoginInfo();
        ssoHandler.authorize(new WeiboAuthCallback(this, cb));
    }

    @Override
    public void share(ShareContent data, ShareTarget type, ShareCallback cb) {
        callback = cb;

        // a target of another platform is not rejected
        if (!type.isPlatform(SharePlatform.SINA)) {
        }

        // With an invalid stored token, the handler logs in first and WeiboLoginShareCallback
        // posts once the profile step reports success.
        if (!TokenStore.isSinaTokenValid(activityRef.get()))
            authorize(new WeiboLoginShareCallback(this, data));
        else
            shareStatus(data);
    }

    @Override
    public void logout(ShareCallback cb) {
        // Logout is sent with the stored token; WeiboLogoutCallback clears that token only on a
        // confirmed result.
        new LogoutAPI(activityRef.get(),
                ShareConfig.getConfig(SharePlatform.SINA).getAppKey(),
                TokenStore.loadSinaToken(activityRef.get())).logout(new WeiboLogoutCallback(
                this, cb));
    }

}
