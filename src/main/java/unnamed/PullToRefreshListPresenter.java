/*
 * Footer controller for a PullToRefreshListView: the inner ListView gets the footer, show and hide
 * also toggle the whole widget, and completeRefresh ends the pull indicator, making it a
 * RefreshView that DataPresenter.refresh accepts.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

/**
 * 刷新加载控制器
 * 封装了加载更多底部提示条
 */
public abstract class PullToRefreshListPresenter extends ListFooterController implements RefreshView {
	
	private PullToRefreshListView refreshView;

	public PullToRefreshListPresenter(PullToRefreshListView refreshView) {
		super(refreshView.getRefreshableView());
		this.refreshView = refreshView;
		
	}
	
	@Override
	public void show() {
		super.show();
		refreshView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hide() {
		super.hide();
		refreshView.setVisibility(View.GONE);
	}
	
	/**
	 * 完成刷新
	 */
	@Override
	public void completeRefresh() {
		// Guarded so completion is only signalled while a refresh is showing.
		if (refreshView.isRefreshing()) {
			refreshView.onRefreshComplete();
		}
	}
}
