/*
 * Typed callback for the search response, an array of Goods entities, holding the loader that
 * created it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.Response;

class SearchResponseType extends ResponseCallback<Response<EntityArray<Goods>>>
{
    final SearchLoader loader;

    SearchResponseType(SearchLoader loader)
    {
        this.loader = loader;
    }
}
