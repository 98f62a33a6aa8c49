/*
 * Counts retries and grows the timeout on each one. retry rethrows the given error once the count
 * exceeds maxRetries.
 */
package lannotro.conn.http;

public class DefaultRetryPolicy implements RetryPolicy {
    private int retryCount;
    private int timeoutMs;
    private final int maxRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        // Defaults are 2500 ms, one retry and a multiplier of 1.0.
        this(2500, 1, 1.0f);
    }

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public void retry(TinyError error) throws TinyError {
        retryCount++;
        // The timeout grows by timeoutMs times the multiplier, so 1.0 doubles it: 2500 becomes
        // 5000.
        timeoutMs += (timeoutMs * backoffMultiplier);
        if (!canRetry()) {
            throw error;
        }
    }

    protected boolean canRetry() {
        // With maxRetries 1, the first retry passes (count 1) and the second throws (count 2).
        return retryCount <= maxRetries;
    }
}
