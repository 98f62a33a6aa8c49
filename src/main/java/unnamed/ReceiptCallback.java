/*
 * Runs when a receipt confirmation completes. It removes the order at the saved position and
 * redraws the list. It then opens PayResultFragment with the order id, final sum and result 3,
 * expecting a result under request code 273.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

class ReceiptCallback implements OrderActionCallback {

    final WaitReceiptItemListener receiptListener;
    private final String orderId;
    private final int position;
    private final double finalSum;

    ReceiptCallback(WaitReceiptItemListener receiptListener, int position, String orderId, double finalSum) {
        this.receiptListener = receiptListener;
        this.position = position;
        this.orderId = orderId;
        this.finalSum = finalSum;
    }

    @Override
    public void onComplete() {
        // The row is removed before the adapter is told to redraw.
        OrdersWaitReiptFragment.getOrdersLoader(receiptListener.waitReceiptFragment).removeOrder(position);
        OrdersWaitReiptFragment.getAdapter(receiptListener.waitReceiptFragment).notifyDataSetChanged();

        // The id and sum come from the constructor, not from the loader, because the row at this
        // position has just been removed.
        Bundle bundle = new Bundle();
        bundle.putString("pay_orders_id", orderId);
        bundle.putDouble("pay_money", finalSum);
        bundle.putInt("result", 3);

        ActivityNavigator.startFragmentActivityForResult(273, receiptListener.waitReceiptFragment.getActivity(), BaseSwitchActivity.class,
                PayResultFragment.class, bundle);
    }
}
