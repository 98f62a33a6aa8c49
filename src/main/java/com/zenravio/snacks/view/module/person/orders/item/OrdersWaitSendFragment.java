package com.zenravio.snacks.view.module.person.orders.item;

import android.widget.Button;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.manager.global.orders.paid.OrdersWaitSendManager;
import com.zenravio.snacks.view.module.person.orders.OrdersBaseFragment;

/**
 * Order list for the "wait send" tab. It shares the track and click handling of the other order
 * tabs.
 */
public class OrdersWaitSendFragment extends OrdersBaseFragment {

    /**
     * Set by createManager. The listener returned by getOptListener reads it when a row action
     * fires.
     */
    OrdersWaitSendManager manager;
    @Override
    public AbsOrdersManager createManager(ILoadingView view) {
        manager = new OrdersWaitSendManager(view);
        return manager;
    }

    @Override
    public OrdersAdapter.OrdersOptListener getOptListener() {
        return new OrdersAdapter.OrdersOptListener() {

            @Override
            public void onOrderAction(int position) {
                OrderBtnHandleHelp.handleTrackOrder(position, manager, getActivity(), adapter);
            }

            @Override
            public void onOrderActionWithButton(int position, Button button) {
                OrderBtnHandleHelp.handleOrderClick(position, manager, getActivity(), adapter, button);
            }

            @Override
            public void onOrderRemoved(int position) {
                removeOrder(position);
            }

            @Override
            public void onLogisticsRequested(int position) {

            }
        };
    }
}
