/*
 * Pull-down handler: unless the presenter is already loading, it resets the scroll listener's
 * PageData through release() and then starts a refresh.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener<ListView> {

	final PullToRefreshScrollPresenter owner;
	
	PullRefreshListener(PullToRefreshScrollPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.presenter != null && !owner.presenter.isLoading()) {
			owner.release();
			owner.presenter.refresh();
		}
	}

}
