/*
 * Shows one goods a row with a promotion countdown bound through ProductItemViews, and hands row
 * taps, by list position, to the GoodsItemClickListener set after construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.data.bean.Goods;

/** A brand sale's goods, one a row with the countdown to the end of its promotion. */
public class BrandGoodsAdapter extends BaseListAdapter<Goods> implements PositionClickCallback {

	private GoodsItemClickListener listener;
	private CountDownFinishListener finishListener;

	public BrandGoodsAdapter(Context context, CountDownFinishListener finishListener) {
		super(context);
		this.finishListener = finishListener;
	}

	public void setOnItemClickListener(GoodsItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is built; a recycled one is bound again with the goods now at this
		// position.
		if (convertView == null) {
			convertView = ProductItemViews.createNewProductView(context);
		}
		ProductItemViews.bindGoodsWithCountdown(getItem(position), convertView, finishListener);
		// A fresh listener is set on each bind, so a recycled row reports its current position
		// rather than the one it was first built for.
		convertView.setOnClickListener(new PositionClickListener(this, position));
		return convertView;
	}

	@Override
	public void onPositionClick(int position) {
		// Taps that come before setOnItemClickListener are dropped.
		if (listener != null) {
			listener.onItemClick(position);
		}
	}
}
