/*
 * Callbacks that receive a response's start, its progress and its data chunks.
 */
package lannotro.conn.http;

public interface ContentHandler {
    public void onStart(int status, long contentLength);
    public boolean onProgress(long current, long total);
    public boolean onData(byte[] buffer, int offset, int readed);
}
