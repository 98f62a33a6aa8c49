package unnamed;

/**
 * Work run off the main thread by RequestDispatcher. A task that calls showError fails with
 * that message.
 */
public abstract class BackgroundTask {

	private String errorMessage;

	protected abstract Object doInBackground();

	protected void showError(String message) {
		this.errorMessage = message;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
