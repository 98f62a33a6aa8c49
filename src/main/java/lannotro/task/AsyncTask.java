/*
 * Runs a SyncTask on an Executor through a FutureTask and delivers the outcome to a TaskHandler on
 * the thread that owns the internal Handler. Completion, progress and failure are posted as
 * messages with what codes 1, 2 and 3. InternalHandler turns them into onResult, onProgress and
 * onFailure calls, and after a result or failure it calls onStateChanged, which unregisters the
 * task from AsyncTaskManager when a context is set. The cancelled flag set by cancel suppresses
 * later progress messages.
 */
package lannotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import lannotro.log.LogUtil;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

class AsyncTask implements SyncTask.OnPostResultListener, SyncTask.OnProgressUpdateListener {

    final static String TAG = AsyncTask.class.getSimpleName();
    private Context context;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
     * constructing this AsyncTask; that thread must have one, and every TaskHandler callback runs
     * there.
     */
    private final InternalHandler handler = new InternalHandler(this); // 执行任务的线程和主UI线程交互句柄
    private FutureTask<Object> futureTask = null; // 异步通知执行结果
    private int status = -1;
    private AtomicBoolean cancelled = new AtomicBoolean(false); // 任务取消标志

    // members
    TaskHandler taskHandler = null; // 处理执行结果的回调
    SyncTask syncTask;

    public AsyncTask(SyncTask task, TaskHandler handler) {
        taskHandler = handler;
        syncTask = task;
        // Registering as progress listener sets SyncTask's progress bit, while the result bit
        // stays clear, so results reach the handler through the FutureTask's done() instead of
        // onPostResult.
        syncTask.setOnProgressUpdateListener(this);
    }

    private void notifyFailure(TaskFailure failure) {
        handler.obtainMessage(3, failure).sendToTarget();
    }

    final Object postResult(Object result) {
        handler.obtainMessage(1, result).sendToTarget();
        return result;
    }

    protected void onStateChanged(SyncTask.State newState) {

        switch (newState) {
        case RUNNING:
            if (context != null) {
                AsyncTaskManager.addTask(context, this);
            }
            break;

        case SUCCESS:
        case FAIL:
            if (context != null) {
                AsyncTaskManager.removeTask(this);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onPostResult(Object result) {
        postResult(result);
    }

    protected final void execute(Executor executor) {

        futureTask = new FutureTask<Object>(syncTask) {
            @Override
            protected void done() {

                try {

                    // Inside the anonymous FutureTask this resolves to FutureTask.isCancelled, the
                    // future's own state, not the outer cancelled flag.
                    if (isCancelled()) {
                        notifyFailure(TaskFailure.CANCELLED);

                    } else {
                        // get() does not block because done() runs only after the future
                        // completes; a SyncTask that called onFail has returned normally but is
                        // still reported as ERROR.
                        Object ret = get();

                        // call notify failure if failure occurs
                        if (syncTask.getState() == SyncTask.State.FAIL) {
                            notifyFailure(TaskFailure.ERROR);

                        } else {
                            postResult(ret);
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();

                } catch (ExecutionException e) {
                    // ExecutionException means doInBackground threw, so the failure is reported as
                    // ERROR.
                    e.printStackTrace();
                    notifyFailure(TaskFailure.ERROR);

                } catch (CancellationException e) {
                    LogUtil.logThrowable(TAG, e);
                }
            }

        };

        // Execute the task. Once task complete, postResult or notifyFailure will be called
        executor.execute(futureTask);
    }

    @Override
    public void onProgressUpdate(Object... progress) {
        if (!isCancelled()) {
            handler.obtainMessage(2, progress).sendToTarget();
        }
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * Must follow execute, since futureTask is null until then. Passing true interrupts a running
     * call, cancelled records whether cancellation succeeded, and done() then posts CANCELLED.
     */
    protected final boolean cancel() {
        boolean ret = futureTask.cancel(true);
        cancelled.set(ret);
        LogUtil.logVerbose(TAG, "cancel, ret:" + ret);
        return ret;
    }

    static class InternalHandler extends Handler {

        final AsyncTask task;

        InternalHandler(AsyncTask task) {
            this.task = task;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // result
                    if (task.taskHandler != null) {
                        task.taskHandler.onResult(msg.obj);
                    }

                    task.onStateChanged(SyncTask.State.SUCCESS);
                    break;

                case 2: // progress
                    if (task.taskHandler != null) {
                        task.taskHandler.onProgress(msg.obj);
                    }
                    break;

                case 3: // failure
                    if (task.taskHandler != null) {
                        TaskFailure failure = (TaskFailure) msg.obj;
                        task.taskHandler.onFailure(failure);
                    }

                    task.onStateChanged(SyncTask.State.FAIL);
                    break;

                default:
                    break;
            }
        }
    }
}
