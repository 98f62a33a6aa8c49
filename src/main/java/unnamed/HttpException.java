package unnamed;

/**
 * Thrown when a request fails: no connection, a timeout or an error status.
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
