/*
 * Response callback typed for a SignInfo payload. It keeps its ToBePaidLoader and overrides
 * nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.SignInfo;

class ToBePaidCallback extends ResponseCallback<Response<SignInfo>>{

    private final ToBePaidLoader owner;

    ToBePaidCallback(ToBePaidLoader owner){
        this.owner = owner;
    }
}
