/*
 * Singleton that starts tasks on an executor taken from AsyncContext and tracks tasks per Context
 * in a fixed pool of ten slots, each with a list presized for fifty tasks. slotsByContext maps a
 * live Context weakly to its slot, and a slot becomes reusable once its Context is unset or
 * garbage collected. addTask claims or reuses a slot under the map lock, then edits that slot's
 * list under the list's own lock. removeTask searches the slots in order for the task. Both return
 * false instead of throwing on null input, and addTask also returns false when the pool is full.
 */
package lannotro.task;

import android.content.Context;

import lannotro.async.AsyncContext;
import lannotro.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public enum AsyncTaskManager {

    INSTANCE;

    // fields
    private final static String tag = AsyncTaskManager.class.getSimpleName();

    private static WeakHashMap<Object, WeakReference<AsyncTask>> tasksByOwner = new WeakHashMap<Object, WeakReference<AsyncTask>>();

    /*
     * 维护一个固定大小的SLOT数组管理一批Context与它的List<Task>关系
     */
    private static final WeakHashMap<Context, Slot> slotsByContext = new WeakHashMap<Context, Slot>(); // store
                                                                                                       // Context-TaskList
                                                                                                       // pair
    private static final ArrayList<Slot> slots = new ArrayList<Slot>(10); // TaskListSlot
                                                                          // used
                                                                          // to
                                                                          // indicate
                                                                          // the
                                                                          // task
                                                                          // list
                                                                          // usage
                                                                          // status

    static {

        // initiate slots array for slot usage
        int slotsSize = 10;
        // Slots are created once and never replaced; only their context and the contents of their
        // task lists change.
        for (int taskListSize = 50, i = 0; i < slotsSize; i++) {
            Slot slot = new Slot();
            slot.context = null; // null means not use yet
            slot.tasks = new ArrayList<AsyncTask>(taskListSize);
            slots.add(slot);
        }
    }

    static final class Slot {

        public WeakReference<Context> context; // 引用的上下文对应的任务队列
        public List<AsyncTask> tasks; // 上下文关联的任务队列
    }

    private Executor executor;

    /**
     * Runs once when INSTANCE is created: it registers a policy named "default" with AsyncContext
     * and keeps the executor returned for that name.
     */
    AsyncTaskManager() {
        AsyncContext.registerDefaultPolicy("default");
        executor = AsyncContext.getExecutor("default");
    }

    // returns the first slot whose context is unset or already collected, or null if all are in use
    private static final Slot findFirstUnusedSlot() {

        Slot slot = null;
        Iterator<Slot> it = slots.iterator();
        while (it.hasNext()) {
            Slot candidate = it.next();
            // A null reference marks a slot never used; a cleared reference means its Context was
            // collected, and the matching WeakHashMap entry has gone or will go with it.
            if (candidate.context == null || candidate.context.get() == null) {
                slot = candidate;
                break;
            }
        }

        LogUtil.logVerbose(tag, "findFirstNotUsedTaskListSlot, first empty slt=" + slot);
        return slot;
    }

    /*
     * 将任务加入其上下文对应的任务队列, 新的上下文占用一个空闲的slot
     */
    static final boolean addTask(Context context, AsyncTask task) {

        boolean flag = false;

        // check context and task
        if (context == null || task == null) {
            LogUtil.logVerbose(tag, "addTask, invalid context or task");
            return false;
        }

        List<AsyncTask> taskList = null;
        // The map lock covers both the lookup and the slot claim, so two new contexts cannot take
        // the same free slot.
        synchronized (slotsByContext) {

            // retrieve context relative task list
            if (slotsByContext.containsKey(context)) {
                Slot slot = slotsByContext.get(context);
                taskList = slot.tasks;

            } else {

                Slot emptySlot = findFirstUnusedSlot();
                if (emptySlot != null) {
                    emptySlot.context = new WeakReference<Context>(context); // 引用上下文,mapping
                                                                             // context
                                                                             // with
                                                                             // task
                                                                             // list
                    if (!emptySlot.tasks.isEmpty()) {
                        // Tasks left by a collected Context are cancelled and dropped before the
                        // slot is handed to the new one.
                        for (AsyncTask t : emptySlot.tasks) {
                            t.cancel();
                        }

                        emptySlot.tasks.clear();
                        LogUtil.logVerbose(tag,
                                "addContextTask, Exception:There are task unfinished yet, abort and clear them.");
                    }

                    taskList = emptySlot.tasks;
                    slotsByContext.put(context, emptySlot);

                } else {
                    // With all ten slots held by live contexts, taskList stays null and addTask
                    // returns false.
                    LogUtil.logVerbose(tag, "addContextTask, All of the task list slots are in used!!!");
                }
            }
        }

        // synchronized this task list remove safety
        if (taskList != null) {
            synchronized (taskList) {
                // add a new task
                if (!taskList.contains(task)) {
                    flag = taskList.add(task);
                    LogUtil.logVerbose(tag, "Task:" + task + " in " + context + " has been added.");

                } else {
                    LogUtil.logVerbose(tag, "Task:" + task + " in " + context + " has already in container!!!");
                }
            }
        }

        return flag;
    }

    // remove the task from the slot holding it
    static final boolean removeTask(AsyncTask task) {

        boolean flag = false;
        if (task != null) {
            Iterator<Slot> taskSlots = slots.iterator();
            while (taskSlots.hasNext()) {
                Slot slt = taskSlots.next();
                if (slt == null) {
                    break;
                }

                // The scan stops at the first slot containing the task and removes it from that
                // slot only; flag stays false if no slot has it.
                if (slt.tasks.contains(task)) {
                    synchronized (slt.tasks) {
                        flag = slt.tasks.remove(task);
                    }

                    LogUtil.logVerbose(tag, "removeTask, Task：" + task + " has been removed.");
                    break;
                }
            }

        } else {
            LogUtil.logVerbose(tag, "removeTask, invalid task");
        }

        return flag;
    }

    /**
     * The AsyncTask is built on the calling thread, so its Handler, and with it every TaskHandler
     * callback, uses that thread's Looper.
     */
    public void execute(SyncTask task, TaskHandler handler) {
        new AsyncTask(task, handler).execute(executor);
    }
}
