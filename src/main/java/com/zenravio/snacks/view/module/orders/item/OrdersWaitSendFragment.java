/*
 * Supplies the "wait send" tab of the shared order list: the base fragment obtains its loader from
 * createLoader and its row action handler from createAdapter, here a WaitSendOrdersList and a
 * WaitSendItemListener.
 */
package com.zenravio.snacks.view.module.orders.item;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.PresenterView;
import unnamed.WaitSendItemListener;
import unnamed.WaitSendOrdersList;

/**
 * Order list for the "wait send" tab. Its row actions go through WaitSendItemListener.
 */
public class OrdersWaitSendFragment extends OrdersBaseFragment {

    @Override
    public OrderListController createLoader(PresenterView view) {
        return new WaitSendOrdersList(view);
    }

    @Override
    public OrderItemActionListener createAdapter() {
        // The listener receives this fragment, so row actions can call back into it.
        return new WaitSendItemListener(this);
    }

    /**
     * Static bridges let other classes reach this fragment's loader and detail opening.
     */
    public static OrderListController getOrdersLoader(OrdersWaitSendFragment fragment) {
        return fragment.getLoader();
    }

    public static void invokeOpenDetail(OrdersWaitSendFragment fragment, int position) {
        fragment.openDetail(position);
    }
}
