/*
 * Callbacks for an update check's start, its error message and its completion.
 */
package unnamed;

public interface UpdateListener {

    public void onStart();

    public void onError(String message);

    public void onComplete();
}
