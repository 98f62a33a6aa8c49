/*
 * Click handler that closes the activity hosting an order-detail fragment, so tapping back leaves
 * the detail screen entirely.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class BackClickListener implements View.OnClickListener {
    final   OrdersDetailFragment fragment;

    public BackClickListener(OrdersDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
