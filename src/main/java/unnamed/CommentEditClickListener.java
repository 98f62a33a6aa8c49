/*
 * Sends the position of the tapped row's comment to the adapter's edit listener.
 */
package unnamed;

import android.view.View;

class CommentEditClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;
    final int position;

    CommentEditClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, so a null listener makes taps do nothing.
        if (adapter.editListener != null)
            adapter.editListener.editComment(position);
    }
}
