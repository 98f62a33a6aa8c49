/*
 * Static per-platform registry of app credentials and OAuth settings. A static initializer fills
 * it for WeChat, QQ and Weibo, and the handlers read it when they build SDK objects. Each entry is
 * a mutable ShareConfig built with chained setters that return this.
 */
package unnamed;

import java.util.EnumMap;

public class ShareConfig {
    private String id;
    private String appKey;
    private String redirectUrl;
    private String secret;
    private String scope;

    /**
     * EnumMap keyed by SharePlatform; a platform with no entry yields null from getConfig.
     */
    private static EnumMap<SharePlatform, ShareConfig> configMap = new EnumMap<SharePlatform, ShareConfig>(
            SharePlatform.class);

    static {
        // The handlers shown read the id for QQ, and the app key, redirect URL and scope for
        // Weibo; fields left unset stay null.
        putConfig(SharePlatform.WEIXIN, new ShareConfig().setId("YOUR_WX_APP_ID").setSecret("YOUR_WX_APP_SECRET").setScope("snsapi_userinfo"));
        putConfig(SharePlatform.QQ, new ShareConfig().setId("YOUR_QQ_APP_ID").setScope("all"));
        putConfig(SharePlatform.SINA, new ShareConfig().setAppKey("YOUR_WEIBO_APP_KEY")
                .setRedirectUrl("https://api.weibo.com/oauth2/default.html").setScope("all"));
    }

    public static ShareConfig getConfig(SharePlatform platform) {
        return configMap.get(platform);
    }

    /**
     * Replaces any existing entry, so a call made before a handler binds overrides the defaults.
     */
    public static void putConfig(SharePlatform platform, ShareConfig shareConfig) {
        configMap.put(platform, shareConfig);
    }

    public ShareConfig() {
    }

    public String getId() {
        return id;
    }

    public ShareConfig setId(String id) {
        this.id = id;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public ShareConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public ShareConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public ShareConfig setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public ShareConfig setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }
}
