/*
 * Response callback typed for an OrdersDetail payload. It keeps its OrderDetailLoader and adds no
 * behaviour of its own.
 */
package unnamed;

import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.data.bean.Response;

class OrderDetailCallback extends ResponseCallback<Response<OrdersDetail>> {

    private final OrderDetailLoader owner;

    OrderDetailCallback(OrderDetailLoader owner){
        this.owner = owner;
    }
}
