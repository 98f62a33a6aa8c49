/*
 * GoodsAdapter for the category screen; setOnGoodsClickListener is only another name for
 * setOnItemClickListener.
 */
package unnamed;

import android.content.Context;

/** The category screen's goods list. */
public class CategoryGoodsAdapter extends GoodsAdapter {

	public CategoryGoodsAdapter(Context context) {
		super(context);
	}

	public void setOnGoodsClickListener(GoodsItemClickListener listener) {
		setOnItemClickListener(listener);
	}
}
