/*
 * HTTP client contract: set the request and an optional progress listener, then call execute to
 * get the response.
 */
package unnamed;

public interface Transport {
	void setRequest(HttpRequest request);

	HttpResponse execute() throws HttpException;

	void setProgressListener(TransferListener listener);
}
