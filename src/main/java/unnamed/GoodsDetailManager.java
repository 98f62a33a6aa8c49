/*
 * Loads one goods detail and handles adding goods to the cart. The current goods and SKU ids are
 * static, so every instance shares them. The detail comes through a caching loader. On success,
 * GoodsDetailCacheCallback copies it into a map keyed by those ids so that getDetail can read it.
 * Cart additions go through a network-only loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.GoodsDetail;

import java.util.HashMap;
import java.util.Map;

public class GoodsDetailManager extends DataPresenter {

    private BaseAuthDeviceLoader detailSource = new GoodsDetailSource(this, GoodsType.GOODS_DETAIL);

    private BaseAuthDeviceLoader updateSource;

    private static int currentGoodsId;

    private static int currentSkuId;

    Map<String, GoodsDetail> details = new HashMap<String, GoodsDetail>();
    
    public GoodsDetailManager(PresenterView view) {
        super(view);
        updateSource = new GoodsDetailNetworkSource(this);
    }

    public static void setCurrentGoods(int goodsId, int skuId) {
        currentGoodsId = goodsId;
        currentSkuId = skuId;
    }

    final String getCacheKey(){
    	// The key is the two ids joined by a space; for example, goods 12 with SKU 3 gives "12 3".
    	return currentGoodsId + " " + currentSkuId;
    }
    
    public void addToCart(int addExpressId, int goodsType, int count,
                            int supplierId, ListCallback callback) {
        String url = ApiUrlBuilder.buildAdd2CartUrl(addExpressId, supplierId, count, goodsType);
        updateSource.execute(url, updateSource.createCallbackPair(callback));
    }

    public void loadDetail(ListCallback callback) {
        // Only the goods id goes into the URL; the SKU id affects only the map key.
        String url = ApiUrlBuilder.buildGoodsDetailUrl(currentGoodsId);
        detailSource.load(true, url, true, detailSource.createCallbackPair(new GoodsDetailCacheCallback(this), callback));
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        switch (loadType) {
            case LOAD_FIRST:
                loadDetail(callback);
                break;
            // Other load types are ignored because the detail has no paging.
            default:
                break;
        }

    }

    @Override
    public boolean hasMore() {
        return !detailSource.finished;
    }

    @Override
    public CacheKey getPrimaryKey() {
        return GoodsType.GOODS_DETAIL;
    }

    @Override
    public CacheKey getListKey() {
        // There is no list for this presenter, so no list key exists.
        return null;
    }

    public GoodsDetail getDetail() {
    	return details.get(getCacheKey());
    }

    public void clearDetail(){
        CacheManager.getInstance().remove(GoodsType.GOODS_DETAIL);
        // The map entry is removed under the current ids, so it should be called before
        // setCurrentGoods changes them.
        details.remove(getCacheKey());
    }
}
