package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class SearchLoader extends BaseAuthDeviceLoader
{
    final SearchModel owner;

    SearchLoader(SearchModel paramSearchModel, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramSearchModel;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String paramString, boolean paramBoolean)
    {
        SearchResponseType localSearchResponseType = new SearchResponseType(this);
        return new CachedRequest<>(paramString, localSearchResponseType, paramBoolean);
    }
}
