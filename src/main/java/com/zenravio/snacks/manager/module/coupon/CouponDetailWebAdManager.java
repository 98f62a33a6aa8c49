/*
 * Web page manager for a coupon detail ad page that supplies a JavaScript bridge, through which
 * the page's script calls back into the app. Each bridge method marked JavascriptInterface can be
 * called from the page and passes its arguments unchanged to the matching WebViewListener
 * callback, doing nothing when no listener is set. The listener given to createJSBridge must
 * implement WebViewListener, because the bridge's constructor casts it.
 */
package com.zenravio.snacks.manager.module.coupon;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zenravio.snacks.manager.AbsWebManager;
import com.zenravio.snacks.manager.BaseJSBridge;
import com.zenravio.snacks.manager.BaseWebViewListener;

public class CouponDetailWebAdManager extends AbsWebManager {

    @Override
    public BaseJSBridge createJSBridge(Context context, BaseWebViewListener listener) {
        return new JSBridge(context, listener);
    }

    public interface WebViewListener extends BaseWebViewListener {

        void onsetAppTitle(String header);

        /**
         * 弹框样式：优惠券按钮获取优惠券相关
         * @param actionSuffix       避免类型冲突
         * @param couponType         折扣/满减 用于记录领取的优惠券的类型
         * @param couponValue        用于记录领取的优惠券的优惠额度
         */

        void onCouponBtnOnTapAction(String actionSuffix, int couponType, int couponValue);

        /**
         * 专属优惠
         */
        void onLookSpecialGoods(int shopId, int goodsId);
    }

    public static class JSBridge extends BaseJSBridge {

        public JSBridge(Context context, BaseWebViewListener listener) {
            super(context, listener);
            // The cast throws ClassCastException for a listener that is a BaseWebViewListener but
            // not a WebViewListener; a null listener passes the cast and turns every bridge method
            // into a no-op.
            this.listener = (WebViewListener) listener;
        }

        WebViewListener listener;

        /**
         * 设置APP标题
         *
         * @param header 标题
         */
        @JavascriptInterface
        public void setAppTitle(String header) {
            // Android runs calls from page script on a thread other than the UI thread, so a
            // listener that touches views has to hand that work back to the UI thread.
            if (null != listener) {
                listener.onsetAppTitle(header);
            }
        }

        /**
         * 通知领取优惠券
         *
         * @param actionSuffix 避免类型冲突
         * @param couponType   折扣/满减 用于记录领取的优惠券的类型
         * @param couponValue  用于记录领取的优惠券的优惠额度
         */

        @JavascriptInterface
        public void achieveCouponAction(String actionSuffix, int couponType, int couponValue) {
            if (null != listener) {
                listener.onCouponBtnOnTapAction(actionSuffix, couponType, couponValue);
            }
        }

        /**
         * @param shopId 跳转的商品的id
         */
        @JavascriptInterface
        public void clickLookSpecialGoods(int shopId, int goodsId) {
            if (null != listener) {
                listener.onLookSpecialGoods(shopId, goodsId);
            }
        }

        /**
         *@param shopId 跳转的商品的id
         */

        @JavascriptInterface
        public void clickReceive(int shopId, int couponId) {
        }
    }
}
