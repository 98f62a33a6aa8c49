// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): init succeeds; cart and item pages are closed unpaid by the user.
package com.alibaba.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public class AlibabaSDK {

    static final String TAG = "AlibabaSDK";
    private static final TradeServices TRADE = new TradeServices();

    public static void asyncInit(Context context, final InitResultCallback callback) {
        Log.i(TAG, "asyncInit " + context.getPackageName());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static <T> T getService(Class<T> type) {
        Log.i(TAG, "getService " + type.getName());
        return type.isInstance(TRADE) ? type.cast(TRADE) : null;
    }

    static class TradeServices implements CartService, ItemService {

        @Override
        public void showCart(Activity activity, TradeProcessCallback callback) {
            Log.i(TAG, "showCart from " + activity.getClass().getName());
            userCloses(callback);
        }

        @Override
        public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, Object uiSettings,
                                                long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
            Log.i(TAG, "showTaokeItemDetailByItemId itemId=" + itemId + " itemType=" + itemType + " exParams=" + exParams
                    + " pid=" + (taokeParams == null ? null : taokeParams.pid));
            // No item page opens here: the item ID, UI settings, extra parameters and Taoke
            // parameters are only logged, unlike the real SDK, which shows the item's detail page.
            userCloses(callback);
        }

        private void userCloses(final TradeProcessCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(ResultCode.USER_CANCEL.code, ResultCode.USER_CANCEL.message);
                }
            });
        }
    }
}
