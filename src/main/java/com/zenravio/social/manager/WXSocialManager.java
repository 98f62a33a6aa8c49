/*
 * Connects the app to WeChat through the WeChat open SDK for login, profile lookup, sharing to a
 * chat or the timeline, and logout. One shared instance is rebound per Activity, and each new
 * Activity gets a freshly created and registered IWXAPI. Login runs in steps: authorize sends an
 * auth request to the WeChat app and stores the listener. requestAccessToken must then be given
 * the code that request yields; it exchanges the code over HTTP, checks and saves the token, and
 * chains to fetchUserInfo. fetchUserInfo reads the saved token, loads the profile and reports the
 * final result to the stored listener. Both HTTP calls run in an AsyncTask, and their results are
 * handled on the main thread.
 */
package com.zenravio.social.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenravio.share.R;
import com.zenravio.social.ResultListener;
import com.zenravio.social.base.Config;
import com.zenravio.social.base.Platform;
import com.zenravio.social.model.PlatformInfo;
import com.zenravio.social.model.ShareEntity;
import com.zenravio.social.model.WxAccessToken;
import com.zenravio.social.utils.AccessTokenManager;
import com.zenravio.social.utils.Util;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import lannotro.conn.http.HttpParams;
import lannotro.conn.http.TinyError;
import lannotro.conn.http.client.ApacheHttpClient;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

class WXSocialManager extends AbstractSocialComponent {
    /**
     * Held softly so the singleton does not keep a finished Activity alive; get() returns null
     * once it has been collected.
     */
    SoftReference<Activity> activityRef;
    /**
     * Set by authorize and read later by the token and profile callbacks; share does not set it.
     */
    ResultListener resultListener;
    private IWXAPI wxApi;
    private static WXSocialManager instance;
    /**
     * Replaced in authorize; the async callbacks write into whichever instance is current when
     * they finish.
     */
    PlatformInfo platformInfo;

    public static synchronized WXSocialManager getInstance(Activity client) {
        if (instance == null) {
            instance = new WXSocialManager();
        }
        instance.bindActivity(client);
        return instance;
    }

    /**
     * A new Activity gets a new IWXAPI with the app id registered on it; passing the same Activity
     * keeps the existing one.
     */
    private void bindActivity(Activity activity) {
        if (activityRef == null || activityRef.get() == null || activityRef.get() != activity) {
            activityRef = new SoftReference<Activity>(activity);
            wxApi = WXAPIFactory.createWXAPI(activityRef.get(), Config.forPlatform(Platform.WEIXIN).getAppId(), false);
            wxApi.registerApp(Config.forPlatform(Platform.WEIXIN).getAppId());
        }
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Always 100x100 with filtering, so the aspect ratio is not kept; for example, 400x200
        // becomes 100x100.
        return Bitmap.createScaledBitmap(bitmap, 100, 100, true);
    }

    private void setThumbnail(WXMediaMessage message, Bitmap bitmap) {
        if (bitmap != null) {
            // Copies the bitmap, scales it and encodes it as PNG bytes for the thumbnail; a null
            // bitmap leaves thumbData unset.
            message.thumbData = Util.toPngBytes(scaleBitmap(Bitmap.createBitmap(bitmap)));
        }
    }

    /**
     * Reads the token that requestAccessToken saved, so it belongs after a successful save;
     * results go through the resultListener field.
     */
    final void fetchUserInfo(final ResultListener listener) {
        WxAccessToken wxToken = AccessTokenManager.loadWxToken(activityRef.get());
        final StringBuilder builder = new StringBuilder();
        // The request URL carries the saved access token and open id as query values, appended
        // without encoding.
        builder.append("https://api.weixin.qq.com/sns/userinfo?access_token=").append(wxToken.getAccessToken()).append("&openid=").append(wxToken.getOpenId());
        final AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            // Runs on the background thread via doInBackground; a TinyError is printed and yields
            // null, which the result handler treats as failure.
            protected String fetchResponse(Void... params) {
                ApacheHttpClient httpAgent = new ApacheHttpClient();
                HttpParams httpParams = new HttpParams.Builder(builder.toString()).build();
                String result = null;
                try {
                    httpAgent.setParams(httpParams);
                    // Response bytes are decoded with the platform default charset.
                    result = new String(httpAgent.execute().getData());
                } catch (TinyError tinyError) {
                    tinyError.printStackTrace();
                }
                return result;
            }

            // Runs on the main thread via onPostExecute; a null response or unparsable JSON means
            // failure, while a missing nickname or headimgurl just becomes an empty string.
            protected void onUserInfoResult(String response) {
                super.onPostExecute(response);
                if (response == null) {
                    if (null != resultListener) {
                        resultListener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(response);
                        platformInfo.setAppSecret(json.optString("nickname", ""));
                        platformInfo.setAppKey(json.optString("headimgurl", ""));
                        // This is the last step of the chain that authorize starts, so it reports
                        // the login-success message.
                        resultListener.onResult(true, activityRef.get().getString(R.string.sc_login_success));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (null != resultListener) {
                            resultListener.onResult(false, activityRef.get().getString(R.string.sc_getuserinfo_failed));
                        }
                    }
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                return fetchResponse(params);
            }

            @Override
            protected void onPostExecute(String response) {
                onUserInfoResult(response);
            }
        };
        task.execute();
    }

