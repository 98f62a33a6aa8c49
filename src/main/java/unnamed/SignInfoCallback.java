/*
 * Response callback typed for a SignInfo payload. It keeps its SignInfoLoader and overrides
 * nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.SignInfo;

class SignInfoCallback extends ResponseCallback<Response<SignInfo>>{

    private final SignInfoLoader owner;

    SignInfoCallback(SignInfoLoader owner) {
        this.owner = owner;
    }
}
