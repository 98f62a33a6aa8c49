/*
 * Tracks live activities in a static stack. pushActivity drops finishing or destroyed entries
 * before adding the new activity, and finishActivity finishes every live entry of a given class.
 * The manager is a lazily created singleton.
 */
package com.zenravio.snacks.view.util;

import android.app.Activity;

import com.zenravio.snacks.util.MyLogUtil;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity管理器，管理存活的Activity。
 */
public class ScreenActivityManager {
    private static ScreenActivityManager instance;
    private static Stack<Activity> activityStack;

    public static ScreenActivityManager getInstance() {
        if (instance == null) {
            instance = new ScreenActivityManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈中
     */
    public void pushActivity(Activity activity) {
        // The stack is created on the first push, so finishActivity returns early until an
        // activity has been pushed.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }

        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            // Stale activities are pruned only here, so finished entries stay in the stack until
            // the next push.
            if (old != null && (old.isFinishing() || old.isDestroyed())) {
                iterator.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定Activity对象
     */
    public void finishActivity(Class<?> cls) {
        if (cls == null || activityStack == null) {
            return;
        }

        for (Activity activity : activityStack) {
            MyLogUtil.log("activity任务站 = " + activityStack);
            if (activity == null) {
                // A null entry stops the whole scan, so any activities after it are not checked.
                break;
            }
            // Every matching instance is finished, not only the topmost one. Activities that are
            // already finishing are skipped, so finish is not called on them again.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

}
