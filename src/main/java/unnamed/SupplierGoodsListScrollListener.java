/*
 * Shows SupplierGoodsListFragment's scroll-to-top view once the scroll state passed in exceeds 5
 * and hides it otherwise; it does nothing when the fragment has no such view.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class SupplierGoodsListScrollListener extends PullToRefreshScrollPresenter {
	final SupplierGoodsListFragment fragment;

	public SupplierGoodsListScrollListener(SupplierGoodsListFragment supplierGoodsListFragment, PullToRefreshListView listView, DataPresenter dataPresenter) {
		super(listView, dataPresenter);
		fragment = supplierGoodsListFragment;

	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		if (SupplierGoodsListFragment.getScrollTopView(fragment) != null) {
			// For example, 6 shows the view and 5 hides it; the home screen uses 2 instead.
			if (scrollState > 5) {
				SupplierGoodsListFragment.getScrollTopView(fragment).setVisibility(View.VISIBLE);
			} else {
				SupplierGoodsListFragment.getScrollTopView(fragment).setVisibility(View.GONE);
			}
		}
	}
}
