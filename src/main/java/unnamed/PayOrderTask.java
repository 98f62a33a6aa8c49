package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;

/**
 * 支付结果回调
 */
class PayOrderTask extends BasePayHandler {
    /**
     * When the pay flow completes it reloads the list instead of removing a single row. An error changes
     * nothing here.
     */
    final WaitPayItemListener listener;

    PayOrderTask(WaitPayItemListener listener, Context context, PayParams payParams,
                 BaseOrder baseOrder) {
        super(context, payParams, baseOrder);
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        OrdersWaitPayFragment.getOrdersLoader(listener.waitPayFragment).loadFirst();
    }

    @Override
    public void onError(String msg) {
    }
}
