package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

/**
 * Runs after a confirmed action on an unpaid order. It refreshes that row and opens the pay-result
 * screen with request code 273.
 */
class OrderPayCallback implements OrderActionCallback {
    final OrdersAllActions parent;
    final int position;
    final ItemOrder order;

    OrderPayCallback(OrdersAllActions parent, int position, ItemOrder order) {
        this.parent = parent;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onComplete() {
        // Does nothing if the list view or the loader is null.
        if (parent.fragment.getListView() == null || parent.fragment.getLoader() == null)
            return;
        parent.fragment.getLoader().updateItem(position);
        parent.fragment.getAdapter().notifyDataSetChanged();
        // The bundle carries the order id, the final sum and result 3 to PayResultFragment.
        Bundle bundle = new Bundle();
        bundle.putString("pay_orders_id", order.id);
        bundle.putDouble("pay_money", order.finalSum);
        bundle.putInt("result", 3);
        ActivityNavigator.startFragmentActivityForResult(273, parent.fragment.getActivity(), BaseSwitchActivity.class, PayResultFragment.class, bundle);
    }
}
