/*
 * WeChat token model. The JsonKey names map the reply fields when AccessTokenTask parses it, and
 * the setters let TokenStore.loadWxToken rebuild it from preferences. AccessTokenTask accepts it
 * only when every string is non-empty and expiresIn is positive.
 */
package unnamed;

public class WxAccessToken {

    /**
     * 接口调用凭证
     */
    @JsonKey(name = "access_token")
    private String accessToken;
    @JsonKey(name = "expires_in")
    private long expiresIn;
    @JsonKey(name = "refresh_token")
    private String refreshToken;
    @JsonKey(name = "openid")
    private String openId;
    /**
     * Saved to preferences but not copied into LoginInfo.
     */
    @JsonKey(name = "scope")
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setExpiresIn(long value) {
        this.expiresIn = value;
    }

    public void setAccessToken(String val) {
        this.accessToken = val;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setOpenId(String value) {
        this.openId = value;
    }

    public String getOpenId() {
        return this.openId;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public String getScope() {
        return this.scope;
    }
}
