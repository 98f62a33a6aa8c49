/*
 * Holds per-platform app credentials and settings in a static registry. register stores a Config
 * for a Platform and forPlatform reads it back. Setters return this, so a Config can be built in
 * one chained expression before registering.
 */
package com.zenravio.social.base;

import java.util.EnumMap;

public class Config {
    /**
     * Holds one entry per Platform; registering again replaces the earlier Config, and forPlatform
     * returns null for a platform that was never registered.
     */
    private static EnumMap<Platform, Config> configs = new EnumMap<Platform, Config>(Platform.class);

    private String appId;
    private String appKey;
    private String appSecret;
    private String redirectUrl;
    private String scope;

    public static Config forPlatform(Platform platform) {
        return configs.get(platform);
    }

    public static void register(Platform platform, Config config) {
        configs.put(platform, config);
    }

    public Config() {
    }

    public String getAppId() {
        return appId;
    }

    public Config setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public Config setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public Config setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Config setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public Config setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getScope() {
        return this.scope;
    }
}
