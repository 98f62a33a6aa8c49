package unnamed;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

public class SpecialGoodsModel extends DataPresenter
{
    private BaseAuthDeviceLoader loader = new SpecialGoodsLoader(this, GoodsListType.SPECIAL_GOODS_LIST);

    public SpecialGoodsModel(PresenterView paramPresenterView)
    {
        super(paramPresenterView);
    }

    private void loadGoods(ListCallback paramListCallback)
    {
        List<Goods> localList = getCachedGoods();
        // continue after the last cached item, or start from the beginning
        int i = ((localList != null) && (localList.size() != 0)) ? localList.get(localList.size() - 1).id : 0;
        String str = ApiUrlBuilder.buildDiscountListUrl(i, this.loader.page, 20);
        this.loader.request(this.loader.page == 1, str, true, this.loader.wrapCallback(paramListCallback));
    }

    @Override
    public AddressOption getListKey()
    {
        return GoodsListType.SPECIAL_GOODS_LIST;
    }

    @Override
    public AddressOption getPrimaryKey()
    {
        return GoodsListType.SPECIAL_GOODS_LIST;
    }

    public List<Goods> getCachedGoods()
    {
        return (List)CacheManager.getInstance().get(GoodsListType.SPECIAL_GOODS_LIST);
    }

    @Override
    public boolean hasMore()
    {
        return !this.loader.noMore;
    }

    @Override
    public void load(LoadType paramLoadType, ListCallback paramListCallback)
    {
        switch (paramLoadType)
        {
        case LOAD_FIRST:
            loadGoods(paramListCallback);
            break;
        case LOAD_MORE:
            loadGoods(paramListCallback);
            break;
        case REFRESH:
            CacheManager.getInstance().remove(getListKey());
            this.loader.reset();
            loadGoods(paramListCallback);
            break;
        default:
            break;
        }
    }
}
