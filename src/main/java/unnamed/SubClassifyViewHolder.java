/*
 * Caches a sub-category cell's title and background views so SubClassifyAdapter needn't find them
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class SubClassifyViewHolder {

	final SubClassifyAdapter adapter;
	
	public SubClassifyViewHolder(SubClassifyAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;

	View backgroundView;
}
