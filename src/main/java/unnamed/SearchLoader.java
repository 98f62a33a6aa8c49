/*
 * Loader for paged search results; each request it creates carries a SearchResponseType bound to
 * this loader and passes the caller's useCache flag through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class SearchLoader extends BaseAuthDeviceLoader
{
    final SearchModel owner;

    SearchLoader(SearchModel owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean useCache)
    {
        SearchResponseType callback = new SearchResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
