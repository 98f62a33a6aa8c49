/*
 * Payment handler tied to an order-detail fragment. On completion it sets the fragment class's
 * static needFreshOrders flag, which every instance shares, and then finishes the fragment's
 * activity, so the fragment must still be attached at that point.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class PayFragmentCallback extends BasePayHandler {
    final   OrdersDetailFragment fragment;

    public PayFragmentCallback(OrdersDetailFragment fragment, Context context, PayParams params,
                               BaseOrder baseOrder) {
        super(context, params, baseOrder);
        this.fragment   = fragment;
    }

    @Override
    public void onComplete() {
        OrdersDetailFragment.needFreshOrders = true;
        fragment.getActivity().finish();
    }

    @Override
    public void onError(String error) {

    }
}
