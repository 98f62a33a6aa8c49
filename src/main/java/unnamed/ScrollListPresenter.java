/*
 * Links a ListView to a DataPresenter by installing a ListScrollListener that turns scrolling into
 * load-more calls; reloadFirstPage starts a first load and release resets the listener's PageData.
 */
package unnamed;

import android.widget.ListView;

/**
 * 滚动列表分页加载控制器
 */
public abstract class ScrollListPresenter {

	protected DataPresenter presenter;
	ListView listView;
	private PageData scrollListener;

	public ScrollListPresenter(ListView listView, DataPresenter presenter) {
		super();
		this.listView = listView;
		this.presenter = presenter;
		initScrollListener();
	}

	private void initScrollListener() {
		scrollListener = new ListScrollListener(this);
		listView.setOnScrollListener(scrollListener);
	}
	
	public void reloadFirstPage() {
		if (presenter != null) {
			presenter.loadFirst();
		}
	}

	public abstract void onScrollStateChanged(int scrollState);
	
	public void release() {
		scrollListener.reset();
	}

}
