/*
 * Passes a tap on a collected goods cell, as its item index, to the adapter's goods click
 * listener, only when that listener is set and the goods has status 0.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.Goods;

class CollectGoodsItemClickListener implements View.OnClickListener {
	
	final CollectGoodsAdapter adapter;
	
	final Goods goods;
	
	final int position;
	
	CollectGoodsItemClickListener(CollectGoodsAdapter adapter, Goods goods, int positon) {
		this.adapter = adapter;
		this.goods = goods;
		this.position = positon;
	}

	@Override
	public void onClick(View v) {
		if (adapter.goodsClickListener != null && goods.status == 0) {
			adapter.goodsClickListener.onGoodsClick(position);
		}
	}

}
