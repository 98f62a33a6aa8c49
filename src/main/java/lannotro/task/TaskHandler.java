/*
 * Callbacks that AsyncTask invokes on its Handler's thread for results, failures and progress.
 */
package lannotro.task;

public interface TaskHandler {

    void onResult(Object result); // success

    void onFailure(TaskFailure reason); // fail

    void onProgress(Object... progress);
}
