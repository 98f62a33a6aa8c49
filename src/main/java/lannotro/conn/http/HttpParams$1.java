package lannotro.conn.http;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class HttpParams$1 {}
