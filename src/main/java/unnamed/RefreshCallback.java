/*
 * Ends a pull refresh when a view exists: it stops the refresh indicator, then passes primary-key
 * data to showRefreshData or shows the error, and clears the busy flag.
 */
package unnamed;

class RefreshCallback implements ListCallback {

	final DataPresenter owner;
	
	RefreshCallback(DataPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		if (owner.view != null) {
			((RefreshView) owner.view).completeRefresh();
			((RefreshView) owner.view).showRefreshData(owner.getData(owner.getPrimaryKey()));
			owner.pendingCallback = null;
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		if (owner.view != null) {
			((RefreshView) owner.view).completeRefresh();
			owner.view.onLoadFailed(errorMsg);
			owner.view.showError(errorMsg);
			owner.pendingCallback = null;
		}
	}

}
