/*
 * Click handler for the error overlay; retrying means calling the owning presenter's reload().
 */
package unnamed;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {

	final BaseLoadingPresenter owner;
	
	ErrorRetryListener(BaseLoadingPresenter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.reload();
	}

}
