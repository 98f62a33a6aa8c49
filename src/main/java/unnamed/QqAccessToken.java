/*
 * Read-only QQ token model; the JsonKey names map reply fields to members, and
 * TokenStore.saveQqToken saves all three.
 */
package unnamed;

public class QqAccessToken {

    @JsonKey(name = "access_token")
    private String accessToken;
    @JsonKey(name = "expires_in")
    private long expiresIn;
    @JsonKey(name = "openid")
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
