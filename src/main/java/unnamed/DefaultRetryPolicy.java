package unnamed;

/**
 * Default retry policy for requests.
 * 重取策略类
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/** 当前重取次数. */
	private int retryCount;

	/** 请求超时时间. */
	private int timeoutMs;

	/** 最大重取次数 */
	private final int maxRetryCount;

	/** 超时时间乘数 */
	private final float backoffMultiplier;



	/**
	 * Constructs a new retry policy using the default timeouts.
	 */
	public DefaultRetryPolicy() {
		// Defaults are a 2500 ms timeout, one retry and a multiplier of 1.0, which doubles the
		// timeout on each retry.
		this(2500, 1, 1.0F);
	}

	/**
	 * Constructs a new retry policy.
	 * @param timeoutMs The timeout for the request
	 * @param maxRetryCount The maximum number of retries
	 * @param backoffMultiplier Backoff multiplier for the policy
	 */
	public DefaultRetryPolicy(int timeoutMs, int maxRetryCount, float backoffMultiplier) {
		this.timeoutMs = timeoutMs;
		this.maxRetryCount = maxRetryCount;
		this.backoffMultiplier = backoffMultiplier;
	}


	/**
	 * Prepares for another retry based on the result of the last attempted request.<br>
	 * Implement to modify this retry policy.
	 * @throws HttpException the given error, once no retries are left
	 */
	@Override
	public void retry(HttpException e) throws HttpException {
		retryCount++;
		// The timeout grows by timeout*multiplier; with 1.0 it goes 2500, 5000, 10000.
		timeoutMs += (timeoutMs * backoffMultiplier);
		if (!canRetry()) {
			throw e;
		}
	}

	/**
	 * @return True if this policy can retry or false otherwise.
	 */
	protected boolean canRetry() {
		// Uses <=, so with maxRetryCount 1 the first retry is allowed and the second rethrows.
		return retryCount <= maxRetryCount;
	}

}
