/*
 * Contract for a one-shot action that reports success or a failure reason.
 */
package unnamed;

public interface ActionCallback {

	void onSuccess();

	void onFailure(String reason);
	
}
