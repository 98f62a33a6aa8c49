/*
 * Response callback for the new-products list, tied to one NewProductsLoader; it holds only that
 * loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class NewProductsCallback extends ResponseCallback<Response<EntityArray<Goods>>> {
    final NewProductsLoader loader;

    NewProductsCallback(NewProductsLoader loader) {
        this.loader = loader;
    }
}
