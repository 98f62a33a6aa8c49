/*
 * Drives a category screen with two loaders. One fetches the subcategory list into
 * CATEGORY_SELECT. The other pages goods into CATEGORY_LIST. Goods URLs combine the sort id, the
 * category id, the last cached goods id as a cursor, the loader's page and a page size of 20. A
 * refresh resets the page and the finished flag and clears the list cache before the cursor is
 * read, so the first page starts from id 0. release drops both caches.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.SubClassify;

import java.util.List;

public class CategoryPresenter extends DataPresenter {

    private BaseAuthDeviceLoader selectSource = new CategorySelectSource(this,
            CategoryTab.CATEGORY_SELECT);

    private BaseAuthDeviceLoader listSource = new CategoryListSource(this,
            CategoryTab.CATEGORY_LIST);
    
    // 分类id
    private int categoryId;
    
    // 排序方式id
    private int sortId;
    
    public CategoryPresenter(PresenterView view) {
        super(view);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Uses the categoryId argument rather than the field set by setCategoryId, and always loads as
     * a refresh.
     */
    public void loadSubClassify(int categoryId, ListCallback callback) {
        String url = ApiUrlBuilder.buildClassifyListUrl(categoryId);
        selectSource.load(true, url, true,
                selectSource.createCallbackPair(callback));
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        switch (loadType) {
            // LOAD_FIRST and REFRESH both restart at page 1, while LOAD_MORE keeps the loader's
            // current page.
            case LOAD_FIRST:
                loadPage(true, callback);
                break;
            case REFRESH:
            	loadPage(true, callback);
            	break;
            case LOAD_MORE:
            	loadPage(false, callback);
                break;
            default:
                break;
        }
    }

    public void loadPage(boolean isRefresh, ListCallback callback) {
        if (isRefresh) {
            // These fields are set directly instead of calling reset(); clearing the list cache
            // next makes getGoods return null, so lastId stays 0.
            listSource.page = 1;
            listSource.finished = false;
            clearListCache();
        }
        List<Goods> cache = getGoods();
        int lastId = 0;
        if (cache != null && cache.size() != 0) {
            lastId = cache.get(cache.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildSubClassifyGoodsListUrl(sortId, categoryId, lastId, listSource.page, 20);
        // Page 1 is sent as a refresh, later pages as appends; for example, page 3 after a cursor
        // of 57 appends.
        listSource.load(listSource.page == 1, url, true, listSource.createCallbackPair(callback));
    }

    @Override
    public boolean hasMore() {
        return !listSource.finished;
    }

    @Override
    public CacheKey getPrimaryKey() {
        return CategoryTab.CATEGORY_LIST;
    }

    public void setSortId(int sortId){
    	this.sortId = sortId;
    }
    
    @Override
    public CacheKey getListKey() {
        return CategoryTab.CATEGORY_LIST;
    }

    public List<SubClassify> getSubClassifies() {
        return (List<SubClassify>)CacheManager.getInstance().get(CategoryTab.CATEGORY_SELECT);
    }

    public List<Goods> getGoods() {
        return (List<Goods>)CacheManager.getInstance().get(CategoryTab.CATEGORY_LIST);
    }
    
    public void clearSelectCache(){
        CacheManager.getInstance().remove(CategoryTab.CATEGORY_SELECT);
    }
    
    public void clearListCache(){
        CacheManager.getInstance().remove(CategoryTab.CATEGORY_LIST);
    }

    public void release(){
        clearSelectCache();
        clearListCache();
    }
}
