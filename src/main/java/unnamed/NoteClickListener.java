/*
 * Note-field click handler bound to one adapter position. It reads the adapter's callback when
 * clicked and does nothing while that callback is null.
 */
package unnamed;

import android.view.View;

class NoteClickListener implements View.OnClickListener {
    final ConfirmOrderAdapter adapter;
    final int position;

    NoteClickListener(ConfirmOrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.orderStateListener != null) {
            adapter.orderStateListener.editNote(position);
        }
    }
}
