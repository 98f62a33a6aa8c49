/*
 * HTTP verbs a request may use; AbsHttpClient treats POST and PUT as sending a body.
 */
package lannotro.conn.http;

public enum Method {
        GET, POST, PUT, DELETE,
    }
