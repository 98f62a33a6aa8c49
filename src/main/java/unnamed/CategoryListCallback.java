/*
 * Typed response callback for category goods lists; its goods-array type drives how CachedRequest
 * parses replies.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class CategoryListCallback extends ResponseCallback<Response<EntityArray<Goods>>> {

	final CategoryListSource source;
	
	CategoryListCallback(CategoryListSource source){
		this.source = source;
	}

}
