/*
 * Action handler for rows in the wait-comment order list. Each action looks up the order by
 * indexing the loader's orders, under its primary key, with the row position. The primary action
 * opens LogisticsFragment in a new task, and a row click opens OrdersCommentFragment for result
 * 291. The remove action opens the detail view, and the secondary action does nothing.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitCommentFragment;
import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

public class WaitCommentItemListener implements OrderItemActionListener {
	final OrdersWaitCommentFragment waitCommentFragment;


	public WaitCommentItemListener(OrdersWaitCommentFragment mainFragment) {
		this.waitCommentFragment = mainFragment;
	}

	@Override
	public void onPrimaryAction(int position) {
		// position must lie within the list for the current primary key, and the element must be
		// an ItemOrder.
		ItemOrder orderBean = (ItemOrder) OrdersWaitCommentFragment.getOrdersLoader(waitCommentFragment)
				.getOrders(OrdersWaitCommentFragment.getOrdersLoader(waitCommentFragment).getPrimaryKey()).get(position);
		String orderId = orderBean.id;

		Bundle bundle = new Bundle();
		bundle.putString("orders_id", orderId);
		ActivityNavigator.startFragmentActivityNewTask(waitCommentFragment.getActivity(), BaseSwitchActivity.class,
				LogisticsFragment.class, bundle);
	}

	@Override
	public void onSecondaryAction(int position) {
		//do nothing
	}

	@Override
	public void onItemClick(int position) {
		ItemOrder orderBean = (ItemOrder) OrdersWaitCommentFragment.getOrdersLoader(waitCommentFragment)
				.getOrders(OrdersWaitCommentFragment.getOrdersLoader(waitCommentFragment).getPrimaryKey()).get(position);
		//进入待评价详情界面
		String orderId = orderBean.id;
		Bundle bundle = new Bundle();
		bundle.putString("orders_id", orderId);
		// The comment screen's result comes back under request code 291.
		ActivityNavigator.startFragmentActivityForResultChecked(291, waitCommentFragment.getActivity(),
				BaseSwitchActivity.class, OrdersCommentFragment.class, bundle);
	}

	@Override
	public void onItemRemove(int position) {
		// This calls invokeOpenDetail; nothing is removed here.
		OrdersWaitCommentFragment.invokeOpenDetail(waitCommentFragment, position);
	}
}
