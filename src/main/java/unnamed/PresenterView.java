/*
 * Base view contract DataPresenter drives: visibility, data display and error reporting.
 */
package unnamed;

public interface PresenterView {

	public void onLoadFailed(String errorMsg);

	public void showError(String message);

	public void show();

	public void hide();

	public void showData(Object data);
}
