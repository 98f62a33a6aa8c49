/*
 * Package-visible holder of request settings that HttpRequest's constructor reads. Fields left
 * null or zero make the request keep its defaults; only url and method are set through the
 * constructors.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class HttpRequestBuilder {
	String url;
	HttpMethod method;
	int connectTimeout;
	int readTimeout;
	Encoding charset;
	RetryPolicy retryPolicy;
	int bufferSize;
	int maxRetries;
	Map<String, String> headers;
	List<RequestParam> params;

	public HttpRequestBuilder(HttpMethod method, String url) {
		this.url = url;
		this.method = method;
	}

	public HttpRequestBuilder(String url) {
		this(HttpRequest.DEFAULT_METHOD, url);
	}

	public HttpRequest build() {
		return new HttpRequest(this);
	}
}
