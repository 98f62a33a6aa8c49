/*
 * Footer retry click: marks the PageData as loading when one is given, then asks the footer
 * controller to retry the load-more with it.
 */
package unnamed;

import android.view.View;

class LoadMoreRetryListener implements View.OnClickListener {

	final ListFooterController owner;
	final PageData callback;
	
	LoadMoreRetryListener(ListFooterController owner, PageData callback) {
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
