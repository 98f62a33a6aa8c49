/*
 * Reports whether a WeChat client is installed and new enough for the SDK API, registering the app
 * id from the WEIXIN share config first.
 */
package com.zenravio.snacks.wxapi.wxpay;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.ShareConfig;
import unnamed.SharePlatform;

public class Util {

    /**
     * 检查系统是否安装微信客户端
     * @param context
     * @return boolean
     */
    public static boolean isWeixinAvailable(Context context) {
        // Needs a WEIXIN config registered in ShareConfig.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(ShareConfig.getConfig(SharePlatform.WEIXIN).getId());
        // Both checks must pass, so an installed but unsupported client yields false.
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }
	
}
