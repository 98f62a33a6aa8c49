/*
 * Presenter for the paged discount goods list, cached under GoodsListType.SPECIAL_GOODS_LIST. Each
 * load sends three values with the request: the last cached item's id as a cursor, the loader's
 * page, and a page size of 20.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

public class SpecialGoodsModel extends DataPresenter
{
    private BaseAuthDeviceLoader loader = new SpecialGoodsLoader(this, GoodsListType.SPECIAL_GOODS_LIST);

    public SpecialGoodsModel(PresenterView view)
    {
        super(view);
    }

    private void loadGoods(ListCallback callback)
    {
        List<Goods> cachedGoods = getCachedGoods();
        // continue after the last cached item, or start from the beginning
        int i = ((cachedGoods != null) && (cachedGoods.size() != 0)) ? cachedGoods.get(cachedGoods.size() - 1).id : 0;
        String str = ApiUrlBuilder.buildDiscountListUrl(i, this.loader.page, 20);
        // The first argument is true only while the loader is on page 1.
        this.loader.request(this.loader.page == 1, str, true, this.loader.wrapCallback(callback));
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
    public void load(LoadType loadType, ListCallback callback)
    {
        switch (loadType)
        {
        case LOAD_FIRST:
            loadGoods(callback);
            break;
        case LOAD_MORE:
            loadGoods(callback);
            break;
        case REFRESH:
            // The cache is removed before loadGoods runs, so the cursor falls back to 0 instead of
            // continuing after the old last item.
            CacheManager.getInstance().remove(getListKey());
            this.loader.reset();
            loadGoods(callback);
            break;
        // Any other load type is ignored.
        default:
            break;
        }
    }
}
