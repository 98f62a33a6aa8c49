package com.zenravio.snacks.view.module.person.orders.item;

import android.widget.Button;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.manager.global.orders.paid.OrdersWaitReceiptManager;
import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.view.module.person.orders.OrdersBaseFragment;

/**
 * Order list for the "wait receipt" tab. The buttons are routed to OrderBtnHandleHelp, and
 * logistics requests open the logistics screen for the tapped order.
 */
public class OrdersWaitReiptFragment extends OrdersBaseFragment {

    /**
     * Set by createManager. The listener callbacks read it, so they depend on createManager having
     * run first.
     */
    OrdersWaitReceiptManager manager;

    @Override
    public AbsOrdersManager createManager(ILoadingView view) {
        manager=new OrdersWaitReceiptManager(view);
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
            public void onOrderActionWithButton(int position,Button button) {
                OrderBtnHandleHelp.handleOrderClick(position, manager, getActivity(), adapter,button);
            }

            @Override
            public void onOrderRemoved(int position) {
                removeOrder(position);
            }

            @Override
            public void onLogisticsRequested(int position) {
                // position indexes the list returned for the manager's current data type. The cast
                // assumes every entry in that list is an ItemOrder.
                String ordersId = ((ItemOrder) manager.getOrders(manager.getDataType()).get(position)).id;
                OrderBtnHandleHelp.openLogistics(getActivity(), ordersId);
            }
        };
    }
}
