/*
 * Adds the multi-goods row's image strip, its header and the more-items bar.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class OrdersComplexHolder extends OrdersBase {
    public View moreBar;
    public View goodsHeader;

    public RecyclerView goodsList;
}
