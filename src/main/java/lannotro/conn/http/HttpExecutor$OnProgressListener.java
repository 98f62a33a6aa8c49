/*
 * Receives transfer progress for a stage, either upload or download.
 */
package lannotro.conn.http;

public interface HttpExecutor$OnProgressListener {
    public void onProgress(HttpExecutor$Stage stage, long total, long current);
}
