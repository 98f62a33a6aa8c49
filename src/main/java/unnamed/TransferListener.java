/*
 * Receives transfer progress with the transfer direction and the current and maximum amounts.
 */
package unnamed;

public interface TransferListener {

	public void onProgress(TransferType type, long current, long max);
}
