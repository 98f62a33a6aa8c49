/*
 * Typed response callback for one goods detail; its GoodsDetail type drives parsing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.GoodsDetail;
import com.zenravio.snacks.data.bean.Response;

class GoodsDetailCallback extends ResponseCallback<Response<GoodsDetail>> {

	final GoodsDetailSource source;
	
	GoodsDetailCallback(GoodsDetailSource source){
		this.source = source;
	}

}
