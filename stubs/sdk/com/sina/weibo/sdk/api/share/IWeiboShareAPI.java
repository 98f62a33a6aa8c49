// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the app's handle on the Weibo client.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {

    boolean registerApp();
}
