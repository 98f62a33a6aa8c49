/*
 * Name and value pair for a request; the value's type decides whether HttpRequest treats the
 * request as multipart.
 */
package unnamed;

public class RequestParam {
	String name;
	Object value;

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
