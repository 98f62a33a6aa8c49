package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class KeyboardShowTask extends TimerTask {

    final CommentEditor parent;

    KeyboardShowTask(CommentEditor parent) {
        this.parent = parent;
    }

    /**
     * Runs the task once after delay ms on the main thread, as it touches views.
     */
    static void scheduleOnce(TimerTask task, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }

    @Override
    public void run() {
        // Runs on the main thread. The fragment's comment input must be set before the 300 ms
        // delay ends.
        parent.fragment.getCommentInput().setFocusableInTouchMode(true);
        parent.fragment.getCommentInput().requestFocus();
        InputMethodManager inputManager = (InputMethodManager) parent.fragment.getCommentInput().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(0, InputMethodManager.RESULT_SHOWN);
    }
}
