package unnamed;

/** HTTP Methods. */
public enum HttpMethod {
	/**
	 * Request methods; HttpRequest defaults to GET.
	 */
	GET, POST, PUT, DELETE;
}
