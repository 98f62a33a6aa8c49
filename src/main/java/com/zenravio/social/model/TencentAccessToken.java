/*
 * Maps a token JSON response to fields through the Gson names below. There are no setters, so Gson
 * fills the private fields by reflection.
 */
package com.zenravio.social.model;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only to callers; AccessTokenManager.saveQqToken reads its three values.
 */
public class TencentAccessToken {

    @SerializedName("openid")
    private String openId;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("access_token")
    private String accessToken;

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
