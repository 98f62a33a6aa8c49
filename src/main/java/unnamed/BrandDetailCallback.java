/*
 * Response callback tied to one BrandDetailLoader; it adds nothing but a reference to that loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.BrandDetail;

class BrandDetailCallback extends ResponseCallback<Response<BrandDetail>> {
    final BrandDetailLoader loader;

    BrandDetailCallback(BrandDetailLoader loader) {
        this.loader = loader;
    }
}
