package com.zenravio.snacks.view.module.orders.item;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.OrdersItemAdapter;
import unnamed.PresenterView;
import unnamed.WaitReceiptItemListener;
import unnamed.WaitReceiveOrdersList;

/**
 * Order list for the "wait receipt" tab. Its row actions go through WaitReceiptItemListener,
 * which also opens the logistics screen for the tapped order.
 */
public class OrdersWaitReiptFragment extends OrdersBaseFragment {

    @Override
    public OrderListController createLoader(PresenterView view) {
        return new WaitReceiveOrdersList(view);
    }

    @Override
    public OrderItemActionListener createAdapter() {
        return new WaitReceiptItemListener(this);
    }

    public static OrderListController getOrdersLoader(OrdersWaitReiptFragment fragment) {
        return fragment.getLoader();
    }

    public static void invokeOpenDetail(OrdersWaitReiptFragment fragment, int position) {
        fragment.openDetail(position);
    }

    public static OrdersItemAdapter getAdapter(OrdersWaitReiptFragment fragment) {
        return fragment.adapter;
    }
}
