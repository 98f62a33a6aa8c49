/*
 * Loader for the paged discount goods list; each request it creates carries a
 * SpecialGoodsResponseType bound to this loader and passes useCache through unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class SpecialGoodsLoader extends BaseAuthDeviceLoader
{
    final SpecialGoodsModel owner;

    SpecialGoodsLoader(SpecialGoodsModel owner, AddressOption key)
    {
        super(key);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String url, boolean useCache)
    {
        SpecialGoodsResponseType callback = new SpecialGoodsResponseType(this);
        return new CachedRequest<>(url, callback, useCache);
    }
}
