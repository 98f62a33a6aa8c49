package com.zenravio.snacks.wxapi.wxpay;

import android.content.Context;

import com.zenravio.social.base.Config;
import com.zenravio.social.base.Platform;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class Util {

    /**
     * 检查系统是否安装微信客户端
     * @param context
     * @return boolean
     */
    public static boolean isWeixinAvailable(Context context) {
        // Needs a WEIXIN config registered in Config. Otherwise getAppId() is called on null.
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(Config.forPlatform(Platform.WEIXIN).getAppId());
        // True only when WeChat is installed and also supports the API.
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }
	
}
