/*
 * Receives the outcome of a red point request; RedPointUpdateListener passes a null message on
 * success and the failure message otherwise.
 */
package unnamed;

public interface RedPointResultListener {
    void onResult(boolean success, String message);
}