    /**
     * Exchanges an authorization code for a token; the app id and secret from Config go into the
     * query string.
     */
    public void requestAccessToken(String code) {
        final StringBuilder builder = new StringBuilder();
        builder.append("https://api.weixin.qq.com/sns/oauth2/access_token?appid=").append(Config.forPlatform(Platform.WEIXIN).getAppId())
                .append("&secret=").append(Config.forPlatform(Platform.WEIXIN).getAppSecret())
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");
        final AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            protected String fetchResponse(Void... params) {
                ApacheHttpClient httpAgent = new ApacheHttpClient();
                HttpParams httpParams = new HttpParams.Builder(builder.toString()).build();
                String result = null;
                try {
                    httpAgent.setParams(httpParams);
                    result = new String(httpAgent.execute().getData());
                } catch (TinyError tinyError) {
                    tinyError.printStackTrace();
                }
                return result;
            }

            protected void onAccessTokenResult(String response) {
                super.onPostExecute(response);
                // 判断是否请求成功，若成功则解析token，若失败则提示失败
                if (response == null) {
                    if (null != resultListener) {
                        resultListener.onResult(false, activityRef.get().getString(R.string.sc_login_failed));
                    }
                } else {
                    // 解析token，并判断是否获取正常
                    boolean isRight = false;
                    // Gson fills only the fields present in the response, so a response without
                    // them fails the check below.
                    WxAccessToken token = new Gson().fromJson(response, WxAccessToken.class);
                    // All five must hold: positive expiry and non-empty scope, refresh token,
                    // access token and open id. For example, expires_in 7200 with an empty scope
                    // is rejected, and nothing is saved.
                    if (token.getExpiresIn() > 0 && !TextUtils.isEmpty(token.getScope()) && !TextUtils.isEmpty(token.getRefreshToken()) && !TextUtils.isEmpty(token.getAccessToken()) && !TextUtils.isEmpty(token.getOpenId())) {
                        // 判断成立则认为token获取正常
                        isRight = true;
                        // Open id and access token are kept in the app-name and redirect-url
                        // fields of platformInfo.
                        platformInfo.setAppName(token.getOpenId());
                        platformInfo.setRedirectUrl(token.getAccessToken());
                        // 保持token信息于本地
                        AccessTokenManager.saveWxToken(activityRef.get(), token);

                    }
                    // 若token获取正常，去获取userInfo，否则返回失败
                    if (isRight) {
                        // The profile fetch sends the final success or failure.
                        fetchUserInfo(resultListener);
                    } else if (resultListener != null) {
                        resultListener.onResult(false, activityRef.get().getString(R.string.sc_login_failed));
                    }
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                return fetchResponse(params);
            }

            @Override
            protected void onPostExecute(String response) {
                onAccessTokenResult(response);
            }
        };
        task.execute();
    }

    @Override
    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void authorize(final ResultListener listener) {
        // A fresh PlatformInfo for each login, so values from an earlier account do not carry
        // over.
        platformInfo = new PlatformInfo();
        // 注册回调监听
        this.resultListener = listener;
        // The auth request is sent only when WeChat is installed and supports the API; otherwise
        // the download message is reported.
        if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
            SendAuth.Req req = new SendAuth.Req();
            // The scope is taken from the redirect-url field of the WeChat config.
            req.scope = Config.forPlatform(Platform.WEIXIN).getRedirectUrl();
            req.state = "wechat_sdk_test";
            // No listener call here; the outcome comes back later through requestAccessToken.
            wxApi.sendReq(req);
        } else {
            resultListener.onResult(false, activityRef.get().getString(R.string.sc_download_wx));
        }
    }


    @Override
    public void share(ShareEntity data, Platform.Extra extra, ResultListener listener) {
        if (!extra.supports(Platform.WEIXIN)) {

        }
        // Without WeChat installed, the download message is reported and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            listener.onResult(false, activityRef.get().getString(R.string.sc_download_wx));
            return;
        }
        if (data != null) {
            WXMediaMessage message = new WXMediaMessage();
            message.title = Util.orEmpty(data.getTitle());
            message.description = Util.orEmpty(data.getContent());
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the transaction id for this request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            // Extras other than WX_SESSION and WX_TIMELINE leave scene unset.
            switch (extra) {
                case WX_SESSION:
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    break;
                case WX_TIMELINE:
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
            }
            // The content type comes from the first non-null field in this order: url as a
            // webpage, image URL as a video, source as music, bitmap as an image, and otherwise
            // the content as text. For example, an entity with both url and bitmap is sent as a
            // webpage with the bitmap as its thumbnail.
            if (data.getUrl() != null) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = Util.orEmpty(data.getUrl());
                setThumbnail(message, data.getBitmap());
                message.mediaObject = webpage;
            } else if (data.getImageUrl() != null) {
                WXVideoObject video = new WXVideoObject();
                video.videoUrl = Util.orEmpty(data.getImageUrl());
                setThumbnail(message, data.getBitmap());
                message.mediaObject = video;
            } else if (data.getSource() != null) {
                WXMusicObject music = new WXMusicObject();
                music.musicUrl = Util.orEmpty(data.getSource());
                setThumbnail(message, data.getBitmap());
                message.mediaObject = music;
            } else if (data.getBitmap() != null) {
                Bitmap bitmap = data.getBitmap();
                // The full bitmap is the shared image, and a scaled copy becomes its thumbnail.
                WXImageObject image = new WXImageObject(bitmap);
                setThumbnail(message, bitmap);
                message.mediaObject = image;
            } else {
                WXTextObject text = new WXTextObject();
                text.text = Util.orEmpty(data.getContent());
                message.mediaObject = text;
            }
            req.message = message;
            // This method does not pass the send's result to the listener.
            wxApi.sendReq(req);

        } else {
            listener.onResult(false, activityRef.get().getString(R.string.sc_data_null));
        }
    }

    @Override
    public void logout2(ResultListener listener) {
        // 记录让token失效
        AccessTokenManager.clearWxToken(activityRef.get());
        // Only the locally stored token is cleared, and success is reported with no further check.
        listener.onResult(true, activityRef.get().getString(R.string.sc_logout_success));
    }
}
