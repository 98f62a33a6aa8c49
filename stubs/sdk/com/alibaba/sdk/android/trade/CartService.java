// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): Taobao cart page.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public interface CartService {

    void showCart(Activity activity, TradeProcessCallback callback);
}
