/*
 * Receives the outcome of a contact request; ContactFetchListener passes a null error on success
 * and the failure message otherwise.
 */
package unnamed;

public interface ContactResultListener {
    void onResult(boolean success, String error);
}
