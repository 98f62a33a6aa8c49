package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Holds the views of one search history item.
 */
class SearchHistoryViewHolder {

    /**
     * Filled once when a row is inflated, then reused through the row's tag.
     */
    TextView wordView;

    ImageButton deleteButton;

    final SearchHistoryAdapter adapter;

    SearchHistoryViewHolder(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
