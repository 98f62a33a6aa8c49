/*
 * Action handler for rows in the wait-receipt order list. The primary action calls customer
 * service, and the secondary action opens the logistics page for the order. A row click confirms
 * receipt, and the remove action opens the detail view.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

public class WaitReceiptItemListener implements OrderItemActionListener {
	final OrdersWaitReiptFragment waitReceiptFragment;


	public WaitReceiptItemListener(OrdersWaitReiptFragment mainFragment) {
		this.waitReceiptFragment = mainFragment;
	}

	@Override
	public void onPrimaryAction(int position) {
		// The contact comes from the ServiceContactManager singleton and does not depend on the
		// row.
		ServiceContact contact = ServiceContactManager.getInstance().getContact();
		ServiceContactHelper.callService(waitReceiptFragment.getActivity(), contact);
	}

	@Override
	public void onSecondaryAction(int position) {
		onLogisticsView(position);
	}

	@Override
	public void onItemClick(int position) {
		confirmReceipt(position);
	}

	@Override
	public void onItemRemove(int position) {
		OrdersWaitReiptFragment.invokeOpenDetail(waitReceiptFragment, position);
	}

	//确认收货
	private void confirmReceipt(int position) {
		ItemOrder itemOrderList = (ItemOrder) OrdersWaitReiptFragment.getOrdersLoader(waitReceiptFragment)
				.getOrders(OrdersWaitReiptFragment.getOrdersLoader(waitReceiptFragment).getPrimaryKey()).get(position);
		final String orderId = itemOrderList.id;
		// The id and final sum are captured now so ReceiptCallback can still use them after the
		// row is removed.
		final double payMoney = itemOrderList.finalSum;

		// confirmCancel is given the callback, and its onComplete removes the row and opens the
		// result page.
		ServiceContactHelper.confirmCancel(orderId, waitReceiptFragment.getActivity(), new ReceiptCallback(this, position, orderId, payMoney));
	}

	private void onLogisticsView(int position) {
		ItemOrder orderBean = (ItemOrder) OrdersWaitReiptFragment.getOrdersLoader(waitReceiptFragment)
				.getOrders(OrdersWaitReiptFragment.getOrdersLoader(waitReceiptFragment).getPrimaryKey()).get(position);
		//进入物流详情界面
		String orderId = orderBean.id;
		Bundle bundle = new Bundle();
		bundle.putString("orders_id", orderId);
		// The logistics page is started in a new task with the order id under "orders_id".
		ActivityNavigator.startFragmentActivityNewTask(waitReceiptFragment.getActivity(), BaseSwitchActivity.class,
				LogisticsFragment.class, bundle);
	}
}
