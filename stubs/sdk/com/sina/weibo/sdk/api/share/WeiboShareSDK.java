// Stand-in for the Weibo SDK (com.sina.weibo.sdk): registering the app with an installed Weibo.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.util.Log;

public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        Log.i("Weibo", "createWeiboAPI appKey=" + appKey);
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                Log.i("Weibo", "registerApp " + appKey);
                return true;
            }
        };
    }
}
