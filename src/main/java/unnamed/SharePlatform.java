/*
 * The three platforms that handlers exist for, each with a Chinese display label.
 */
package unnamed;

/**
 * 可以配置的分享平台枚举
 */
public enum SharePlatform {
    SINA("新浪微博"), QQ("腾讯QQ"), WEIXIN("微信");

    private String label;

    private SharePlatform(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
