/*
 * Click handler that finishes the activity hosting the given OrdersConfirmFragment when any view
 * it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

public class ConfirmBackListener implements View.OnClickListener {

    final OrdersConfirmFragment confirmFragment;

    public ConfirmBackListener(OrdersConfirmFragment confirmFragment) {
        this.confirmFragment = confirmFragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, and the host activity is closed without setting a result.
        confirmFragment.getActivity().finish();
    }
}
