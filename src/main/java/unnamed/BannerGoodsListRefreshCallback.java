/*
 * Connects a pull-to-refresh list presenter to BannerGoodsListFragment. Initial, load-more and
 * refreshed data all go to the fragment's onGoodsLoaded, and retry, reload and the content view
 * are taken from the fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class BannerGoodsListRefreshCallback extends PullToRefreshListPresenter {
	final BannerGoodsListFragment fragment;

	public BannerGoodsListRefreshCallback(BannerGoodsListFragment bannerGoodsListFragment, PullToRefreshListView listView) {
		super(listView);
		fragment = bannerGoodsListFragment;
	}

	@Override
	public void retryLoadMore(PageData page) {
		// Retries with the same PageData that failed.
		BannerGoodsListFragment.getGoodsLoader(fragment).loadPage(page);
	}

	@Override
	public void showLoadMoreData(Object data) {
		// Results that arrive after the fragment has left its activity are dropped.
		if (fragment.getActivity() != null) {
			BannerGoodsListFragment.onGoodsLoaded(fragment, data);
		}
	}

	@Override
	public void showData(Object data) {
		if (fragment.getActivity() != null) {
			BannerGoodsListFragment.onGoodsLoaded(fragment, data);
		}
	}

	@Override
	public void showRefreshData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Unlike showData and showLoadMoreData, a refresh runs setupAdapter first and only then
		// passes the data on.
		BannerGoodsListFragment.setupAdapter(fragment);
		BannerGoodsListFragment.onGoodsLoaded(fragment, obj);
	}

	@Override
	public View getContentView() {
		return BannerGoodsListFragment.getContentView(fragment);
	}

	@Override
	public void reload() {
		BannerGoodsListFragment.refreshGoods(fragment);
	}
}
