/*
 * Exchanges a WeChat authorization code for a token off the main thread, then on the main thread
 * checks the reply, saves it and starts the user-info request on the owning WeixinHelper. Any
 * failure goes to the owner's callback field when one is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * 用授权code换取accessToken
 */
class AccessTokenTask extends AsyncTask<Void, Void, String> {

    final WeixinHelper owner;
    final StringBuilder urlBuilder;

    AccessTokenTask(WeixinHelper owner, StringBuilder urlBuilder) {
        this.owner = owner;
        this.urlBuilder = urlBuilder;
    }

    protected String fetchToken(Void... params) {
        String tokenJson = null;
        HttpClient client = new HttpClient();
        HttpRequest request = new HttpRequestBuilder(urlBuilder.toString()).build();
        try {
            client.execute(request);
            // Decoded with the platform default charset; an HttpException leaves the result null,
            // which is reported as login failure.
            tokenJson = new String(client.getResponse().getContent());
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return tokenJson;
    }

    protected void handleTokenResponse(String tokenJson) {
        super.onPostExecute(tokenJson);
        if (tokenJson == null) {
            if (owner.callback != null) {
                owner.callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_login_failed));
            }
        } else {
            WxAccessToken aToken = new JsonParser().fromJson(tokenJson, WxAccessToken.class);
            // All four strings must be non-empty and expiresIn must be positive; a reply without
            // openid, for example, reports login failure instead.
            if (aToken.getExpiresIn() > 0 && !TextUtils.isEmpty(aToken.getScope()) && !TextUtils.isEmpty(aToken.getRefreshToken()) &&
                    !TextUtils.isEmpty(aToken.getAccessToken()) && !TextUtils.isEmpty(aToken.getOpenId())) {
                owner.userInfo.setOpenId(aToken.getOpenId());
                owner.userInfo.setAccessToken(aToken.getAccessToken());

                // Must come before fetchUserInfo, which reads the token back from storage rather
                // than from aToken.
                TokenStore.saveWxToken(owner.activityRef.get(), aToken);
                owner.fetchUserInfo(owner.callback);
            } else {
                if (owner.callback != null) {
                    owner.callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_login_failed));
                }
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchToken(params);
    }

    @Override
    protected void onPostExecute(String tokenJson) {
        handleTokenResponse(tokenJson);
    }
}
