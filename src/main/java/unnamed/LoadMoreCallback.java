/*
 * Ends a load-more when a view exists: on success the view appends list-key data, on failure the
 * presenter handles it; either way the PageData is reset and the busy flag cleared.
 */
package unnamed;

class LoadMoreCallback implements ListCallback {

	final DataPresenter owner;
	final PageData callback;
	
	LoadMoreCallback(DataPresenter owner, PageData callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		if (owner.view != null) {
			((LoadMoreView) owner.view).showLoadMoreData(owner.getData(owner.getListKey()));
			callback.reset();
			owner.pendingCallback = null;
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		if (owner.view != null) {
			owner.handleLoadFailure(errorMsg, callback);
			owner.view.onLoadFailed(errorMsg);
			callback.reset();
			owner.pendingCallback = null;
		}
	}

}
