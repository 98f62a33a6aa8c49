/*
 * Response callback typed for a PayResult payload. It keeps its PayResultLoader and overrides
 * nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.PayResult;
import com.zenravio.snacks.data.bean.Response;

class PayResultCallback extends ResponseCallback<Response<PayResult>> {

    private final PayResultLoader owner;

    PayResultCallback(PayResultLoader owner){
        this.owner = owner;
    }

}
