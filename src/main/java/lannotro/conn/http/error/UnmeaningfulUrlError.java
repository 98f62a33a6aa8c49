/*
 * TinyError subclass offering a no-argument constructor and one that forwards a detail message to
 * TinyError.
 */
package lannotro.conn.http.error;

import lannotro.conn.http.TinyError;

public class UnmeaningfulUrlError extends TinyError {
    public UnmeaningfulUrlError() {
    }

    public UnmeaningfulUrlError(String detailMessage) {
        super(detailMessage);
    }
}
