/*
 * Wraps the Sina Weibo SDK in one shared manager object that logs in, posts a status and logs out.
 * getInstance binds the manager to the calling Activity and builds the SDK handlers from the SINA
 * Config, which must be registered first. authorize starts SSO through SsoHandler, whose outcome
 * arrives only once the Activity forwards its result to handleActivityResult; on a valid token it
 * fetches the user profile, fills a new PlatformInfo and saves the token. share reads the saved
 * token, authorizes first when it is invalid, then posts text or text with an image.
 */
package com.zenravio.social.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenravio.share.R;
import com.zenravio.social.ResultListener;
import com.zenravio.social.base.Config;
import com.zenravio.social.base.Platform;
import com.zenravio.social.base.Platform$Extra;
import com.zenravio.social.model.PlatformInfo;
import com.zenravio.social.model.ShareEntity;
import com.zenravio.social.utils.AccessTokenManager;
import com.zenravio.social.utils.Util;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.SoftReference;

public class SinaSocialManager extends AbstractSocialComponent {
    /**
     * A soft reference, so the shared instance does not strongly keep an Activity alive; all SDK
     * objects are built from the Activity it holds.
     */
    SoftReference<Activity> activityRef;
    PlatformInfo platformInfo = null;
    /**
     * Listener of the latest share call; the share callbacks report through it, so a newer share
     * replaces the target of any pending result.
     */
    ResultListener listener;
    private SsoHandler ssoHandler;
    private AuthInfo authInfo;
    private StatusesAPI statusesApi;
    private IWeiboShareAPI shareApi;
    /**
     * Set by each authorize completion and read by fetchUserInfo for the uid and the token.
     */
    Oauth2AccessToken accessToken;
    private static SinaSocialManager instance;

