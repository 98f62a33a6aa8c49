package unnamed;

/**
 * Outcome of an account request: success, or failure with the server's message (may be null).
 */
public interface ResultCallback {

    void onResult(boolean success, String message);
}
