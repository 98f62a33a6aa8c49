// Stand-in for the WeChat SDK (com.tencent.mm.sdk): an installed WeChat whose user confirms sign-in and share and cancels pay.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    static final String TAG = "WeChat";
    static final String COMMAND_TYPE = "_wxapi_command_type";
    static final String ERR_CODE = "_wxapi_baseresp_errcode";
    static final String ERR_STR = "_wxapi_baseresp_errstr";
    static final String AUTH_CODE = "_wxapi_sendauth_resp_token";
    static final String AUTH_STATE = "_wxapi_sendauth_resp_state";
    static final String PREPAY_ID = "_wxapi_payresp_prepayid";

    private static int codes;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    /**
     * checkSignature is only logged here; the real SDK uses it to check the app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Log.i(TAG, "createWXAPI appId=" + appId + " checkSignature=" + checkSignature);
        return new Api(context, appId);
    }

    static synchronized int nextCode() {
        return ++codes;
    }

    static class Api implements IWXAPI {

        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            Log.i(TAG, "registerApp " + appId);
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here, whether or not WeChat is installed, unlike the real check.
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent intent = new Intent();
            intent.putExtra(COMMAND_TYPE, req.getType());
            String activity = ".wxapi.WXEntryActivity";
            if (req instanceof SendAuth.Req) {
                SendAuth.Req auth = (SendAuth.Req) req;
                Log.i(TAG, "sendReq SendAuth appId=" + appId + " scope=" + auth.scope + " state=" + auth.state);
                intent.putExtra(ERR_CODE, 0);
                intent.putExtra(AUTH_CODE, "wxcode-" + appId + "-" + nextCode());
                intent.putExtra(AUTH_STATE, auth.state);
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req share = (SendMessageToWX.Req) req;
                Log.i(TAG, "sendReq SendMessageToWX appId=" + appId + " scene=" + share.scene + " transaction=" + share.transaction
                        + " title=" + share.message.title + " description=" + share.message.description
                        + " thumb=" + (share.message.thumbData == null ? 0 : share.message.thumbData.length)
                        + " media=" + share.message.mediaObject);
                intent.putExtra(ERR_CODE, 0);
            } else if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                Log.i(TAG, "sendReq PayReq appId=" + pay.appId + " partnerId=" + pay.partnerId + " prepayId=" + pay.prepayId
                        + " package=" + pay.packageValue + " nonceStr=" + pay.nonceStr + " timeStamp=" + pay.timeStamp + " sign=" + pay.sign);
                intent.putExtra(ERR_CODE, -2);
                intent.putExtra(PREPAY_ID, pay.prepayId);
                activity = ".wxapi.WXPayEntryActivity";
            } else {
                Log.i(TAG, "sendReq type=" + req.getType() + " not handled");
                return false;
            }
            String pkg = context.getPackageName();
            intent.setComponent(new ComponentName(pkg, pkg + activity));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final Intent answer = intent;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "answers " + answer.getComponent().getClassName() + " errCode=" + answer.getIntExtra(ERR_CODE, 0));
                    context.startActivity(answer);
                }
            });
            return true;
        }

        @Override
        public boolean sendResp(BaseResp resp) {
            // Only logs; nothing is sent to WeChat, unlike the real SDK.
            Log.i(TAG, "sendResp type=" + resp.getType() + " errCode=" + resp.errCode);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(COMMAND_TYPE)) {
                return false;
            }
            BaseResp resp;
            switch (intent.getIntExtra(COMMAND_TYPE, 0)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(AUTH_CODE);
                    auth.state = intent.getStringExtra(AUTH_STATE);
                    resp = auth;
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra(PREPAY_ID);
                    resp = pay;
                    break;
                default:
                    return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, 0);
            resp.errStr = intent.getStringExtra(ERR_STR);
            Log.i(TAG, "handleIntent type=" + resp.getType() + " errCode=" + resp.errCode);
            handler.onResp(resp);
            return true;
        }
    }
}
