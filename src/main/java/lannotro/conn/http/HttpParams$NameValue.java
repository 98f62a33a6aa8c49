package lannotro.conn.http;

/**
 * value may be any object; byte[], InputStream or File set hasStream in HttpParams.
 */
public class HttpParams$NameValue {
    String name;
    Object value;

    public HttpParams$NameValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
