/*
 * Response callback typed for an OrdersDetail payload. It keeps the ConfirmOrderLoader that built
 * it and overrides nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.data.bean.Response;

class ConfirmOrderCallback extends ResponseCallback<Response<OrdersDetail>>{

    private final ConfirmOrderLoader owner;

    ConfirmOrderCallback(ConfirmOrderLoader owner){
        this.owner = owner;
    }
}
