/*
 * Click handler for the confirm button that dismisses the SimpleDialog first and then forwards the
 * click.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenravio.snacks.view.widget.SimpleDialog;

final class DialogConfirmClickListener implements OnClickListener {
    final SimpleDialog val$dialog;
    final OnClickListener val$onConfirmListener;

    DialogConfirmClickListener(SimpleDialog dialog, OnClickListener onConfirmListener) {
        val$dialog = dialog;
        val$onConfirmListener = onConfirmListener;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
        // With a null listener, confirming only closes the dialog.
        if (val$onConfirmListener != null) {
            val$onConfirmListener.onClick(v);
        }
    }
}
