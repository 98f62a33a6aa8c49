/*
 * Connects the pull-to-refresh goods list to the category fragment. First loads, refreshes and
 * extra pages all pass their data to the fragment, while retries and reloads go back to its goods
 * loader.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class CategoryListHandler extends PullToRefreshListPresenter {
	
	final CategoryFragment fragment;
	
	public CategoryListHandler(CategoryFragment fragment, PullToRefreshListView listView) {
		super(listView);
		this.fragment = fragment;
	}

	@Override
	public void retryLoadMore(PageData page) {
		CategoryFragment.getGoodsLoader(fragment).loadMore(page);
	}

	@Override
	public void showRefreshData(Object data) {
		// getActivity() returns null once the fragment is detached, so results that arrive then
		// are dropped instead of touching views.
		if (fragment.getActivity() != null) {
			CategoryFragment.onDataLoaded(fragment, data);
		}
	}

	@Override
	public void showData(Object data) {
		if (fragment.getActivity() != null) {
			CategoryFragment.onDataLoaded(fragment, data);
		}
	}

	@Override
	public void showLoadMoreData(Object data) {
		if (fragment.getActivity() != null) {
			// The list adapter is set up before the page's data is applied, a step the refresh and
			// first-load paths skip.
			CategoryFragment.invokeSetupListAdapter(fragment);
			CategoryFragment.onDataLoaded(fragment, data);
		}
	}

	@Override
	public View getContentView() {
		return CategoryFragment.getRootView(fragment);
	}

	@Override
	public void reload() {
		// A reload restarts the loader rather than retrying a single page.
		CategoryFragment.invokeRefreshLoader(fragment);
        
	}

}
