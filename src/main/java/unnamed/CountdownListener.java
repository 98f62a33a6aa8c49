/*
 * Callbacks for a countdown: each tick, the finish, and the success or failure of the request.
 */
package unnamed;

public interface CountdownListener {
    void onFinish();

    void onTick(int i);

    void onSuccess();

    void onFailure();
}
