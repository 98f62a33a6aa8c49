/*
 * Base for screens with a loading overlay: hide() hides the ListView and shows a LoadingStateView
 * over getContentView(), show() restores the list and removes the overlay, and showError turns the
 * overlay into a message whose click calls reload(). The overlay is created on first need and
 * discarded on show, so each hide after a show attaches a new one.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public abstract class BaseLoadingPresenter implements PresenterView {

	private LoadingStateView statusView;
	private ViewGroup container;
	/**
	 * Only read when an overlay is attached, so a change applies from the next hide().
	 */
	private int layoutId = 0;
	private ListView listView;
	
	public BaseLoadingPresenter() {
	}
	
	public BaseLoadingPresenter(ListView listView) {
		super();
		this.listView = listView;
	}

	public abstract View getContentView();
	
	private void attachStatusView() {
		if (statusView == null) {
			// Read here, not in the constructor, where subclasses' fields are not yet set.
			container = (ViewGroup) getContentView();
			statusView = LoadingStateView.attachTo(container, layoutId);
		}
		statusView.showLoading();
	}

	private void detachStatusView() {
		if (statusView != null) {
			statusView.hideLoading();
			statusView = null;
		}
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}
	
	public abstract void reload(); 
	
	@Override
	public void onLoadFailed(String errorMsg) {
		
	}

	@Override
	public void showError(String message) {
		if (statusView != null) {
			statusView.showStatus(message, new ErrorRetryListener(this));
		}
	}

	@Override
	public void hide() {
		if(listView != null){
			listView.setVisibility(View.GONE);
		}
		attachStatusView();
	}

	@Override
	public void show() {
		if(listView != null){
			listView.setVisibility(View.VISIBLE);
		}
		detachStatusView();
	}
}
