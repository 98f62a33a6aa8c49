/*
 * Click handler for the cancel button that dismisses the SimpleDialog first and then forwards the
 * click.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenravio.snacks.view.widget.SimpleDialog;

final class DialogCancelClickListener implements OnClickListener {
    final SimpleDialog val$dialog;
    final OnClickListener val$onCancelListener;

    DialogCancelClickListener(SimpleDialog dialog, OnClickListener onCancelListener) {
        val$dialog = dialog;
        val$onCancelListener = onCancelListener;
    }

    @Override
    public void onClick(View v) {
        val$dialog.dismiss();
        // With a null listener the click only dismisses.
        if (val$onCancelListener != null) {
            val$onCancelListener.onClick(v);
        }
    }
}
