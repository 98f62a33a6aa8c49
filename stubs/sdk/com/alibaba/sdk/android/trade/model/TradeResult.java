// Stand-in for the Alibaba trade SDK (com.alibaba.sdk.android): orders paid and not paid in a trade.
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {

    public List<Long> paySuccessOrders;
    public List<Long> payFailedOrders;
}
