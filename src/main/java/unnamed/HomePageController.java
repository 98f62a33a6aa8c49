/*
 * Drives the home page through two loaders: one for the head section, cached under HOME_ABOVE, and
 * one for the paged new-products list, cached under NEW_PRODUCTS. A first load or a refresh
 * requests only the head. LOAD_MORE requests the next products page, keyed by the id of the last
 * cached product. A refresh first drops the cached product list and resets the products loader, so
 * product paging starts over. hasMore reports only on the products list.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.group.HomePageHead;

import java.util.List;

public class HomePageController extends DataPresenter {
    private BaseAuthDeviceLoader homeAboveLoader;
    private BaseAuthDeviceLoader newProductsLoader;

    public HomePageController(PresenterView view) {
        super(view);
        homeAboveLoader = new HomeAboveLoader(this, PageCacheKey.HOME_ABOVE);
        newProductsLoader = new NewProductsLoader(this, PageCacheKey.NEW_PRODUCTS);
    }

    private void loadHomeAbove(final ListCallback listCallback) {
        String url = ApiUrlBuilder.buildHomeAboveUrl();

        // The head request always clears on success, so each load replaces the head rather than
        // adding to it.
        homeAboveLoader.request(true, url, true, homeAboveLoader.wrap(listCallback));
    }

    private void loadMoreNewProducts(ListCallback listCallback) {
        List<Goods> newProducts = getGoodsList();
        int lastGoodsId = 0;
        // With no cached products, or an empty list, the request starts from id 0; otherwise it
        // uses the id of the last product in the list.
        if (newProducts != null && newProducts.size() != 0) {
            lastGoodsId = newProducts.get(newProducts.size() - 1).id;
        }
        String url = ApiUrlBuilder.buildNewGoodsUrl(lastGoodsId, newProductsLoader.page, 20);
        // Only page 1 clears the cached product list on success; later pages leave earlier
        // products in place.
        boolean clearOnSuccess = newProductsLoader.page == 1;

        newProductsLoader.request(clearOnSuccess, url, true, newProductsLoader.wrap(listCallback));
    }

    @Override
    public void load(LoadType loadType, ListCallback listCallback) {
        switch (loadType) {
            case REFRESH:
                // These steps run before the head request, so the next LOAD_MORE reads no stale
                // products when it picks the last id.
                CacheManager.getInstance().remove(getListKey());
                newProductsLoader.reset();
                loadHomeAbove(listCallback);
                break;
            case LOAD_FIRST:
                loadHomeAbove(listCallback);
                break;
            case LOAD_MORE:
                loadMoreNewProducts(listCallback);
                break;
        }
    }

    @Override
    public boolean hasMore() {
        return !newProductsLoader.noMore;
    }

    @Override
    public AddressOption getPrimaryKey() {
        return PageCacheKey.HOME_ABOVE;
    }

    @Override
    public AddressOption getListKey() {
        return PageCacheKey.NEW_PRODUCTS;
    }

    public HomePageHead getPageHead() {
        return (HomePageHead) CacheManager.getInstance().get(PageCacheKey.HOME_ABOVE);
    }

    public List<Goods> getGoodsList() {
        // Unchecked cast; the entry under NEW_PRODUCTS is taken to be a list of Goods.
        return (List<Goods>) CacheManager.getInstance().get(PageCacheKey.NEW_PRODUCTS);
    }
}
