/*
 * Drives list loading for a PresenterView: refresh, loadFirst and loadMore store a result callback
 * in pendingCallback and pass it to the subclass's load(). That field is also the busy flag; the
 * callback clears it on success or failure. Data is read back from CacheManager by the subclass's
 * keys.
 */
package unnamed;

import com.zenravio.snacks.data.bean.group.BrandDetail;

import java.util.List;

/**
 * 列表分页加载控制器
 */
public abstract class DataPresenter {

	PresenterView view;
	ListCallback pendingCallback;

	public DataPresenter(PresenterView view) {
		this.view = view;
	}

	/** @return Model层数据キー */
	public abstract AddressOption getPrimaryKey();

	/** @return 数据读取 */
	public Object getData(AddressOption key) {
		return CacheManager.getInstance().get(key);
	}

	/**
	 * 刷新Model层数据,并通知View刷新列表,调用前可先显示刷新状态
	 */
	public void refresh() {

		// Refresh is only possible on a RefreshView, because RefreshCallback casts the view to
		// one.
		if (!(view instanceof RefreshView) || isLoading()) {
			return;
		}

		pendingCallback = new RefreshCallback(this);
		load(LoadType.REFRESH, pendingCallback);
	}

	/**
	 * 第一次获取列表数据,调用前可先显示加载状态. 会通知View重置视图和刷新显示全部List数据
	 */
	public void loadFirst() {
		if (isLoading() || view == null)
			return;

		view.hide();
		pendingCallback = new LoadFirstCallback(this);
		load(LoadType.LOAD_FIRST, pendingCallback);
	}

	/**
	 * 分页加载更多列表
	 */
	public void loadMore(PageData callback) {

		if (!(view instanceof LoadMoreView) || isLoading()) {
			return;
		}

		((LoadMoreView) view).showLoading();
		pendingCallback = new LoadMoreCallback(this, callback);
		load(LoadType.LOAD_MORE, pendingCallback);
	}

	public void loadPage(PageData callback) {
		loadMore(callback);
	}

	public synchronized boolean isLoading() {
		return pendingCallback != null;
	}

	/** 是否有更多 */
	public abstract boolean hasMore();

	// 处理列表加载失败
	void handleLoadFailure(String errorMsg, PageData callback) {
		((LoadMoreView) view).showLoadMoreFailed(callback, errorMsg);
		// The first-load failure footer is also shown when the cached list has two items or fewer,
		// e.g. a List of size 2 or a BrandDetail with 2 goodses; with 3 or more only the load-more
		// failure text remains. The view must be both a LoadMoreView and a ListFooterController
		// here.
		if (getData(getListKey()) != null
				&& getData(getListKey()) instanceof List) {
			if (((List<?>) (getData(getListKey()))).size() <= 2) {
				((ListFooterController) view).showFirstLoadFailed(callback,
						errorMsg);
			}
		} else if (getData(getListKey()) != null
				&& getData(getListKey()) instanceof BrandDetail) {
			if (((BrandDetail) getData(getListKey())).goodses.size() <= 2) {
				((ListFooterController) view).showFirstLoadFailed(callback,
						errorMsg);
			}
		}

		if (getData(getListKey()) == null) {
			((ListFooterController) view).showFirstLoadFailed(callback,
					errorMsg);
		}
	}

	// 列表数据的Key
	public abstract AddressOption getListKey();

	/**
	 * ListFooterController compares messages against this exact literal to offer a retry, so the
	 * copies must match.
	 */
	public void showNoNetwork(PageData callback) {
		((LoadMoreView) view).showLoadMoreFailed(callback,
				"\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
	}

	/**
	 * 按加载类型读取数据
	 */
	public abstract void load(LoadType loadType, ListCallback loadCallback);

}
