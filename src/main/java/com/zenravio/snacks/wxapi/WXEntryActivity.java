/*
 * Receives WeChat's callbacks. Each launch or new intent goes to the SDK's handleIntent, which
 * calls onResp with the result, and the activity then finishes without showing anything. A sign-in
 * response with error code 0 passes its code on to fetch an access token. Any response that is not
 * a sign-in response is treated as a share result.
 */
package com.zenravio.snacks.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import unnamed.ShareConfig;
import unnamed.SharePlatform;
import unnamed.ShareStrings;
import unnamed.WeixinHelper;
import unnamed.WxShareCallback;

/**
 * Started by the WeChat client with its answer: a sign-in code goes on to WeixinHelper, a share
 * answer to WxShareCallback. It closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ShareConfig.getConfig(SharePlatform.WEIXIN).getId(), false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == 0) {
                WeixinHelper.getInstance(this).fetchAccessToken(((SendAuth.Resp) resp).code);
            }
        } else {
            // errCode 0 counts as success. The success text is passed in either case.
            new WxShareCallback(this, resp).onResult(resp.errCode == 0, getString(ShareStrings.sc_share_success));
        }
    }
}
