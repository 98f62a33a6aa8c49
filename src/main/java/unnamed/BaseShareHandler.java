/*
 * Default no-op hooks for activity results and new intents, which platform handlers override when
 * their SDK needs them.
 */
package unnamed;

import android.content.Intent;

/**
 * 获取分享回调 以及新intent操作的抽象处理器
 */
public abstract class BaseShareHandler implements ShareHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    void onNewIntent(Intent intent) {

    }

}
