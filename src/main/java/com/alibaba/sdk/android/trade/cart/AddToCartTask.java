/*
 * Wraps an add-to-cart request as a runnable task. The constructor captures the activity,
 * callback, page title, item id, extra request parameters and tracking parameters.
 * runWithoutException passes them unchanged to CartNavigator.addToCart, which checks the item id
 * and opens the web page.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

final class AddToCartTask extends AbsRunnable {
    final CartController owner;
    final Activity activity;
    final TradeProcessCallback callback;
    final String title;
    final String itemId;
    final Map requestParams;
    final TaokeParams taokeParams;

    AddToCartTask(CartController owner, Activity activity, TradeProcessCallback callback, String title, String itemId, Map extParams, TaokeParams taokeParams) {
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
        this.title = title;
        this.itemId = itemId;
        // The extParams map is kept as requestParams. addToCart encodes it into the cart URL's
        // query string when it is non-null.
        this.requestParams = extParams;
        this.taokeParams = taokeParams;
    }

    @Override
    public final void runWithoutException() {
        CartNavigator.getInstance();
        CartNavigator.addToCart(activity, callback, title, itemId, requestParams, taokeParams);
    }
}
