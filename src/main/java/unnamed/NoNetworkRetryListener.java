/*
 * Retry click set by showFirstLoadFailed: marks the PageData as loading when one is given, then
 * asks the footer to retry the load-more.
 */
package unnamed;

import android.view.View;

class NoNetworkRetryListener implements View.OnClickListener {

	final ListFooterController owner;
	final PageData callback;
	
	NoNetworkRetryListener(ListFooterController owner, PageData callback) {
		this.owner = owner;
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		if(callback != null){
			callback.setLoading(true);
		}
		owner.retryLoadMore(callback);
	}

}
