/*
 * Search result list that reuses GoodsAdapter, exposing setData and setOnItemClickListener as
 * setGoodsList and setItemListener.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

/** The search result goods list. */
public class SearchGoodsAdapter extends GoodsAdapter {

	public SearchGoodsAdapter(Context context) {
		super(context);
	}

	public void setGoodsList(List<Goods> goods) {
		setData(goods);
	}

	public void setItemListener(GoodsItemClickListener listener) {
		setOnItemClickListener(listener);
	}
}
