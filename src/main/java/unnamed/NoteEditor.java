/*
 * Opens the note editor for one row. It shows an edit-text dialog filled with the row's current
 * label and stores the returned edit view in the fragment. It then schedules the keyboard to
 * appear.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

public class NoteEditor implements NoteEditCallback {


    final OrdersConfirmFragment confirmFragment;

    public NoteEditor(OrdersConfirmFragment confirmFragment) {
        this.confirmFragment = confirmFragment;
    }

    private void showKeyboardLater() {
        // The task runs 300 ms later on the UI thread. The dialog opened just before gets that
        // long to appear.
        KeyboardShowTask.scheduleOnce(new NoteKeyboardShowTask(this), 300);
    }

    @Override
    public void editNote(int index) {
        // setNoteEdit must run before both the delayed keyboard task and the confirm callback,
        // because both read the view through getNoteEdit.
        OrdersConfirmFragment.setNoteEdit(confirmFragment, DialogUtils.showEditTextDialog(confirmFragment.getActivity(), confirmFragment.getString(R.string.str_order_confirm_edit_dialog_title), ((CartItemRow) OrdersConfirmFragment.getRows(confirmFragment).get(index)).label,
                confirmFragment.getString(R.string.orders_confirm_note), new NoteDialogCallback(this, index)));
        // The keyboard is scheduled only after the dialog has been requested.
        showKeyboardLater();
    }
}
