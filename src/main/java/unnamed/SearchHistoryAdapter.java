/*
 * List adapter for search history rows, each showing a guide word and a delete button. Rows reuse
 * recycled views through a holder stored in the view's tag. Each bind attaches a delete click that
 * carries the row position, and the click forwards that position to the listener given to
 * setDeleteListener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.SearchGuide;

/**
 * Implement Search History View Adapter.
 */
@SuppressLint("InflateParams")
public class SearchHistoryAdapter extends BaseListAdapter<SearchGuide> {

    /**
     * Read by each row's delete click when the tap happens, not when the row is bound.
     */
    ItemDeleteListener deleteListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    private void bindDeleteClick(SearchHistoryViewHolder viewHolder, final int position) {
        viewHolder.deleteButton.setOnClickListener(new SearchHistoryDeleteListener(this, position));
    }

    public void setDeleteListener(ItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new SearchHistoryViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.item_search, null);

            viewHolder.wordView = (TextView) convertView.findViewById(R.id.search_history_word);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.search_delete);

            // The holder is kept as the view's tag so that a recycled view skips inflation and
            // view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHistoryViewHolder) convertView.getTag();
        }

        final SearchGuide guide = getItem(position);
        if (guide != null) {
            viewHolder.wordView.setText(guide.guideWord);
        }

        // The click listener is replaced on every bind, so a recycled row deletes the position it
        // shows now, not the one it first showed.
        bindDeleteClick(viewHolder, position);

        return convertView;
    }
}
