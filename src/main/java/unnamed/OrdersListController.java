/*
 * Runs the orders fragment's list through its loading states. The first data creates a new adapter
 * holding the loader's data and the fragment's action listener. Later pages replace that adapter's
 * data. Reload and retry go back to the loader.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

public class OrdersListController extends ListFooterController {
    final OrdersBaseFragment fragment;

    public OrdersListController(OrdersBaseFragment fragment, ListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public void retryLoadMore(PageData pageData) {
        fragment.getLoader().loadMore(pageData);
    }

    @Override
    public void showLoadMoreFailed(PageData pageData, String msg) {
        super.showLoadMoreFailed(pageData, msg);
    }

    @Override
    public void showLoadMoreData(Object dataList) {
        // Later pages need the adapter created in showData. Without it, or without the loader, the
        // page is not shown.
        if (fragment.adapter == null || fragment.getLoader() == null)
            return;
        fragment.adapter.setData(fragment.getLoader().getData(fragment.getLoader().getPrimaryKey()));
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String content) {
        // The exact error text NO DATA shows the fragment's empty view instead of the base error
        // display.
        if (content.equals("NO DATA"))
            fragment.getEmptyView().setVisibility(View.VISIBLE);
        else
            super.showError(content);
    }

    @Override
    public void showData(Object dataList) {
        if (fragment.getActivity() == null || fragment.getLoader() == null)
            return;
        // Each first load builds a new adapter, which replaces the earlier rows and listener.
        fragment.adapter = new OrdersItemAdapter(fragment.getActivity());
        fragment.adapter.setData(fragment.getLoader().getData(fragment.getLoader().getPrimaryKey()));
        fragment.adapter.setListener(fragment.createAdapter());
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public View getContentView() {
        return fragment.getRootView();
    }

    @Override
    public void reload() {
        fragment.getLoader().loadFirst();
    }
}
