/*
 * Checked exception for request failures, built from nothing, a message or a cause.
 */
package lannotro.conn.http;

public class TinyError extends Exception {

    public TinyError() {
    }

    public TinyError(String s) {
        super(s);
    }

    public TinyError(Throwable throwable) {
        super(throwable);
    }
}
