/*
 * Connects RemindDialog's buttons to a ConfirmDialogCallback, running the callback first and then
 * dismissing the dialog.
 */
package unnamed;

import com.zenravio.snacks.view.widget.RemindDialog;
import com.zenravio.snacks.view.widget.RemindDialog.OnDialogClickListener;

final class RemindDialogListener implements OnDialogClickListener {
    final ConfirmDialogCallback val$callback;
    final RemindDialog val$mDialog;

    RemindDialogListener(ConfirmDialogCallback callback, RemindDialog dialog) {
        val$callback = callback;
        val$mDialog = dialog;
    }

    @Override
    public void onCancel() {
        // A null callback just dismisses. The dialog is closed after the callback, so the callback
        // runs while it is still showing.
        if (val$callback != null) {
            val$callback.onCancel();
        }
        val$mDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        if (val$callback != null) {
            val$callback.onConfirm();
        }
        val$mDialog.dismiss();
    }
}
