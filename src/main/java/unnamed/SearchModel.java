/*
 * Presenter for paged keyword search over goods. Each load builds a search URL from four values:
 * the keyword, the id of the last cached item as a cursor, the loader's page, and a page size of
 * 20. Results are then read from the cache under SearchKeyType.SEARCH.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

public class SearchModel extends DataPresenter
{
    /**
     * Must be set with setKeyword before loading; if it is left unset, null is passed to the URL
     * builder.
     */
    private String keyword;
    private BaseAuthDeviceLoader loader = new SearchLoader(this, SearchKeyType.SEARCH);

    public SearchModel(PresenterView view)
    {
        super(view);
    }

    private void loadSearchResults(ListCallback callback)
    {
        List<Goods> cachedGoods = getCachedGoods();
        int i;
        if ((cachedGoods != null) && (cachedGoods.size() != 0))
        {
            i = cachedGoods.get(cachedGoods.size() - 1).id;
        }
        else
        {
            // nothing cached yet: start again from the first page
            this.loader.reset();
            i = 0;
        }
        String str = ApiUrlBuilder.buildSearchUrl(this.keyword, i, this.loader.page, 20);
        // The first argument is true only on page 1. The page is read after any reset above, so
        // when the cache is empty the reset applies to this very request.
        this.loader.request(this.loader.page == 1, str, true, this.loader.wrapCallback(callback));
    }

    public void clearCache()
    {
        CacheManager.getInstance().remove(SearchKeyType.SEARCH);
    }

    public List<Goods> getCachedGoods()
    {
        return (List)CacheManager.getInstance().get(SearchKeyType.SEARCH);
    }

    @Override
    public AddressOption getListKey()
    {
        return SearchKeyType.SEARCH;
    }

    @Override
    public AddressOption getPrimaryKey()
    {
        return SearchKeyType.SEARCH;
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
            loadSearchResults(callback);
            break;
        case LOAD_MORE:
            loadSearchResults(callback);
            break;
        default:
            break;
        }
    }

    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
}
