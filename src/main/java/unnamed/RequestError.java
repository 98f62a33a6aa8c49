package unnamed;

/**
 * The failure a BackgroundTaskListener is told about.
 */
public class RequestError {

	public final String message;

	public RequestError(String message) {
		this.message = message;
	}
}
