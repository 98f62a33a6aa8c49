/*
 * Called after a failed attempt: returning allows another try, throwing ends the retries.
 */
package lannotro.conn.http;

/**
 * http请求重试策略
 */
public interface RetryPolicy {
    public void retry(TinyError error) throws TinyError;
}
