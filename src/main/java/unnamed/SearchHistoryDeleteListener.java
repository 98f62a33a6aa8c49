/*
 * Delete-button click for one history row; it passes the row position fixed at bind time to the
 * adapter's delete listener.
 */
package unnamed;

import android.view.View;

class SearchHistoryDeleteListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    final int position;

    SearchHistoryDeleteListener(SearchHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.deleteListener.onItemDelete(this.position);
    }
}
