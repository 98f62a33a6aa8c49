// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): Taoke item detail page.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public interface ItemService {

    void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, Object uiSettings,
                                     long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams);
}
