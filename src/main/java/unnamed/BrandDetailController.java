/*
 * Drives the brand detail screen: it builds paged request URLs, sends them through one
 * BrandDetailLoader, and reads the result back from the cache under BRAND_GROUP_DETAIL. Each page
 * request carries the id of the last goods item already cached, so the server continues after it.
 * Set the brand id before loading, because the URL reads it.
 */
package unnamed;

import com.zenravio.snacks.data.bean.group.BrandDetail;

public class BrandDetailController extends DataPresenter {
    private BaseAuthDeviceLoader loader;
    private int brandId;

    public BrandDetailController(PresenterView view) {
        super(view);
        loader = new BrandDetailLoader(this, PageCacheKey.BRAND_GROUP_DETAIL);
    }

    private void loadBrandDetail(ListCallback listCallback) {
        BrandDetail brandDetail = getBrandDetail();
        int lastGoodsId;
        // With no cached detail, a null goods list or an empty one, the request starts from id 0.
        if (brandDetail == null || brandDetail.goodses == null || brandDetail.goodses.size() == 0) {
            lastGoodsId = 0;
        } else {
            lastGoodsId = brandDetail.goodses.get(brandDetail.goodses.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildBrandDetailUrl(brandId, lastGoodsId, loader.page, 20);
        // Only page 1 clears the cached detail on success; later pages, for example page 2, leave
        // what is already cached.
        boolean clearOnSuccess = loader.page == 1;
        loader.request(clearOnSuccess, url, true, loader.wrap(listCallback));
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    @Override
    public void load(LoadType loadType, ListCallback listCallback) {
        switch (loadType) {
            // REFRESH sends no request and does not touch the callback.
            case REFRESH:
                break;
            case LOAD_FIRST:
                loadBrandDetail(listCallback);
                break;
            case LOAD_MORE:
                loadBrandDetail(listCallback);
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return !loader.noMore;
    }

    @Override
    public AddressOption getPrimaryKey() {
        // The primary key and the list key are the same, so the detail and its goods share one
        // cache entry.
        return PageCacheKey.BRAND_GROUP_DETAIL;
    }

    @Override
    public AddressOption getListKey() {
        return PageCacheKey.BRAND_GROUP_DETAIL;
    }

    public BrandDetail getBrandDetail() {
        return (BrandDetail) CacheManager.getInstance().get(PageCacheKey.BRAND_GROUP_DETAIL);
    }

    public void clearBrandDetail() {
        CacheManager.getInstance().remove(PageCacheKey.BRAND_GROUP_DETAIL);
    }
}
