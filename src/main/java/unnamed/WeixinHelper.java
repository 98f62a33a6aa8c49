/*
 * Singleton WeChat integration. getInstance binds the current activity and creates the WeChat API
 * handle. authorize resets userInfo, stores the callback and asks the WeChat app for
 * authorization. fetchAccessToken exchanges a code through AccessTokenTask, which saves the token
 * and calls fetchUserInfo, and its UserInfoTask finishes the login. Those tasks read activityRef,
 * userInfo and callback directly, so authorize must run before fetchAccessToken. share builds a
 * media message from ShareContent and sends it to a chat or the timeline.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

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

import java.lang.ref.SoftReference;

public class WeixinHelper extends BaseShareHandler {

    /**
     * Shared by every getInstance call, so the fields below carry state from one login or share to
     * the next.
     */
    private static WeixinHelper instance;

    private IWXAPI api;

    /**
     * Soft, so the activity can be reclaimed under memory pressure; every get() here assumes it is
     * still reachable.
     */
    SoftReference<Activity> activityRef;
    LoginInfo userInfo;
    /**
     * Set by authorize and read by AccessTokenTask and UserInfoTask when their results arrive.
     */
    ShareCallback callback;

    WeixinHelper() {
    }

    /** WeChat's OAuth host, from the setting snacks.weixin.api. */
    static String apiHost() {
        return System.getProperty("snacks.weixin.api", "https://api.weixin.qq.com");
    }

    private Bitmap scaleThumb(Bitmap bitmap) {
        // Always 100 by 100 with filtering, whatever the source's aspect ratio.
        return Bitmap.createScaledBitmap(bitmap, 100, 100, true);
    }

    public static synchronized WeixinHelper getInstance(Activity activity) {
        if (instance == null)
            instance = new WeixinHelper();
        // Runs on every call, so the last activity passed is the one used for strings and API
        // calls.
        instance.bindActivity(activity);
        return instance;
    }

    private void setThumb(WXMediaMessage mediaMessage, Bitmap bitmap) {
        if (bitmap != null) {
            // BitmapCompressTask compresses and recycles the scaled bitmap, and this thread waits
            // until the thumbnail bytes are ready.
            Bitmap thumb = scaleThumb(Bitmap.createBitmap(bitmap));
            mediaMessage.thumbData = ShareUtils.compressBitmap(thumb);
        }
    }

    private void bindActivity(Activity activity) {
        // Rebuilds the API handle only when no activity is held, the held one has been cleared, or
        // a different activity is passed; the same activity reuses the existing handle.
        if (activityRef == null || activityRef.get() == null || activityRef.get() != activity) {
            this.activityRef = new SoftReference<Activity>(activity);
            api = WXAPIFactory.createWXAPI(activityRef.get(),
                    ShareConfig.getConfig(SharePlatform.WEIXIN).getId(), false);
            api.registerApp(ShareConfig.getConfig(SharePlatform.WEIXIN).getId());
        }
    }

    /**
     * 用保存的accessToken和openId请求用户信息
     */
    final void fetchUserInfo(final ShareCallback callback) {
        WxAccessToken token = TokenStore.loadWxToken(activityRef.get());

        StringBuilder url = new StringBuilder();
        url.append(apiHost()).append("/sns/userinfo?")
                .append("access_token=").append(token.getAccessToken())
                .append("&openid=").append(token.getOpenId());

        // Runs asynchronously; UserInfoTask reports through the callback field set by authorize.
        new UserInfoTask(this, url).execute();
    }

    @Override
    public LoginInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    public void fetchAccessToken(String code) {
        StringBuilder url = new StringBuilder();
        url.append(apiHost()).append("/sns/oauth2/access_token?")
                .append("appid=").append(ShareConfig.getConfig(SharePlatform.WEIXIN).getId())
                .append("&secret=").append(ShareConfig.getConfig(SharePlatform.WEIXIN).getSecret())
                .append("&code=").append(code)
                .append("&grant_type=authorization_code");

        // The result is handled by AccessTokenTask, which needs the userInfo that authorize
        // creates.
        new AccessTokenTask(this, url).execute();
    }

    @Override
    public void authorize(final ShareCallback callback) {
        // A fresh LoginInfo for each attempt, so fields from an earlier login do not carry into
        // this one.
        userInfo = new LoginInfo();
        this.callback = callback;
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = ShareConfig.getConfig(SharePlatform.WEIXIN).getScope();
            // The same state string is sent with every request.
            req.state = "wechat_sdk_test";
            api.sendReq(req);
        } else {
            // Also reached when WeChat is installed but does not support this API; both cases
            // report the same download message.
            this.callback.onResult(false,
                    activityRef.get().getString(ShareStrings.sc_download_wx));
        }
    }

    @Override
    public void share(ShareContent content, ShareTarget sharePlatform,
                      ShareCallback callback) {
        if (!sharePlatform.isPlatform(SharePlatform.WEIXIN)) {
        }
        if (!api.isWXAppInstalled()) {
            callback.onResult(false,
                    activityRef.get().getString(ShareStrings.sc_download_wx));
            return;
        } else {
            if (content != null) {
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = ShareUtils.nullToEmpty(content.getTitle());
                msg.description = ShareUtils.nullToEmpty(content.getDescription());

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds serves as the transaction id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                // Only the first non-null of webpage, video and music URL is used; otherwise the
                // image bitmap, and with nothing else the description is sent as text. Example:
                // content with both a webpage URL and an image sends a webpage with the image as
                // its thumbnail.
                if (content.getWebpageUrl() != null) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = ShareUtils.nullToEmpty(content
                            .getWebpageUrl());
                    setThumb(msg, content.getImage());
                    msg.mediaObject = webpage;
                } else if (content.getVideoUrl() != null) {
                    WXVideoObject video = new WXVideoObject();
                    video.videoUrl = ShareUtils
                            .nullToEmpty(content.getVideoUrl());
                    setThumb(msg, content.getImage());
                    msg.mediaObject = video;
                } else if (content.getMusicUrl() != null) {
                    WXMusicObject music = new WXMusicObject();
                    music.musicUrl = ShareUtils
                            .nullToEmpty(content.getMusicUrl());
                    setThumb(msg, content.getImage());
                    msg.mediaObject = music;
                } else if (content.getImage() != null) {
                    Bitmap bmp = content.getImage();
                    WXImageObject image = new WXImageObject(bmp);
                    setThumb(msg, bmp);
                    msg.mediaObject = image;
                } else {
                    WXTextObject text = new WXTextObject();
                    text.text = ShareUtils.nullToEmpty(content
                            .getDescription());
                    msg.mediaObject = text;
                }
                req.message = msg;
                // Any other target leaves scene at the SDK default.
                switch (sharePlatform) {
                    case WX_SESSION:
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case WX_TIMELINE:
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        break;
                    default:
                        break;
                }
                api.sendReq(req);
            } else {
                callback.onResult(false,
                        activityRef.get().getString(ShareStrings.sc_data_null));
            }
        }
    }

    @Override
    public void logout(ShareCallback callback) {
        TokenStore.clearWxToken(activityRef.get());
        // Only the stored token is cleared; userInfo keeps its last values.
        callback.onResult(true,
                activityRef.get().getString(ShareStrings.sc_logout_success));
    }

}
