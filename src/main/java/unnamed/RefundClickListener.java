/*
 * Click handler that forwards a tap to the order-detail fragment's static handleRefund helper,
 * passing the fragment it holds.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class RefundClickListener implements View.OnClickListener {
    final   OrdersDetailFragment fragment;

    public RefundClickListener(OrdersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrdersDetailFragment.handleRefund(fragment);
    }
}
