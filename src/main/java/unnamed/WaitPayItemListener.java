/*
 * Action handler for rows in the wait-pay order list. The primary action asks for confirmation
 * through confirmDelete, and PayFinishCallback then drops the row. A row click starts payment
 * through PayOrderTask, which reloads the list when payment completes. The remove action opens the
 * detail view.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.data.bean.base.BaseOrder;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;

public class WaitPayItemListener implements OrderItemActionListener {
	final OrdersWaitPayFragment waitPayFragment;


	public WaitPayItemListener(OrdersWaitPayFragment mainFragment) {
		this.waitPayFragment = mainFragment;
	}

	@Override
	public void onPrimaryAction(int position) {
		ItemOrder orderBean = (ItemOrder) OrdersWaitPayFragment.getOrdersLoader(waitPayFragment)
				.getOrders(OrdersWaitPayFragment.getOrdersLoader(waitPayFragment).getPrimaryKey()).get(position);
		String orderId = orderBean.id;
		// The callback keeps this position for removing the row later.
		ServiceContactHelper.confirmDelete(orderId, waitPayFragment.getActivity(), new PayFinishCallback(this, position));
	}

	@Override
	public void onSecondaryAction(int position) {
		//do nothing
	}

	@Override
	public void onItemClick(int position) {
		payOrder(position);
	}

	@Override
	public void onItemRemove(int position) {
		OrdersWaitPayFragment.invokeOpenDetail(waitPayFragment, position);
	}

	private void payOrder(int position) {
		BaseOrder baseOrder = (BaseOrder) OrdersWaitPayFragment.getOrdersLoader(waitPayFragment)
				.getOrders(OrdersWaitPayFragment.getOrdersLoader(waitPayFragment).getPrimaryKey()).get(position);
		PayParams payParams = new PayParams();
		// Only the order id is copied into PayParams, as the order sn.
		payParams.setOrderSn(baseOrder.id);
		PayOrderTask payHandler = new PayOrderTask(this, waitPayFragment.getActivity(), payParams, baseOrder);
		// payByParams starts the payment, and its outcome reaches PayOrderTask's onComplete or
		// onError.
		payHandler.payByParams();
	}
}
