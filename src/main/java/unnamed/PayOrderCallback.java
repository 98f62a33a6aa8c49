/*
 * Response callback typed for a SignInfo payload. It keeps its PayOrderLoader and overrides
 * nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.SignInfo;

class PayOrderCallback extends ResponseCallback<Response<SignInfo>>{

    private final PayOrderLoader owner;

    PayOrderCallback(PayOrderLoader owner){
        this.owner = owner;
    }
}
