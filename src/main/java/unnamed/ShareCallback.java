/*
 * Result hook that handlers invoke with a success flag and a message.
 */
package unnamed;

/**
 * 供外部注册的回调
 */

public interface ShareCallback {

    void onResult(boolean success, String message);
}
