/*
 * Plain field holder for a subject row's views, kept as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectItemViewHolder {
    ImageView image;
    TextView title;
    TextView collectCount;
}
