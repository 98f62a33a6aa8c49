/*
 * Maps taps on an order row to actions chosen by the order's type code. Each handler takes the
 * order at the given position from the loader's data under its primary key. Row clicks, primary
 * actions and secondary actions branch on the type. The confirm helpers receive callbacks that
 * refresh the row once their step completes.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.ServiceContact;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersAllFragment;

import java.util.List;

public class OrdersAllActions implements OrderItemActionListener {

    final OrdersAllFragment fragment;

    public OrdersAllActions(OrdersAllFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Confirms through confirmCancel. OrderPayCallback then refreshes the row and opens the pay
     * result.
     */
    private void payOrder(int position, ItemOrder order) {
        ServiceContactHelper.confirmCancel(order.id, fragment.getActivity(), new OrderPayCallback(this, position, order));
    }

    /**
     * Uses confirmRemind, and OrderStatusCallback refreshes the row afterwards.
     */
    private void cancelOrder(int position, String idStr) {
        ServiceContactHelper.confirmRemind(idStr, fragment.getActivity(), new OrderStatusCallback(this, position));
    }

    @Override
    public void onPrimaryAction(int position) {
        // Requires the loaded data to contain this position.
        ItemOrder order = fragment.getLoader().getData(fragment.getLoader().getPrimaryKey()).get(position);
        int type = order.type;
        String idStr = order.id;
        // Type 0 deletes after confirmation, types 1 and 2 call the service contact, and types 3
        // and 4 show the order dialog. Any other type does nothing.
        switch (type) {
            case 0:
                ServiceContactHelper.confirmDelete(idStr, fragment.getActivity(), new OrderRemoveCallback(this, position));
                break;
            case 1:
                ServiceContact contact = ServiceContactManager.getInstance().getContact();
                ServiceContactHelper.callService(fragment.getActivity(), contact);
                break;
            case 2:
                contact = ServiceContactManager.getInstance().getContact();
                ServiceContactHelper.callService(fragment.getActivity(), contact);
                break;
            case 3:
                fragment.showOrderDialog(idStr);
                break;
            case 4:
                fragment.showOrderDialog(idStr);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        List<ItemOrder> orders = fragment.getLoader().getData(fragment.getLoader().getPrimaryKey());
        // Ignores the click when the list is null or empty.
        if (orders == null || orders.size() < 1)
            return;
        ItemOrder order = orders.get(position);
        int type = order.type;
        String idStr = order.id;
        // Type 0 shows the detail, 1 reminds to send, 2 pays, 3 opens the comment screen, and 4 to
        // 7 go through cancelOrder. Any other type does nothing.
        switch (type) {
            case 0:
                fragment.showOrderDetail(position);
                break;
            case 1:
                ServiceContactHelper.remindSendOrder(fragment.getActivity(), orders.get(position).id);
                break;
            case 2:
                payOrder(position, order);
                break;
            case 3:
                // The comment screen gets the order id under orders_id and request code 291.
                // CommentSubmitCallback answers with result code 291.
                Bundle bundle = new Bundle();
                bundle.putString("orders_id", idStr);
                ActivityNavigator.startFragmentActivityForResult(291, fragment.getActivity(), BaseSwitchActivity.class,
                        OrdersCommentFragment.class, bundle);
                break;
            case 4:
                cancelOrder(position, idStr);
                break;
            case 5:
            case 6:
                cancelOrder(position, idStr);
                break;
            case 7:
                cancelOrder(position, idStr);
                break;
        }
    }

    @Override
    public void onItemRemove(int position) {
        fragment.removeOrder(position);
    }

    @Override
    public void onSecondaryAction(int position) {
        ItemOrder order = fragment.getLoader().getData(fragment.getLoader().getPrimaryKey()).get(position);
        int type = order.type;
        String idStr = order.id;
        // Only type 2 has a secondary action, which is the order dialog.
        switch (type) {
            case 2:
                fragment.showOrderDialog(idStr);
                break;
        }
    }

}
