/*
 * After a successful trade action, flags the orders list for refresh, opens the pay result screen
 * for this detail with result 3 and a refresh request, then closes the current activity.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;
import com.zenravio.snacks.view.module.orders.pay.PayResultFragment;

public class TradeSuccessCallback implements OrderActionCallback {
    final OrdersDetail          detail;
    final OrdersDetailFragment fragment;

    public TradeSuccessCallback(OrdersDetailFragment fragment, OrdersDetail detail) {
        this.fragment   = fragment;
        this.detail = detail;
    }

    @Override
    public void onComplete() {
        OrdersDetailFragment.needFreshOrders = true;
        Bundle bundle = new Bundle();
        bundle.putString("pay_orders_id", detail.id);
        bundle.putDouble("pay_money", detail.finalSum);
        bundle.putInt("result", 3);
        bundle.putBoolean("need_fresh_orders", true);
        // Uses request code 273, the same code BasePayHandler.showResult uses to open this result
        // screen.
        ActivityNavigator.startFragmentActivityForResult(273,
                fragment.getActivity(), BaseSwitchActivity.class, PayResultFragment.class,
                bundle);
        fragment.getActivity().finish();
    }
}
