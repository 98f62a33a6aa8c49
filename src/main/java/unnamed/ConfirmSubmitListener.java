package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

/**
 * Submit handler that only calls OrdersConfirmFragment.submitOrder. It keeps no state of its own.
 */
public class ConfirmSubmitListener implements View.OnClickListener {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmSubmitListener(OrdersConfirmFragment confirmFragment) {
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void onClick(View v) {
        OrdersConfirmFragment.submitOrder(confirmFragment);
    }
}
