/*
 * Holds one app's name, redirect URL, key and secret as plain mutable fields with getters and
 * setters. Nothing here validates the values, so each one stays null until its setter is called.
 */
package com.zenravio.social.model;

public class PlatformInfo {

    private String appName;
    private String redirectUrl;

    /**
     * The key and secret are kept apart from the name and redirect URL, but all four are stored
     * and returned the same way.
     */
    private String appKey;
    private String appSecret;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
