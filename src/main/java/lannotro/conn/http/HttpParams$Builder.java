/*
 * Collects request settings in package-private fields that the HttpParams constructor reads
 * directly. Its public methods set only the URL, the method and the parameters. Any field left at
 * zero or null lets HttpParams keep its own default.
 */
package lannotro.conn.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpParams$Builder {
    public HttpParams$Builder(String url) {
        // Without an explicit method, the request uses HttpParams.DEFAULT_METHOD, which is GET.
        this(HttpParams.DEFAULT_METHOD, url);
    }

    public HttpParams$Builder(Method method, String url) {
        this.url = url;
        this.method = method;
    }

    public HttpParams$Builder addParam(String name, Object value) {
        // The list is created on the first call, so params stays null when none were added, and
        // HttpParams checks for that.
        if (params == null) {
            params = new ArrayList<>();
        }
        // Names are not deduplicated, so adding the same name twice yields two entries.
        this.params.add(new HttpParams$NameValue(name, value));
        return this;
    }
    public HttpParams build() {
        return new HttpParams(this);
    }

    String url;
    Method method;
    int connectTimeout;
    int readTimeout;
    Encoding encoding;
    RetryPolicy retryPolicy;
    int bufferSize;
    int extra;
    Map<String, String> headers;
    List<HttpParams$NameValue> params;
}
