/*
 * Forwards scroll-state changes to its ScrollListPresenter and decides whether a load-more may
 * start; every refused case resets the PageData so it can fire again.
 */
package unnamed;

class ListScrollListener extends PageData {

	final ScrollListPresenter owner;
	
	ListScrollListener(ScrollListPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		owner.onScrollStateChanged(scrollState);
	}

	@Override
	public void loadMoreIfNeeded(PageData callback) {
		if (owner.presenter != null) {
			// Checked first: no network reports a failure even when no pages remain.
			if (!AppUtil.isNetworkAvailable()) {
				callback.reset();
				owner.presenter.showNoNetwork(callback);
			} else if (!owner.presenter.hasMore()) {
				callback.reset();
			} else if (owner.presenter.isLoading()) {
				callback.reset();
			} else {
				owner.presenter.loadMore(callback);
			}
		}
	}

	@Override
	public boolean hasAdapter() {
		return owner.listView.getAdapter() != null;
	}

}
