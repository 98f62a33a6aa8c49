/*
 * Typed response callback for banner goods lists; its goods-array response type tells
 * CachedRequest how to parse the JSON.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class BannerGoodsCallback extends ResponseCallback<Response<EntityArray<Goods>>> {

	final BannerGoodsSource source;
	
	BannerGoodsCallback(BannerGoodsSource source){
		this.source = source;
	}

}
