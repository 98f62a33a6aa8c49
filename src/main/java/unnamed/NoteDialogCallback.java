/*
 * Dialog callback for the note of one row. Cancel does nothing. Confirm stores the trimmed text of
 * the fragment's note edit view as that row's label and redraws the list, and the adapter then
 * shows the label.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.ordersconfirm.OrdersConfirmFragment;

class NoteDialogCallback implements ConfirmDialogCallback {
    final NoteEditor noteEditor;
    final int index;

    NoteDialogCallback(NoteEditor noteEditor, int index) {
        this.noteEditor = noteEditor;
        this.index = index;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        if (OrdersConfirmFragment.getNoteEdit(noteEditor.confirmFragment) == null) {
        }
        ((CartItemRow) OrdersConfirmFragment.getRows(noteEditor.confirmFragment).get(index)).label = OrdersConfirmFragment.getNoteEdit(noteEditor.confirmFragment).getText().toString().trim();
        // The redraw makes the adapter rebind the row with its new label.
        OrdersConfirmFragment.getAdapter(noteEditor.confirmFragment).notifyDataSetChanged();
    }
}