    /**
     * Creation is synchronized so that one instance exists; every call still runs initSdk to
     * rebind to the given Activity.
     */
    public static synchronized SinaSocialManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SinaSocialManager();
        }
        instance.initSdk(activity);
        return instance;
    }


    private void doShare(final ShareEntity entity) {
        shareStatus(entity);
    }

    private void initSdk(Activity activity) {
        // SDK objects are rebuilt only when the reference is empty, cleared or holds a different
        // Activity. Calling again with the same Activity keeps the SsoHandler that a pending login
        // is using.
        if (activityRef == null || activityRef.get() == null || activityRef.get() != activity) {
            activityRef = new SoftReference<Activity>(activity);
            authInfo = new AuthInfo(activityRef.get(), Config.forPlatform(Platform.SINA).getAppKey(), Config
                    .forPlatform(Platform.SINA).getScope(), Config.forPlatform(Platform.SINA).getRedirectUrl());
            ssoHandler = new SsoHandler(activityRef.get(), authInfo);
            shareApi = WeiboShareSDK.createWeiboAPI(activityRef.get(), Config.forPlatform(Platform.SINA).getAppKey());
            shareApi.registerApp();
        }
    }

    private void shareStatus(final ShareEntity entity) {
        // Built anew for each share with the token loaded from storage, so a token saved by a
        // just-finished authorize is used.
        statusesApi = new StatusesAPI(activityRef.get(), Config.forPlatform(Platform.SINA).getAppKey(),
                AccessTokenManager.loadSinaToken(activityRef.get()));
        RequestListener requestListener = new RequestListener() {
            @Override
            public void onComplete(String response) {
                // A success reply is recognised only by its starting with the created_at field;
                // any other body counts as failure.
                if (response.startsWith("{\"created_at\"")) {
                    listener.onResult(true, activityRef.get().getString(R.string.sc_share_success));
                } else {
                    listener.onResult(false, activityRef.get().getString(R.string.sc_share_failed));
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                // on error 21332 authorize again, then retry the share
                if (e != null && e.toString().contains("21332")) {
                    // The retry goes through doShare with a new listener, so another 21332 error
                    // starts one more authorize round.
                    authorize(new ResultListener() {
                        @Override
                        public void onResult(boolean success, String msg) {
                            if (success) {
                                doShare(entity);
                            } else {
                                listener.onResult(false, activityRef.get().getString(R.string.sc_share_failed));
                            }
                        }
                    });
                } else {
                    // Other errors pass the exception text to the listener rather than the
                    // localised failure string.
                    listener.onResult(false, e.toString());
                }
            }
        };

        // A bitmap selects upload with the image; without one, only the text is posted through
        // update.
        if (entity.getBitmap() != null) {
            statusesApi.upload(Util.orEmpty(entity.getContent()), entity.getBitmap(), null, null, requestListener);
        } else {
            statusesApi.update(Util.orEmpty(entity.getContent()), null, null, requestListener);
        }

    }

    /**
     * Needs accessToken and platformInfo to be set, as authorize does before calling this.
     * Long.parseLong throws NumberFormatException if the uid is not numeric.
     */
    final void fetchUserInfo(final ResultListener resultListener) {
        long uid = Long.parseLong(accessToken.getUid());
        UsersAPI usersAPI = new UsersAPI(activityRef.get(), Config.forPlatform(Platform.SINA).getAppKey(), accessToken);
        usersAPI.show(uid, new RequestListener() {
            @Override
            public void onComplete(String jsonResult) {
                // An empty reply is reported as a failure without being parsed.
                if (TextUtils.isEmpty(jsonResult)) {
                    resultListener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));

                } else {
                    User user = User.parse(jsonResult);
                    if (user != null) {
                        // The PlatformInfo fields are reused as they stand: appSecret gets the
                        // screen name, appKey the avatar URL, appName the uid and redirectUrl the
                        // token.
                        platformInfo.setAppSecret(user.screen_name);
                        platformInfo.setAppKey(user.profile_image_url);
                        // The token is saved only after the profile has parsed, so a failed
                        // profile fetch leaves the stored token untouched.
                        AccessTokenManager.saveSinaToken(activityRef.get(), accessToken);
                        platformInfo.setAppName(accessToken.getUid());
                        platformInfo.setRedirectUrl(accessToken.getToken());
                        resultListener.onResult(true, activityRef.get().getString(R.string.sc_getuserinfo_success));
                    } else {
                        resultListener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));

                    }
                }
            }

            @Override
            public void onWeiboException(WeiboException e) {
                resultListener.onResult(false, e.getMessage());
            }
        });
    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to the SsoHandler is what fires the WeiboAuthListener given to
        // authorize; the null check skips the call when no handler has been built.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void authorize(final ResultListener resultListener) {
        // A fresh PlatformInfo replaces the previous one on every login attempt; getPlatformInfo
        // returns null before the first attempt.
        platformInfo = new PlatformInfo();
        ssoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onCancel() {
                resultListener.onResult(false, activityRef.get().getString(R.string.sc_login_cancel));

            }

            @Override
            public void onComplete(Bundle bundle) {
                accessToken = Oauth2AccessToken.parseAccessToken(bundle);
                // There are three outcomes. No token fails at once, and a valid session goes on to
                // the profile fetch, which reports the final result. An invalid session fails with
                // any returned code appended.
                if (accessToken == null) {
                    resultListener.onResult(false, activityRef.get().getString(R.string.sc_accesstoken_invalid));
                } else if (accessToken.isSessionValid()) {
                    fetchUserInfo(resultListener);
                } else {
                    String code = bundle.getString("code");
                    String message = activityRef.get().getString(R.string.sc_getaccessToken_failed);
                    if (!TextUtils.isEmpty(code)) {
                        message = message + " code:" + code;
                    }
                    resultListener.onResult(false, message);
                }

            }

            @Override
            public void onWeiboException(WeiboException e) {
                resultListener.onResult(false, activityRef.get().getString(R.string.sc_login_failed) +":"+e.getMessage());

            }
        });

    }


    @Override
    public void share(final ShareEntity entity, Platform$Extra extra, final ResultListener resultListener) {
        listener = resultListener;
        // For an extra owned by another platform, supports throws UnsupportedOperationException,
        // so such a call ends here before any token check.
        if (!extra.supports(Platform.SINA)) {
        }
        // Validity is judged from the stored token, not from accessToken in memory.
        if (!AccessTokenManager.isSinaTokenValid(activityRef.get())) {
            authorize(new ResultListener() {
                @Override
                public void onResult(boolean success, String msg) {
                    if (success) {
                        doShare(entity);
                    } else {
                        // An authorize failure is reported as a share failure, and the authorize
                        // message is dropped.
                        listener.onResult(false, activityRef.get().getString(R.string.sc_share_failed));
                    }
                }
            });
        } else {
            doShare(entity);
        }
    }

    @Override
    public void logout2(final ResultListener resultListener) {
        // Logs out with the stored token rather than the in-memory one.
        LogoutAPI api = new LogoutAPI(activityRef.get(), Config.forPlatform(Platform.SINA).getAppKey(), AccessTokenManager.loadSinaToken(activityRef.get()));
        api.logout(new RequestListener() {
            @Override
            public void onComplete(String response) {
                if (TextUtils.isEmpty(response)) {
                    resultListener.onResult(false, activityRef.get().getString(R.string.sc_logout_failed));
                } else {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // getString throws JSONException when result is missing, which the catch
                        // below reports as a failure.
                        String value = obj.getString("result");
                        // Only a result of true, in any letter case, clears the stored token and
                        // reports success.
                        if ("true".equalsIgnoreCase(value)) {
                            AccessTokenManager.clearSinaToken(activityRef.get());
                            String message = activityRef.get().getString(R.string.sc_logout_success);
                            resultListener.onResult(true, message);
                        } else {
                            String message = activityRef.get().getString(R.string.sc_logout_failed);
                            resultListener.onResult(false, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resultListener.onResult(false, activityRef.get().getString(R.string.sc_logout_failed));
                    }
                }

            }

            @Override
            public void onWeiboException(WeiboException e) {
                // Network or SDK errors give the generic logout failure without the exception
                // text.
                resultListener.onResult(false, activityRef.get().getString(R.string.sc_logout_failed));
            }
        });
    }
}
