/*
 * Connects a pull-to-refresh list presenter to HomeFragment. Initial and refreshed results are
 * treated as the page head and shown in the header, while load-more results are goods appended to
 * the list. Anything of another type is ignored.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.data.bean.group.HomePageHead;
import com.zenravio.snacks.view.module.home.HomeFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

public class HomeRefreshCallback extends PullToRefreshListPresenter {
	final HomeFragment fragment;

	public HomeRefreshCallback(HomeFragment homeFragment, PullToRefreshListView listView) {
		super(listView);
		fragment = homeFragment;
	}

	private void handleHeadData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Only a HomePageHead is stored and drawn; a goods list arriving here is dropped.
		if (obj != null && obj instanceof HomePageHead) {
			HomeFragment.setPageHead(fragment, (HomePageHead) obj);
			HomeFragment.refreshHeadView(fragment);
		}
	}

	@Override
	public void retryLoadMore(PageData page) {
		HomeFragment.getHomeLoader(fragment).loadPage(page);
	}

	@Override
	public void showLoadMoreData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (obj != null && obj instanceof List) {
			HomeFragment.addGoods(fragment, (List) obj);
			HomeFragment.refreshGoodsView(fragment);
		}
	}

	@Override
	public void showData(Object data) {
		handleHeadData(data);
	}

	@Override
	public void showRefreshData(Object data) {
		if (fragment.getActivity() == null) {
			return;
		}
		HomeFragment.setupAdapter(fragment);
		handleHeadData(data);
	}

	@Override
	public View getContentView() {
		// detachStatusView only casts the content view to ViewGroup; nothing is removed.
		return this.detachStatusView();
	}

	@Override
	public void reload() {
		// Refresh goes straight to the home loader rather than through a fragment helper.
		HomeFragment.getHomeLoader(fragment).refresh();
	}

	public ViewGroup detachStatusView() {
		return (ViewGroup) HomeFragment.getContentView(fragment);
	}
}
