/*
 * Response callback for a goods list response, tied to one GoodsListLoader; it holds only that
 * loader reference.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class GoodsListCallback extends ResponseCallback<Response<EntityArray<Goods>>> {
    final GoodsListLoader loader;

    GoodsListCallback(GoodsListLoader loader) {
        this.loader = loader;
    }
}
