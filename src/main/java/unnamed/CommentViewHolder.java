/*
 * Caches the child views of one comment row, filled in by CommentAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class CommentViewHolder {
    public ImageView icon;
    public TextView nameView;
    public TextView contentView;
}
