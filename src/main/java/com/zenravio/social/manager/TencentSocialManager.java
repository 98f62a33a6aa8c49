/*
 * Connects the app to QQ through the Tencent SDK for login, profile lookup, sharing to QQ friends
 * or Qzone, and logout. One shared instance is rebound to the calling Activity by getInstance,
 * which also recreates the static Tencent client whenever the Activity changes. authorize runs the
 * SDK login, applyAccessToken saves and checks the returned token, and fetchUserInfo then fills
 * platformInfo with profile fields before reporting to the listener. Share outcomes arrive through
 * shareListener and go to the listener kept from the latest share call. The host Activity must
 * forward its results through handleActivityResult so the SDK can deliver login and share
 * callbacks.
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
import com.zenravio.social.model.PlatformInfo;
import com.zenravio.social.model.ShareEntity;
import com.zenravio.social.model.TencentAccessToken;
import com.zenravio.social.utils.AccessTokenManager;
import com.zenravio.social.utils.Util;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class TencentSocialManager extends AbstractSocialComponent {

    /**
     * Shared by both share paths; it reports to whatever resultListener the most recent share call
     * stored, so overlapping shares report to the last caller.
     */
    IUiListener shareListener = new IUiListener() {

        @Override
        public void onComplete(Object result) {
            resultListener.onResult(true, result.toString());
        }

        @Override
        public void onError(UiError error) {
            resultListener.onResult(false, error.toString());
        }

        @Override
        public void onCancel() {
            // Reading the cancel message needs the Activity still held by the soft reference.
            resultListener.onResult(false, activityRef.get().getString(R.string.sc_share_cancled));
        }
    };
    ResultListener resultListener;
    /**
     * Held softly so the singleton does not keep a finished Activity alive; get() returns null
     * once it has been collected.
     */
    SoftReference<Activity> activityRef;
    /**
     * Static, so one client serves the process and is replaced whenever a different Activity is
     * bound.
     */
    private static Tencent tencent;
    private static TencentSocialManager instance;
    private UserInfo userInfo;
    private PlatformInfo platformInfo;

    /**
     * Synchronized so concurrent first calls create one instance; every call rebinds to the given
     * Activity, making the latest caller the context for later callbacks.
     */
    public static synchronized TencentSocialManager getInstance(Activity client) {
        if (instance == null) {
            instance = new TencentSocialManager();
        }
        instance.bindActivity(client);
        return instance;

    }

    private void bindActivity(Activity client) {
        // Rebinds when nothing is held, the old Activity was collected, or a different Activity is
        // passed; passing the same Activity keeps the existing client.
        if (activityRef == null || activityRef.get() == null || activityRef.get() != client) {
            activityRef = new SoftReference<Activity>(client);
            tencent = Tencent.createInstance(Config.forPlatform(Platform.QQ).getAppId(), activityRef.get().getApplicationContext());
        }
    }

    /**
     * Returns without calling the listener when there is no client or no valid session, so the
     * caller gets no callback in those cases.
     */
    final void fetchUserInfo(final ResultListener listener) {
        if (tencent == null) {
            return;

        }
        if (!tencent.isSessionValid()) {
            return;
        }
        userInfo = new UserInfo(activityRef.get(), tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object o) {
                // 获取userinfo成功
                JSONObject json = (JSONObject) o;
                // Both keys are required; a response missing either is reported as failure and
                // platformInfo is left unchanged.
                if (!json.has("figureurl_qq_2") || !json.has("nickname")) {
                    listener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));
                    return;
                }
                saveUserInfo(json);
                listener.onResult(true, activityRef.get().getString(R.string.sc_getuserinfo_success));
            }

            @Override
            public void onError(UiError e) {
                listener.onResult(false, e.toString());
                // 获取userinfo失败
            }

            @Override
            public void onCancel() {
                // 取消操作
                listener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));
            }
        });
    }

    /**
     * Puts the figureurl_qq_2 value into the app-key field and the nickname into the app-secret
     * field of platformInfo; a JSONException is only printed, and the caller still reports success
     * afterwards.
     */
    private void saveUserInfo(JSONObject json) {
        try {
            platformInfo.setAppKey(json.getString("figureurl_qq_2"));
            platformInfo.setAppSecret(json.getString("nickname"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls made before any client exists are ignored.
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void authorize(final ResultListener listener) {
        if (tencent == null) {
            tencent = Tencent.createInstance(Config.forPlatform(Platform.QQ).getAppId(), activityRef.get().getApplicationContext());
        }
        // A fresh PlatformInfo for each login, so values from an earlier account do not carry
        // over.
        platformInfo = new PlatformInfo();
        tencent.login(activityRef.get(), "all", new IUiListener() {

            @Override
            public void onComplete(Object o) {
                if (o == null) {
                    listener.onResult(false, activityRef.get().getString(R.string.sc_login_failed));
                    return;
                }
                JSONObject jsonResponse = (JSONObject) o;
                // An empty JSON object counts as a failed login, the same as a null result.
                if (null != jsonResponse && jsonResponse.length() == 0) {
                    listener.onResult(false, activityRef.get().getString(R.string.sc_login_failed));
                    return;
                }

                // 保存token等授权信息
                boolean retFlag = applyAccessToken((JSONObject) o);

                if (!retFlag) {
                    // 保存授权信息不成功
                    listener.onResult(false, activityRef.get().getString(R.string.sc_login_failed));
                    return;
                } else {
                    // The listener is not called here on success; fetchUserInfo sends the final
                    // outcome, so success reaches the caller only after profile data is saved.
                    fetchUserInfo(listener);
                }
            }

            @Override
            public void onError(UiError e) {
                listener.onResult(false, e.toString());

            }

            @Override
            public void onCancel() {
                // 取消操作
                listener.onResult(false, activityRef.get().getString(R.string.sc_login_cancel));
            }
        });
    }

    /**
     * Gson maps the login JSON onto TencentAccessToken, and the token is saved through
     * AccessTokenManager before the checks below run.
     */
    private boolean applyAccessToken(JSONObject json) {
        TencentAccessToken token = new Gson().fromJson(json.toString(), TencentAccessToken.class);
        AccessTokenManager.saveQqToken(activityRef.get(), token);
        // accessToken存在且不为空，则成功返回
        if (!TextUtils.isEmpty(token.getAccessToken()) && (token.getExpiresIn() > 0) && !TextUtils.isEmpty(token.getOpenId())) {
            // Reached only with a non-empty access token, a positive expiry and a non-empty open
            // id; for example, expires_in of 0 returns false. The session is then set on the
            // client so UserInfo can use it.
            tencent.setAccessToken(token.getAccessToken(), Long.toString(token.getExpiresIn()));
            tencent.setOpenId(token.getOpenId());
            // Open id and access token are kept in the app-name and redirect-url fields of
            // platformInfo.
            platformInfo.setAppName(token.getOpenId());
            platformInfo.setRedirectUrl(token.getAccessToken());
            return true;
        }
        return false;
    }

    @Override
    public void share(ShareEntity data, Platform.Extra extra, ResultListener listener) {
        // Stored first so shareListener can report this call's outcome.
        resultListener = listener;
        if (!extra.supports(Platform.QQ)) {

        }

        // Null data is reported at once and no SDK call is made.
        if (data == null) {
            listener.onResult(false, activityRef.get().getString(R.string.sc_data_null));
            return;
        }
        // Extras other than QQ_FRIEND and QQ_QZONE match no case, so nothing is shared and the
        // listener is not called.
        switch (extra) {
            case QQ_FRIEND:
                shareToQQ(data);
                break;
            case QQ_QZONE:
                shareToQzone(data);
                break;
        }
    }

    private void shareToQQ(ShareEntity data) {
        Bundle params = new Bundle();
        // The entity's URL becomes the click target, and its target-URL field is sent as the image
        // URL.
        params.putString(QQShare.SHARE_TO_QQ_TITLE, Util.orEmpty(data.getTitle()));
        // qq客户端内部链接
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Util.orEmpty(data.getUrl()));
        // 设置图片,这里要注意，必须是有效的url
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, Util.orEmpty(data.getTargetUrl()));
        // 描述
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, Util.orEmpty(data.getContent()));
        tencent.shareToQQ(activityRef.get(), params, shareListener);
    }

    /**
     * Sends an image-and-text Qzone post, using the same entity fields as shareToQQ for title,
     * target and summary.
     */
    private void shareToQzone(ShareEntity data) {
        final Bundle params = new Bundle();
        // 分享类型
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, Util.orEmpty(data.getTitle()));
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, Util.orEmpty(data.getUrl()));
        // 描述、概括
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, Util.orEmpty(data.getContent()));
        // With two image URLs, both are sent; with a null or empty list, a one-element list
        // holding getTargetUrl is sent instead, even if that value is null.
        if (data.getImageList() != null && data.getImageList().size() > 0) {
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, data.getImageList());
        } else {
            ArrayList<String> list = new ArrayList<String>();
            list.add(data.getTargetUrl());
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, list);
        }
        tencent.shareToQzone(activityRef.get(), params, shareListener);
    }

    @Override
    public void logout2(ResultListener listener) {
        // 清空授权
        AccessTokenManager.clearQqToken(activityRef.get());
        // The stored token is cleared before the SDK session ends, and success is reported with no
        // check of either step.
        tencent.logout(activityRef.get());

        listener.onResult(true, activityRef.get().getString(R.string.sc_logout_success));
    }
}
