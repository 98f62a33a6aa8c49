/*
 * Holds the token data from the server response. Gson fills it when parsing JSON, and
 * AccessTokenManager uses the setters to rebuild it from saved preferences.
 */
package com.zenravio.social.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server端请求返回的信息实体
 */
public class WxAccessToken {

    /**
     * The token sent with later requests; loadWxToken sets it to "" if nothing was saved.
     */
    @SerializedName("access_token")
    private String accessToken;

    /**
     * access_token接口返回过期时间
     */
    @SerializedName("expires_in")
    private long expiresIn;

    /**
     * Kept so a new access token can be asked for once this one ends; saveWxToken stores it under
     * "wx_refresh_token".
     */
    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("openid")
    private String openId;

    /**
     * 用户授权的作用域
     */
    @SerializedName("scope")
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Called by loadWxToken with the stored value, or 0 if no token was ever saved.
     */
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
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

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getScope() {
        return scope;
    }
}
