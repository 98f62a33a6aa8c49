/*
 * Action handler for rows in the wait-send order list. The primary action calls customer service,
 * and a row click sends a reminder to ship that order. The remove action opens the detail view,
 * and the secondary action does nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitSendFragment;

public class WaitSendItemListener implements OrderItemActionListener {
	final OrdersWaitSendFragment waitSendFragment;


	public WaitSendItemListener(OrdersWaitSendFragment mainFragment) {
		this.waitSendFragment = mainFragment;
	}

	@Override
	public void onPrimaryAction(int position) {
		ServiceContact contact = ServiceContactManager.getInstance().getContact();
		ServiceContactHelper.callService(waitSendFragment.getActivity(), contact);
	}

	@Override
	public void onSecondaryAction(int position) {
		//do nothing
	}

	@Override
	public void onItemClick(int position) {
		ItemOrder itemOrder = (ItemOrder) OrdersWaitSendFragment.getOrdersLoader(waitSendFragment)
				.getOrders(OrdersWaitSendFragment.getOrdersLoader(waitSendFragment).getPrimaryKey()).get(position);
		// The order is looked up by position under the loader's primary key, and only its id is
		// sent.
		ServiceContactHelper.remindSendOrder(waitSendFragment.getActivity(), itemOrder.id);
	}

	@Override
	public void onItemRemove(int position) {
		OrdersWaitSendFragment.invokeOpenDetail(waitSendFragment, position);
	}
}
