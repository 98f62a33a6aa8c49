/*
 * Response callback for express detail data, tied to one LogisticsLoader; it holds only that
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.ExpressDetail;

class LogisticsCallback extends ResponseCallback<Response<ExpressDetail>> {

    final LogisticsLoader loader;

    LogisticsCallback(LogisticsLoader loader) {
        this.loader = loader;
    }
}
