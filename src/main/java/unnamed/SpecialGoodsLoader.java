package unnamed;

import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Goods;

class SpecialGoodsLoader extends BaseAuthDeviceLoader
{
    final SpecialGoodsModel owner;

    SpecialGoodsLoader(SpecialGoodsModel paramSpecialGoodsModel, AddressOption paramAddressOption)
    {
        super(paramAddressOption);
        this.owner = paramSpecialGoodsModel;
    }

    @Override
    protected CachedRequest<EntityArray<Goods>> createRequest(String paramString, boolean paramBoolean)
    {
        SpecialGoodsResponseType localSpecialGoodsResponseType = new SpecialGoodsResponseType(this);
        return new CachedRequest<>(paramString, localSpecialGoodsResponseType, paramBoolean);
    }
}
