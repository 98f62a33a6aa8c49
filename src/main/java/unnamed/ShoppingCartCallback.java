/*
 * Response callback typed for an EntityArray of CartSuppliers. It keeps the ShoppingCartLoader
 * that built it and overrides nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.CartSuppliers;
import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;

class ShoppingCartCallback extends ResponseCallback<Response<EntityArray<CartSuppliers>>> {

    private final ShoppingCartLoader owner;

    ShoppingCartCallback(ShoppingCartLoader owner){
        this.owner = owner;
    }
}
