/*
 * Contract for a list load that reports success or a failure reason.
 */
package unnamed;

public interface ListCallback {

	void onSuccess();
	
	void onFailure(String reason);
	
}
