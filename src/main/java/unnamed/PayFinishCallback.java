/*
 * Callback run after confirmDelete completes on a wait-pay order. It removes that order from the
 * loader and redraws the list.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;

class PayFinishCallback implements OrderActionCallback {
    final WaitPayItemListener payListener;
    final int position;

    /**
     * The position is captured when the callback is created; if the list changes before
     * completion, whatever now sits at that index is removed.
     */
    PayFinishCallback(WaitPayItemListener listener, int position) {
        this.payListener = listener;
        this.position = position;
    }

    @Override
    public void onComplete() {
        // Nothing is removed or redrawn when getListView(...) returns null.
        if (OrdersWaitPayFragment.getListView(payListener.waitPayFragment) != null) {
            // 从列表中删除本项
            OrdersWaitPayFragment.getOrdersLoader(payListener.waitPayFragment).removeOrder(position);
            // 重新绘制列表
            OrdersWaitPayFragment.getAdapter(payListener.waitPayFragment).notifyDataSetChanged();
        }
    }
}
