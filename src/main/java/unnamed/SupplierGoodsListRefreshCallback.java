/*
 * Connects a pull-to-refresh list presenter to SupplierGoodsListFragment. Initial, load-more and
 * refreshed data all go to the fragment's onGoodsLoaded, and retry, reload and the content view
 * are taken from the fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class SupplierGoodsListRefreshCallback extends PullToRefreshListPresenter {
	final SupplierGoodsListFragment fragment;

	public SupplierGoodsListRefreshCallback(SupplierGoodsListFragment supplierGoodsListFragment, PullToRefreshListView listView) {
		super(listView);
		fragment = supplierGoodsListFragment;
	}

	@Override
	public void retryLoadMore(PageData page) {
		// Retries with the same PageData that failed.
		SupplierGoodsListFragment.getGoodsLoader(fragment).loadPage(page);
	}

	@Override
	public void showLoadMoreData(Object data) {
		// Results that arrive after the fragment has left its activity are dropped.
		if (fragment.getActivity() != null) {
			SupplierGoodsListFragment.onGoodsLoaded(fragment, data);
		}
	}

	@Override
	public void showData(Object data) {
		if (fragment.getActivity() != null) {
			SupplierGoodsListFragment.onGoodsLoaded(fragment, data);
		}
	}

	@Override
	public void showRefreshData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Unlike showData and showLoadMoreData, a refresh runs setupAdapter first and only then
		// passes the data on.
		SupplierGoodsListFragment.setupAdapter(fragment);
		SupplierGoodsListFragment.onGoodsLoaded(fragment, obj);
	}

	@Override
	public View getContentView() {
		return SupplierGoodsListFragment.getContentView(fragment);
	}

	@Override
	public void reload() {
		SupplierGoodsListFragment.refreshGoods(fragment);
	}
}
