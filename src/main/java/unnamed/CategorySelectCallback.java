/*
 * Typed response callback for subcategory lists; its array-of-SubClassify type drives how
 * CachedRequest parses replies.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.SubClassify;

class CategorySelectCallback extends ResponseCallback<Response<EntityArray<SubClassify>>> {

	final CategorySelectSource source;
	
	CategorySelectCallback(CategorySelectSource source){
		this.source = source;
	}

}
