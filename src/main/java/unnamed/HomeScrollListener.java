/*
 * Shows HomeFragment's scroll-to-top view when the scroll state value exceeds 2 and hides it
 * otherwise; nothing is done when the view is null.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.home.HomeFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class HomeScrollListener extends PullToRefreshScrollPresenter {

	final HomeFragment fragment;

	public HomeScrollListener(HomeFragment homeFragment, PullToRefreshListView listView, DataPresenter dataPresenter) {
		super(listView, dataPresenter);
		fragment = homeFragment;
	}


	@Override
	public void onScrollStateChanged(int scrollState) {
		if (HomeFragment.getScrollTopView(fragment) != null) {
			// The threshold here is 2, where the list screens use 5, so a value of 3 already shows
			// the view.
			if (scrollState > 2) {
				HomeFragment.getScrollTopView(fragment).setVisibility(View.VISIBLE);
			} else {
				HomeFragment.getScrollTopView(fragment).setVisibility(View.GONE);
			}
		}
	}
}
