/*
 * Forwards a click on a header item to the adapter's item click callback, with the position fixed
 * at bind time.
 */
package unnamed;

import android.view.View;

class HeaderItemClickListener implements View.OnClickListener {
    final SubjectHeaderAdapter adapter;
    final int position;

     HeaderItemClickListener(SubjectHeaderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback must be set before any click.
        adapter.itemClickListener.onSpecialSelected(position);
    }
}
