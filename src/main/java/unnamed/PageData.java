/*
 * Scroll listener that drives load-more. When the last row comes into view, a list with an adapter
 * that may load more and is not already loading sets loading and calls loadMore once. The flag
 * blocks further calls until finishLoading, reset or setLoading(false) clears it, and
 * setCanLoadMore(false) stops loads.
 */
package unnamed;

import android.widget.AbsListView;

/** Load-more scroll listener: asks loadMore once the last row shows, until finishLoading/reset. */
public abstract class PageData implements AbsListView.OnScrollListener {

	private boolean loading;
	private boolean canLoadMore = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The scroll-to-top toggles read the first visible row.
		onScrollState(view.getFirstVisiblePosition());
	}

	public void onScrollState(int scrollState) {
		onScrollStateChanged(scrollState);
	}

	public void onScrollStateChanged(int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first 10, visible 5 and total 15 give 15 >= 15, so a load starts. An empty
		// list, with total 0, never triggers one.
		if (hasAdapter() && canLoadMore && !loading && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			loadMore(this);
		}
	}

	public void loadMore(PageData pageData) {
		loadMoreIfNeeded(pageData);
	}

	public void loadMoreIfNeeded(PageData pageData) {
	}

	public abstract boolean hasAdapter();

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void finishLoading() {
		loading = false;
	}

	public void reset() {
		loading = false;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
	}
}
