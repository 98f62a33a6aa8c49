/*
 * Contract for paged views: footer loading state, appending new data, reporting a failed page and
 * retrying with its PageData.
 */
package unnamed;

/** 加载更多视图 */
public interface LoadMoreView extends PresenterView {

	/**
	 * 显示加载中
	 */
	public void showLoading();
	
	public void showLoadMoreData(Object data);
	
	public void showLoadMoreFailed(PageData callback, String errorMsg);
	
	public void retryLoadMore(PageData pageData);
	
}
