/*
 * Passes a tap on a goods cell's checkbox, as its item index, to the adapter's select listener;
 * with no listener set it does nothing.
 */
package unnamed;

import android.view.View;

class CollectGoodsSelectListener implements View.OnClickListener {
	
	final CollectGoodsAdapter adapter;
	
	final int position;
	
	CollectGoodsSelectListener(CollectGoodsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.goodsSelectListener != null) {
			adapter.goodsSelectListener.onGoodsSelect(position);					
		}
	}

}
