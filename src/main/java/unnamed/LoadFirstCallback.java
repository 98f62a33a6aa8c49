/*
 * Ends a first load: on success it reveals the content and passes primary-key data to showData; on
 * failure it reports and shows the error.
 */
package unnamed;

class LoadFirstCallback implements ListCallback {

	final DataPresenter owner;
	
	LoadFirstCallback(DataPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		if (owner.view != null) {
			owner.view.show();
			owner.view.showData(owner.getData(owner.getPrimaryKey()));
			owner.pendingCallback = null;
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		if (owner.view != null) {
			owner.view.onLoadFailed(errorMsg);
			owner.view.showError(errorMsg);
			owner.pendingCallback = null;
		}
	}

}
