/*
 * Runnable task that opens the cart page. It stores the callback in the shared CallbackContext,
 * then calls CartNavigator.openCart with the captured activity.
 */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

final class CartOpenTask extends AbsRunnable {
    final CartController owner;
    final TradeProcessCallback callback;
    final Activity activity;

    CartOpenTask(CartController owner, TradeProcessCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void runWithoutException() {
        // openCart takes no callback, so it is set here before the page starts.
        CallbackContext.tradeProcessCallback = callback;
        CartNavigator.getInstance();
        CartNavigator.openCart(activity);
    }
}
