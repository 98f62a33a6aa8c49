package unnamed;

/**
 * A share destination of the share dialog and the platform whose handler serves it.
 */
public enum ShareTarget {
    SINA(SharePlatform.SINA), QQ_FRIEND(SharePlatform.QQ), QQ_QZONE(SharePlatform.QQ),
    WX_SESSION(SharePlatform.WEIXIN), WX_TIMELINE(SharePlatform.WEIXIN);

    private final SharePlatform platform;

    ShareTarget(SharePlatform platform) {
        this.platform = platform;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    public boolean isPlatform(SharePlatform platform) {
        return this.platform == platform;
    }
}
