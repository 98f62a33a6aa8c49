/*
 * Fetches the WeChat user profile off the main thread, then on the main thread parses it and
 * copies the nickname and head image URL into the owner's userInfo. It reports login success or
 * profile failure through the owner's callback field, as the step after AccessTokenTask.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用accessToken和openId获取用户信息
 */
class UserInfoTask extends AsyncTask<Void, Void, String> {

    final WeixinHelper owner;
    final StringBuilder urlBuilder;

    UserInfoTask(WeixinHelper owner, StringBuilder urlBuilder) {
        this.owner = owner;
        this.urlBuilder = urlBuilder;
    }

    protected String fetchUserInfoJson(Void... params) {
        String userInfoJson = null;
        HttpClient client = new HttpClient();
        HttpRequest request = new HttpRequestBuilder(urlBuilder.toString()).build();
        try {
            client.execute(request);
            // Decoded with the platform default charset; an HttpException leaves the result null,
            // which the response handler reports as failure.
            userInfoJson = new String(client.getResponse().getContent());
        } catch (HttpException e) {
            e.printStackTrace();
        }
        return userInfoJson;
    }

    protected void handleUserInfoResponse(String userInfoJson) {
        super.onPostExecute(userInfoJson);
        if (userInfoJson == null && owner.callback != null) {
            owner.callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_getuserinfo_failed));
        } else {
            JSONObject object;
            try {
                object = new JSONObject(userInfoJson);
                // optString yields an empty string for a missing key, so a reply lacking these
                // fields still counts as success.
                owner.userInfo.setNickname(object.optString("nickname", ""));
                owner.userInfo.setHeadImgUrl(object.optString("headimgurl", ""));
                // Success is reported only after both fields are set; a JSONException reports
                // failure.
                owner.callback.onResult(true, owner.activityRef.get().getString(ShareStrings.sc_login_success));
            } catch (JSONException e) {
                e.printStackTrace();
                if (owner.callback != null) {
                    owner.callback.onResult(false, owner.activityRef.get().getString(ShareStrings.sc_getuserinfo_failed));
                }
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchUserInfoJson(params);
    }

    @Override
    protected void onPostExecute(String userInfoJson) {
        handleUserInfoResponse(userInfoJson);
    }
}
