/*
 * Typed callback for the discount goods response, an array of Goods entities, holding the loader
 * that created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class SpecialGoodsResponseType extends ResponseCallback<Response<EntityArray<Goods>>>
{
    final SpecialGoodsLoader loader;

    SpecialGoodsResponseType(SpecialGoodsLoader loader)
    {
        this.loader = loader;
    }
}
