/*
 * Loading presenter for the order-detail list. When data arrives, showData refreshes the fragment,
 * binds the header and footer, loads the model's rows into the fragment's adapter and attaches
 * that adapter to the list. reload asks the detail model to load the first page again.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

import java.util.ArrayList;

public class OrdersDetailListCallback extends BaseLoadingPresenter {
    final    OrdersDetailFragment  fragment;

    public OrdersDetailListCallback(OrdersDetailFragment fragment, ListView listView) {
        super(listView);
        this.fragment           = fragment;
    }

    @Override
    public void showData(Object obj) {
        // Data can arrive after the fragment has left its activity; returning here avoids touching
        // views that no longer exist.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.refreshView();
        OrdersDetailFragment.bindHeader(fragment);
        ArrayList<CartItemRow> rowList  = OrdersDetailFragment.getDetailModel(fragment).getCartItemGroups();
        OrdersDetailFragment.bindFooter(fragment);
        OrdersDetailFragment.getAdapter(fragment).setItems(rowList);
        OrdersDetailFragment.getListView(fragment).setAdapter(OrdersDetailFragment.getAdapter(fragment));
    }

    @Override
    public View getContentView() {
        return OrdersDetailFragment.getContentView(fragment);
    }

    @Override
    public void reload() {
        OrdersDetailFragment.getDetailModel(fragment).loadFirst();
    }
}
