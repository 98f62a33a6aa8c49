/*
 * Caches the icon and content views of one feedback row and is stored as the row view's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FeedbackViewHolder {

    final FeedbackAdapter adapter;

    ImageView iconView;

    TextView contentView;

    FeedbackViewHolder(FeedbackAdapter feedbackAdapter) {
        this.adapter = feedbackAdapter;
    }
}
