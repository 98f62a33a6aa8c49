/*
 * Scroll presenter for the order-detail list that keeps the base class's wiring of list and data
 * presenter but does nothing when the scroll state changes.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

public class OrdersDetailPageHandler extends ScrollListPresenter {
    final    OrdersDetailFragment  fragment;

    public OrdersDetailPageHandler(OrdersDetailFragment fragment, ListView listView,
                                   DataPresenter presenter) {
        super(listView, presenter);
        this.fragment           = fragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {}
}
