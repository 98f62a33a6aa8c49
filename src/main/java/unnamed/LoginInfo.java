/*
 * Holds the signed-in user's profile. In the WeChat flow AccessTokenTask fills openId and
 * accessToken, then UserInfoTask adds nickname and headImgUrl, and WeixinHelper.getUserInfo
 * returns it; each authorize call starts a fresh instance.
 */
package unnamed;

public class LoginInfo {
    private String openId;
    private String accessToken;
    private String headImgUrl;
    private String nickname;

    public LoginInfo() {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
