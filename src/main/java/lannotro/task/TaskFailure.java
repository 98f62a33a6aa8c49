/*
 * Failure reasons: SyncTask starts at NONE, and AsyncTask reports CANCELLED or ERROR.
 */
package lannotro.task;

public enum TaskFailure {
    NONE,
    CANCELLED,
    ERROR
}
