/*
 * After the trade-finish action completes, flags the orders list for refresh and closes the
 * fragment's activity.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class TradeFinishCallback implements OrderActionCallback {
    final OrdersDetailFragment fragment;

    public TradeFinishCallback(OrdersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        OrdersDetailFragment.needFreshOrders = true;
        fragment.getActivity().finish();
    }
}
