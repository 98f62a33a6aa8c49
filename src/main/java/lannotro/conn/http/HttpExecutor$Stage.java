/*
 * Tells a progress listener whether the transfer is an upload or a download.
 */
package lannotro.conn.http;

public enum HttpExecutor$Stage {
    UPLOAD, DOWNLOAD
}
