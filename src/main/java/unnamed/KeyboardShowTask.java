package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

class KeyboardShowTask extends TimerTask {

    final CommentEditor parent;

    KeyboardShowTask(CommentEditor parent) {
        this.parent = parent;
    }

    /**
     * Runs the task once after delay ms on a timer thread of its own, which ends after the task.
     */
    static void scheduleOnce(final TimerTask task, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }

    @Override
    public void run() {
        // Runs on the Timer thread. The fragment's comment input must be set before the 300 ms
        // delay ends.
        parent.fragment.getCommentInput().setFocusableInTouchMode(true);
        parent.fragment.getCommentInput().requestFocus();
        InputMethodManager inputManager = (InputMethodManager) parent.fragment.getCommentInput().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
    }
}
