/*
 * Pull-to-refresh view contract: end the indicator and show refreshed data.
 */
package unnamed;

public interface RefreshView extends PresenterView {

	/**
	 * 完成刷新
	 */
	public void completeRefresh();
	
	public void showRefreshData(Object data);
	
}
