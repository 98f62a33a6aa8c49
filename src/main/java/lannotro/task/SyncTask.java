/*
 * Base for a unit of work run as a Callable. call marks the task RUNNING, runs doInBackground, and
 * promotes the state to SUCCESS unless the subclass already reported SUCCESS or FAIL through
 * onSuccess or onFail. Each state change is announced through the overridable onStateChanged hook.
 * Progress and result listeners are gated by bits in flags, 0x1 for progress and 0x2 for result.
 * AsyncTask reads getState after completion to choose between delivering a result and reporting an
 * ERROR failure.
 */
package lannotro.task;

import java.util.concurrent.Callable;

public abstract class SyncTask implements Callable<Object> {

    /* task execution status */
    public static enum State {
        WAIT,
        RUNNING,
        SUCCESS,
        FAIL
    }

    private int flags = 0;
    private SyncTask.OnProgressUpdateListener progressListener = null;
    private SyncTask.OnPostResultListener postResultListener = null;

    // members
    private SyncTask.State state = SyncTask.State.WAIT;
    private int progress;
    private String failureMessage;
    protected TaskFailure failure = TaskFailure.NONE;

    // abstract method
    public abstract Object doInBackground();

    protected void onStateChanged(SyncTask.State status) {
    }

    /* internal
     */
    public final void onSuccess(Object result) {

        // The hook runs before state is updated, so getState inside onStateChanged still returns
        // the previous state here and in onFail, unlike in call.
        if (state != SyncTask.State.SUCCESS) {
            onStateChanged(SyncTask.State.SUCCESS);
            state = SyncTask.State.SUCCESS;
            failureMessage = null;
        }

        if (isResultEnabled() && postResultListener != null) {
            postResultListener.onPostResult(result);
        }
    }

    public void onFail(String message) {

        // failure is set to ERROR on every call, but the message is recorded only on the first
        // switch to FAIL.
        failure = TaskFailure.ERROR;

        if (state != SyncTask.State.FAIL) {
            onStateChanged(SyncTask.State.FAIL);
            state = SyncTask.State.FAIL;
            failureMessage = message;
        }
    }

    /* internal */
    public final void publishProgress(Object... progress) {
        if (isProgressEnabled() && progressListener != null) {
            progressListener.onProgressUpdate(progress);
        }
    }

    /* internal: the AsyncTask that runs this task takes its progress to the TaskHandler */
    final void setOnProgressUpdateListener(SyncTask.OnProgressUpdateListener listener) {
        progressListener = listener;
        flags |= 0x1;
    }

    final boolean isProgressEnabled() {
        return (flags & 0x1) == 1;
    }

    final boolean isResultEnabled() {
        // Example: flags 3 gives (3 & 2) >> 1 = 1, so true; flags 1 gives 0, so false.
        return (flags & 0x2) >> 1 == 1;
    }

    /* internal 实现Callable的内部call方法，增加状态转换辅助功能 */
    @Override
    public final Object call() {

        // update its status
        state = SyncTask.State.RUNNING;
        onStateChanged(state);

        // invoke the specify background task
        Object result = doInBackground();

        // mark SUCCESS if the subclass has not reported a result state
        if (state == SyncTask.State.RUNNING) {
            state = State.SUCCESS;
            onStateChanged(state);
        }

        return result;
    }

    /**
     * Returns the current progress of this task.
     *
     * @return The current progress.
     */
    public int getProgress() {
        return progress;
    }

    public SyncTask.State getState() {
        return state;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    interface OnPostResultListener {
        void onPostResult(Object result);
    }

    interface OnProgressUpdateListener {
        void onProgressUpdate(Object... progress);
    }
}
