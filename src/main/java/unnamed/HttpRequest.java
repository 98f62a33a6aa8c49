/*
 * Describes one HTTP request built from an HttpRequestBuilder. The constructor copies builder
 * values, keeps the defaults for null or non-positive ones, and derives the final URL. For GET
 * requests the parameters are URL-encoded into the query string. The request is flagged multipart
 * when any parameter value is a byte array, stream or file. Getters expose the result to a
 * transport.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRequest {
	private String url;
	private HttpMethod method = HttpMethod.GET;
	private int connectTimeout = 8000;
	private int readTimeout = 8000;
	private Encoding charset = DEFAULT_CHARSET;
	private int bufferSize = 4096;
	private int maxRetries = 0;
	private Map<String, String> headers = new HashMap<String, String>();
	private List<RequestParam> params = new ArrayList<RequestParam>();
	private RetryPolicy retryPolicy;

	static final HttpMethod DEFAULT_METHOD = HttpMethod.GET;
	private static final Encoding DEFAULT_CHARSET = Encoding.UTF8;
	private boolean isMultipart = false;

	HttpRequest(HttpRequestBuilder builder) {
		// url不能为空
		this.url = builder.url;
		if (!url.startsWith("http")) {
			this.url = "http://" + this.url;
		}
		// 以下属性可选
		if (builder.method != null) {
			this.method = builder.method;
		}
		if (builder.charset != null) {
			this.charset = builder.charset;
		}
		// A zero or negative timeout, buffer size or retry count from the builder means unset, and
		// the defaults above are kept.
		if (builder.connectTimeout > 0) {
			this.connectTimeout = builder.connectTimeout;
		}
		if (builder.readTimeout > 0) {
			this.readTimeout = builder.readTimeout;
		}
		// Each request gets its own DefaultRetryPolicy, because that policy keeps a mutable retry
		// count and timeout.
		if(builder.retryPolicy == null){
			this.retryPolicy = new DefaultRetryPolicy();
		} else {
			this.retryPolicy = builder.retryPolicy;
		}
		if (builder.bufferSize > 0) {
			this.bufferSize = builder.bufferSize;
		}
		if (builder.maxRetries > 0) {
			this.maxRetries = builder.maxRetries;
		}
		if (builder.headers != null) {
			headers.putAll(builder.headers);
		}
		if (builder.params != null) {
			// Params are copied before appendParams runs, because it reads this.params and
			// this.method, and both must already be set.
			this.params.addAll(builder.params);
			appendParams();

			// The scan stops at the first file, stream or byte-array value; it only sets the flag,
			// and every param stays in the list.
			for (RequestParam p : this.params) {
				if (p.value instanceof byte[] || p.value instanceof InputStream || p.value instanceof File) {
					this.isMultipart = true;
					break;
				}
			}
		}

	}

	/**
	 * Only GET requests get their params in the URL; for other methods the URL is left untouched.
	 */
	private void appendParams() {
		if (this.method == HttpMethod.GET && !this.params.isEmpty()) {
			StringBuilder buffer = new StringBuilder();
			// Starts with '?' unless the URL already has a query, so "a?x=1" plus param y=2
			// becomes "a?x=1&y=2"; every later param uses '&'.
			char sep = this.url.indexOf('?') < 0 ? '?' : '&';
			for (RequestParam rp : params) {
				// String.valueOf turns a null name or value into the text "null" rather than
				// throwing.
				buffer.append(sep).append(encodeParam(String.valueOf(rp.name))).append("=")
						.append(encodeParam(String.valueOf(rp.value)));
				sep = '&';
			}

			this.url += buffer.toString();
		}
	}

	/**
	 * UTF-8 is a standard charset that every Java platform provides, so the checked exception is
	 * rethrown unchecked rather than declared.
	 */
	private static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public final String getUrl() {
		return this.url;
	}

	public final HttpMethod getMethod() {
		return this.method;
	}

	public final int getConnectTimeout() {
		return connectTimeout;
	}

	public final int getReadTimeout() {
		return readTimeout;
	}

	public final Encoding getCharset() {
		return charset;
	}


	public final RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	public final int getBufferSize() {
		return bufferSize;
	}

	public final int getMaxRetries() {
		return maxRetries;
	}

	public final Map<String, String> getHeaders() {
		return headers;
	}

	public final List<RequestParam> getParams() {
		return params;
	}
}
