/*
 * Response callback for red point data, tied to one RedPointLoader; it holds only that loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.RedPointInfo;
import com.zenravio.snacks.data.bean.Response;

class RedPointCallback extends ResponseCallback<Response<RedPointInfo>> {

    final RedPointLoader loader;

    RedPointCallback(RedPointLoader loader) {
        this.loader=loader;
    }
}
