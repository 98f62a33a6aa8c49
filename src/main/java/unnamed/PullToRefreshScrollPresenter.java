/*
 * Scroll presenter for a PullToRefreshListView: the superclass listens to the inner ListView, and
 * this class adds a PullRefreshListener so pulling down starts a refresh.
 */
package unnamed;

import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

/**
 * 可下拉刷新的滚动列表分页加载控制器
 */
public abstract class PullToRefreshScrollPresenter extends ScrollListPresenter {

	private PullToRefreshListView refreshView;

	public PullToRefreshScrollPresenter(PullToRefreshListView refreshView, DataPresenter presenter) {
		super(refreshView.getRefreshableView(), presenter);
		this.refreshView = refreshView;
		initRefreshListener();
	}

	private void initRefreshListener() {
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
	}
	
}
