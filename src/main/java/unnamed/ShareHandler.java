/*
 * Common contract that each platform handler implements: login, profile access, sharing and
 * logout, all reported through ShareCallback.
 */
package unnamed;

/**
 * 分享平台的抽象处理器
 */
public interface ShareHandler {

    LoginInfo getUserInfo();

    void authorize(ShareCallback callback);

    void share(ShareContent data, ShareTarget platformType, ShareCallback callback);

    void logout(ShareCallback callback);

}
