/*
 * Loads a paged goods list for one supplier into the shared cache under SUPPLIER_GOODS_LIST and
 * reads it back. Each load takes the last cached goods id as a cursor, builds the URL from the
 * supplier id, that cursor, the loader's page and a page size of 20, and passes it to a
 * GoodsListLoader. REFRESH removes the cached list and resets the loader first, so the request
 * restarts from cursor 0.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Goods;

import java.util.List;

public class SupplierGoodsManager extends DataPresenter {

    private BaseAuthDeviceLoader source = new GoodsListLoader(this,
            ExpressCacheKey.SUPPLIER_GOODS_LIST);
    
    private int supplierId;

    public SupplierGoodsManager(PresenterView view) {
        super(view);
    }

    private void loadGoods(ListCallback callback) {
        List<Goods> cache = getGoods();
        int lastId = 0;
        // With no cache the cursor is 0; if the cached goods end with id 88, the cursor is 88.
        if (cache != null && cache.size() != 0) {
            lastId = cache.get(cache.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildSupplierGoodsListUrl(supplierId, lastId, source.page, 20);
        // The request counts as a refresh only on page 1, so LOAD_FIRST and LOAD_MORE differ only
        // in the loader's page.
        boolean isRefresh = source.page == 1;
        source.load(isRefresh, url, true, source.createCallbackPair(callback));
    }

    public void setSupplierId(int id){
    	supplierId = id;
    }
    
    @Override
    public void load(LoadType loadType, ListCallback callback) {
        switch (loadType) {
            case LOAD_FIRST:
                loadGoods(callback);
                break;
            case LOAD_MORE:
                loadGoods(callback);
                break;
            case REFRESH:
                // Removing the cache first makes getGoods return null in loadGoods, which makes
                // the cursor 0.
                CacheManager.getInstance().remove(getListKey());
                source.reset();
                loadGoods(callback);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean hasMore() {
        return !source.finished;
    }

    @Override
    public CacheKey getPrimaryKey() {
        return ExpressCacheKey.SUPPLIER_GOODS_LIST;
    }

    @Override
    public CacheKey getListKey() {
        return ExpressCacheKey.SUPPLIER_GOODS_LIST;
    }

    public List<Goods> getGoods() {
        return (List<Goods>) CacheManager.getInstance().get(ExpressCacheKey.SUPPLIER_GOODS_LIST);
    }

    public void clearGoods(){
        CacheManager.getInstance().remove(getListKey());
    }
}
