/*
 * Lays out the goods two to a row: getCount is the number of rows, and each row view keeps two
 * GoodsItemHolders in its tag, filled from items at indexes 2×row and 2×row+1. A tap reports the
 * goods index, not the row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

/** Goods list shown two goods a row; a tap reports the goods' index. */
public class GoodsAdapter extends BaseListAdapter<Goods> implements PositionClickCallback {

	private GoodsItemClickListener listener;

	public GoodsAdapter(Context context) {
		super(context);
	}

	public void setOnItemClickListener(GoodsItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Rounds up so an odd count gets a last row with one goods; e.g. 5 goods give 3 rows.
		return (super.getCount() + 1) / 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ProductItemViews.createProductPairView(context);
		}
		// Expects the tag to be a list of at least two holders.
		List<GoodsItemHolder> holders = (List<GoodsItemHolder>) convertView.getTag();
		for (int i = 0; i < 2; i++) {
			int index = position * 2 + i;
			GoodsItemHolder holder = holders.get(i);
			if (index < items.size()) {
				holder.itemView.setVisibility(View.VISIBLE);
				ProductItemViews.bindProductItem(index, items.get(index), holder, this);
				holder.itemView.setOnClickListener(new PositionClickListener(this, index));
			} else {
				// INVISIBLE rather than GONE keeps the empty cell's space in the row.
				holder.itemView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public void onPositionClick(int position) {
		if (listener != null) {
			listener.onItemClick(position);
		}
	}
}
