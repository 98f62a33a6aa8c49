/*
 * Contract for receiving a transfer's status changes, continuation checks and data blocks.
 */
package unnamed;

public interface DataSink {
	public void onStatusChanged(int statusCode, long position);

	public boolean shouldContinue(long position, long blockSize);

	public boolean onData(byte[] block, int offset, int len);
}
