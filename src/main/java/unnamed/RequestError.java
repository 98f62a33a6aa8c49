package unnamed;

/**
 * The failure a RequestListener2 is told about.
 */
public class RequestError {

	public final String message;

	public RequestError(String message) {
		this.message = message;
	}
}
