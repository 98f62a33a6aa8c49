/*
 * Click handler that forwards a tap to the order-detail fragment's static handlePayClose helper,
 * passing the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class PayCloseClickListener implements View.OnClickListener {
    final OrdersDetailFragment fragment;

    public PayCloseClickListener(OrdersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        OrdersDetailFragment.handlePayClose(fragment);
    }
}
