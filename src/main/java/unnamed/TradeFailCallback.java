/*
 * After a failed-trade action, flags the orders list for refresh, shows the failed state in the
 * header, sets the cached detail's type to 7 under the model's primary key, and redraws the
 * fragment.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class TradeFailCallback implements OrderActionCallback {
    final OrdersDetailFragment fragment;

    public TradeFailCallback(OrdersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        OrdersDetailFragment.needFreshOrders = true;
        OrdersDetailFragment.getHeader(fragment).setOrderState(R.string.orders_state_trade_fail);
        OrdersDetailFragment.getDetailModel(fragment).getOrderDetail(
                OrdersDetailFragment.getDetailModel(fragment).getPrimaryKey()).type = 7;
        fragment.refreshView();
    }
}
