/*
 * Response callback for a page of item orders, tied to one OrderListLoader; it holds only that
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.Response;

class OrderListCallback extends ResponseCallback<Response<EntityArray<ItemOrder>>>{
    final OrderListLoader loader;

    OrderListCallback(OrderListLoader loader){
        this.loader=loader;
    }
}
