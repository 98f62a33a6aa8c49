/*
 * View references for one category grid cell, kept in the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder {
	ImageView icon;
	TextView title, desc;

}
