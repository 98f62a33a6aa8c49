/*
 * Contract for a detail load that reports success or a failure reason.
 */
package unnamed;

public interface DetailCallback {

	void onSuccess();
	
	void onFailure(String reason);
	
}
