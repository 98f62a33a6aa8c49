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
     * On success it calls loadData instead of removing a single row. A failed payment changes
     * nothing here.
     */
    final WaitPayItemListener listener;

    PayOrderTask(WaitPayItemListener listener, Context context, PayParams payParams,
                 BaseOrder baseOrder) {
        super(context, payParams, baseOrder);
        this.listener = listener;
    }

    @Override
    public void onPaySuccess() {
        OrdersWaitPayFragment.a(listener.waitPayFragment).loadData();
    }

    @Override
    public void onPayFailed(String msg) {
    }
}
