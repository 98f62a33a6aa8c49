package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

/**
 * Click handler that only calls OrdersConfirmFragment.openAddressChoice. It keeps no state of
 * its own.
 */
public class ConfirmClickListener implements View.OnClickListener {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmClickListener(OrdersConfirmFragment confirmFragment) {
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void onClick(View v) {
        OrdersConfirmFragment.openAddressChoice(confirmFragment);
    }
}
