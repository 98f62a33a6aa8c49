/*
 * Response callback typed for an EntityArray of CartItem. It keeps the OrdersCommentLoader that
 * built it and overrides nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;

class OrdersCommentCallback extends ResponseCallback<Response<EntityArray<CartItem>>> {

    private final OrdersCommentLoader owner;

    OrdersCommentCallback(OrdersCommentLoader owner){
        this.owner = owner;
    }

}
