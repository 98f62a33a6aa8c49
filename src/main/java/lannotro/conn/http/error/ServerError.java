/*
 * TinyError subclass that adds no members, keeping only its implicit no-argument constructor.
 */
package lannotro.conn.http.error;

import lannotro.conn.http.TinyError;

public class ServerError extends TinyError {
}
