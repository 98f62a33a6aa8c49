/*
 * Process-wide manager for the user's goods collection, using collect type 0. A network-only
 * loader sends add, single-delete and batch-delete requests. A caching loader pages the collected
 * goods into the COLLECT cache, with the last cached id as a cursor and 20 items per page. A batch
 * delete turns list positions into goods ids before sending, and its callback later trims those
 * same positions from the cache.
 */
package unnamed;

import android.content.Context;

import com.zenravio.snacks.data.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class CollectGoodsManager {
    private static CollectGoodsManager instance;

    private final int collectType = 0; //0:商品,1:专题

    private BaseAuthDeviceLoader deleteSource;
    private BaseAuthDeviceLoader listSource;

    private CollectGoodsManager() {
        deleteSource = new CollectGoodsNetworkSource(this);
        listSource = new CollectGoodsListSource(this, CollectType.COLLECT);
    }

    /**
     * The instance is created on the first call, and later calls return that same instance.
     */
    public static CollectGoodsManager getInstance() {
        if (instance == null) {
            instance = new CollectGoodsManager();
        }
        return instance;
    }

    public void addCollect(int goodsId, ListCallback callback) {
        String url = ApiUrlBuilder.buildCollectUrl(goodsId, collectType);
        deleteSource.execute(url, deleteSource.createCallbackPair(callback));
    }

    /**
     * Every given position must exist in the cached list; a null or empty index array sends
     * nothing and never calls back.
     */
    public void deleteCollects(final Context context, final int[] delIndexs, final ListCallback callback) {
        if (delIndexs == null || delIndexs.length == 0)
            return;
        List<Goods> collects = getCollects();
        final List<Integer> delIDs = new ArrayList<Integer>();
        for (int i = 0; i < delIndexs.length; i++) {
            // The ids are read now, before the request runs, so they match the positions the
            // callback will remove later.
            delIDs.add(collects.get(delIndexs[i]).id);
        }
        String url = ApiUrlBuilder.buildCollectOptUrl(delIDs, collectType);
        deleteSource.execute(url, new CollectGoodsDeleteCallback(this,
                delIndexs, context, delIDs, callback));
    }

    public void loadCollects(boolean isRefresh, ListCallback callback) {
        if (isRefresh) {
            listSource.reset();
        }
        // With cached items ending in id 40 the cursor is 40; with no cache it is 0.
        List<Goods> cache = getCollects();
        int lastId = 0;
        if (cache != null && cache.size() != 0) {
            lastId = cache.get(cache.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildCollectGoodsListUrl(lastId, listSource.page, 20);
        listSource.load(isRefresh, url, true, listSource.createCallbackPair(callback));
    }

    public List<Goods> getCollects() {
        return (List<Goods>)CacheManager.getInstance().get(CollectType.COLLECT);
    }

    public void deleteCollect(int goodsId, ListCallback callback) {
        List<Integer> delIDs = new ArrayList<Integer>();
        delIDs.add(goodsId);
        String url = ApiUrlBuilder.buildCollectOptUrl(delIDs, collectType);
        deleteSource.execute(url, deleteSource.createCallbackPair(callback));
    }

    public boolean isLoading() {
        return listSource.loading;
    }

    /**
     * True as soon as the list loader holds any cache object, whatever its content.
     */
    public boolean hasCache(){
        return listSource.cache != null;
    }
}
