package com.zenravio.snacks.view.module.person.orders.item;

import android.widget.Button;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.manager.global.orders.unpaid.OrdersWaitPayManager;
import com.zenravio.snacks.view.module.person.orders.OrdersBaseFragment;

public class OrdersWaitPayFragment extends OrdersBaseFragment {
    OrdersWaitPayManager waitPayManager;

    @Override
    public AbsOrdersManager createManager(ILoadingView loadingView) {
        waitPayManager = new OrdersWaitPayManager(loadingView);
        return waitPayManager;
    }

    @Override
    public OrdersAdapter.OrdersOptListener createOptListener() {
        return new OrdersAdapter.OrdersOptListener() {

            @Override
            public void onOrderAction(final int position) {
            	OrderBtnHandleHelp.handleTrackOrder(position, waitPayManager, getActivity(), adapter);
            }

            @Override
            public void onOrderActionWithButton(int position,Button clickTag) {
            	OrderBtnHandleHelp.handleOrderClick(position, waitPayManager, getActivity(), adapter,clickTag);
            }

			@Override
            public void onOrderRemoved(final int position) {
               removeOrder(position);
            }

			@Override
			public void onLogisticsRequested(final int position) {
				
			}

        };
    }

}
