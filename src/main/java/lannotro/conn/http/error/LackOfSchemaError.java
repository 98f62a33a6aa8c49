/*
 * TinyError subclass with a no-argument constructor and one that passes a detail message up to
 * TinyError.
 */
package lannotro.conn.http.error;

import lannotro.conn.http.TinyError;

public class LackOfSchemaError extends TinyError {
    public LackOfSchemaError() {
    }

    public LackOfSchemaError(String detailMessage) {
        super(detailMessage);
    }
}
