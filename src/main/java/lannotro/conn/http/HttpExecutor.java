/*
 * Contract for running a configured HTTP request and returning its result.
 */
package lannotro.conn.http;

public interface HttpExecutor {
    public HttpResult execute();

    public void setProgressListener(HttpExecutor$OnProgressListener listener);

    public void setParams(HttpParams params);
}
