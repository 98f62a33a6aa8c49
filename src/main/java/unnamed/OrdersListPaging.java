/*
 * Scroll-driven list presenter for an orders fragment. It overrides onScrollStateChanged with an
 * empty body, so scroll state changes trigger nothing here.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

public class OrdersListPaging extends ScrollListPresenter {
    final OrdersBaseFragment fragment;

    public OrdersListPaging(OrdersBaseFragment fragment, ListView listView, DataPresenter dataPresenter) {
        super(listView, dataPresenter);
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int i) {

    }
}
