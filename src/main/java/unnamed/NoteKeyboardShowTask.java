package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

import java.util.TimerTask;

/**
 * Runs on the main thread. It makes the view from getNoteEdit(...) focusable in touch mode,
 * focuses it and toggles the soft keyboard.
 */
class NoteKeyboardShowTask extends TimerTask {
    final NoteEditor noteEditor;

    NoteKeyboardShowTask(NoteEditor noteEditor) {
        this.noteEditor = noteEditor;
    }

    @Override
    public void run() {
        OrdersConfirmFragment.getNoteEdit(noteEditor.confirmFragment).setFocusableInTouchMode(true);
        OrdersConfirmFragment.getNoteEdit(noteEditor.confirmFragment).requestFocus();
        InputMethodManager imm = (InputMethodManager)
                OrdersConfirmFragment.getNoteEdit(noteEditor.confirmFragment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current state, so a keyboard that is already showing gets
        // hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
