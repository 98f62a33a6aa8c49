package unnamed;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

	/**
	 * <p>Prepares for the next retry by applying a backoff to the timeout.</p>
	 * @param e The error thrown by the last request.
	 * @throws HttpException In the event that the retry could not be performed (for any reason); thereby indicting failure.
	 */
	void retry(HttpException e) throws HttpException;
}
