/*
 * Base listener that starts a 15-second timer when it is constructed. Unless cancelTimeout runs
 * first, the state becomes TIME_OUT and onError(null) is called.
 */
package unnamed;

import android.os.Handler;

public abstract class TimeoutLoader implements BackgroundTaskListener{
	
    public TimeoutLoader()
    {
        // Field initializers run before this body, so timeoutTask already exists when it is
        // posted; the no-argument Handler needs a Looper on the constructing thread.
        timeoutHandler = new TimeoutHandler(this);
        timeoutHandler.postDelayed(timeoutTask, 15000);
    }

    public void cancelTimeout()
    {
        timeoutHandler.removeCallbacks(timeoutTask);
    }
    
    @Override
    abstract public void onError(RequestError error);

    Handler timeoutHandler = null;

    private Runnable timeoutTask = new TimeoutRunnable(this);

    public RequestState state = RequestState.SUCCESS;
    
}
