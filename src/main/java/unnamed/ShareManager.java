/*
 * Static entry point that picks the singleton handler for a platform and remembers it as the
 * current one. Later activity results and new intents from the host Activity are then routed to
 * that same handler. getHandler must run before the dispatch methods do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * 分享功能的管理器
 */
public class ShareManager {

    private static SharePlatform currentPlatform = null;

    public static ShareHandler getHandler(SharePlatform platform, Activity activity) {
        BaseShareHandler shareHandler = null;
        // Recorded before the switch; the dispatch methods rely on the last platform requested.
        currentPlatform = platform;

        switch (platform) {
            case WEIXIN:
                shareHandler = WeixinHelper.getInstance(activity);
                break;
            case SINA:
                shareHandler = WeiboShareHandler.getInstance(activity);
                break;
            case QQ:
                shareHandler = QqShareHandler.getInstance(activity);
                break;
        }

        return shareHandler;
    }

    /**
     * Calls getHandler again, which rebinds the passed Activity to the handler before forwarding.
     */
    public static void dispatchActivityResult(Activity activity, int requestCode,
                                              int resultCode, Intent data) {
        if (currentPlatform != null) {
            BaseShareHandler handler = (BaseShareHandler) getHandler(currentPlatform,
                    activity);
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void dispatchNewIntent(Activity activity, Intent intent) {
        if (currentPlatform != null) {
            BaseShareHandler handler = (BaseShareHandler) getHandler(currentPlatform,
                    activity);
            handler.onNewIntent(intent);
        }
    }

}
