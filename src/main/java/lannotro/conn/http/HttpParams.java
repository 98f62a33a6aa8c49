/*
 * Holds final request settings built from a builder. Field initializers set the defaults first:
 * GET, UTF-8, 8000 ms timeouts, a 4096 buffer and empty headers and params. The constructor then
 * overrides each default only when the builder value is set, meaning non-null or positive. It
 * normalizes the URL, folds GET parameters into the query string, and flags whether any parameter
 * is byte[], InputStream or File data.
 */
package lannotro.conn.http;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {
    static final Method DEFAULT_METHOD = Method.GET;
    private static final Encoding DEFAULT_ENCODING = Encoding.UTF8;

    HttpParams(HttpParams$Builder builder) {
        url = builder.url;
        if (url.indexOf("http") != 0) {
            url = "http://" + url;
        }
        // The method must be settled before appendQueryParams runs, because that call checks for
        // GET.
        if (builder.method != null) {
            this.method = builder.method;
        }
        if (builder.encoding != null) {
            this.encoding = builder.encoding;
        }
        // A zero or negative timeout is ignored and the 8000 ms default stays.
        if (builder.connectTimeout > 0) {
            this.connectTimeout = builder.connectTimeout;
        }
        if (builder.readTimeout > 0) {
            this.readTimeout = builder.readTimeout;
        }
        // Each instance without a policy gets its own DefaultRetryPolicy, so retry counts are not
        // shared between requests.
        if (builder.retryPolicy == null) {
            this.retryPolicy = new DefaultRetryPolicy();
        } else {
            this.retryPolicy = builder.retryPolicy;
        }
        if (builder.bufferSize > 0) {
            this.bufferSize = builder.bufferSize;
        }
        if (builder.extra > 0) {
            this.extra = builder.extra;
        }
        if (builder.headers != null) {
            // Entries are copied into this object's own map, so later changes to the builder's map
            // do not reach it.
            headers.putAll(builder.headers);
        }
        if (builder.params != null) {
            params.addAll(builder.params);
            appendQueryParams();
            for (HttpParams$NameValue param : params) {
                // The scan stops at the first stream-like value.
                if (param.value instanceof byte[] || param.value instanceof InputStream || param.value instanceof File) {
                    hasStream = true;
                    break;
                }
            }
        }
    }

    private void appendQueryParams() {
        // Only GET moves parameters into the URL; for other methods the URL is left as is.
        if (method == Method.GET && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            char separator = url.indexOf('?') < 0 ? '?' : '&';
            for (HttpParams$NameValue param : params) {
                // Names and values go in through their string form, exactly as given.
                builder.append(separator).append(param.name).append("=").append(param.value);
                separator = '&';
            }
            url = url + builder.toString();
        }
    }

    public final String getUrl() {
        return url;
    }

    public final Method getMethod() {
        return method;
    }

    public final int getConnectTimeout() {
        return connectTimeout;
    }

    public final int getReadTimeout() {
        return readTimeout;
    }

    public final Encoding getEncoding() {
        return encoding;
    }

    public final RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public final int getBufferSize() {
        return bufferSize;
    }

    public final int getExtra() {
        return extra;
    }

    public final Map<String, String> getHeaders() {
        return headers;
    }

    public final List<HttpParams$NameValue> getParams() {
        return params;
    }

    private String url;
    private Method method = DEFAULT_METHOD;
    private int connectTimeout = 8 * 1000;
    private int readTimeout = 8 * 1000;
    private Encoding encoding = DEFAULT_ENCODING;
    private RetryPolicy retryPolicy;
    private int bufferSize = 4096;
    private int extra = 0;

    private Map<String, String> headers = new HashMap<String, String>();
    private List<HttpParams$NameValue> params = new ArrayList<>();
    private boolean hasStream = false;
}
