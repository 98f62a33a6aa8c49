/*
 * Typed response callback for the collected goods list; its goods-array type drives how
 * CachedRequest parses the reply.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class CollectGoodsCallback extends ResponseCallback<Response<EntityArray<Goods>>> {

	final CollectGoodsListSource source;
	
	CollectGoodsCallback(CollectGoodsListSource source){
		this.source = source;
	}

}
