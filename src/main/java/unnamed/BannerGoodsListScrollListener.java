/*
 * Shows the fragment's scroll-to-top view once the scroll state passed in exceeds 5 and hides it
 * otherwise; it does nothing when the fragment has no such view.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class BannerGoodsListScrollListener extends PullToRefreshScrollPresenter {
	final BannerGoodsListFragment fragment;

	public BannerGoodsListScrollListener(BannerGoodsListFragment bannerGoodsListFragment, PullToRefreshListView listView, DataPresenter dataPresenter) {
		super(listView, dataPresenter);
		fragment = bannerGoodsListFragment;

	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		if (BannerGoodsListFragment.getScrollTopView(fragment) != null) {
			// For example, 6 shows the view and 5 hides it; the home screen uses 2 instead.
			if (scrollState > 5) {
				BannerGoodsListFragment.getScrollTopView(fragment).setVisibility(View.VISIBLE);
			} else {
				BannerGoodsListFragment.getScrollTopView(fragment).setVisibility(View.GONE);
			}
		}
	}
}
