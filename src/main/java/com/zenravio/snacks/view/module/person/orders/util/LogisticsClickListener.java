/*
 * Sends a tertiary button click to onLogisticsRequested with the row position fixed when the
 * listener was built. Each bind makes a new one, so a recycled row reports its current position.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;

import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;

final class LogisticsClickListener implements View.OnClickListener {

    final OrdersAdapter.OrdersOptListener listener;
    final int position;

    LogisticsClickListener(OrdersAdapter.OrdersOptListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onLogisticsRequested(position);
        }
    }
}
