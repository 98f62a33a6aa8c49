/*
 * Loads one express detail by its id, with no paging, cached under LOGISTICS_DETAIL. getRows turns
 * the detail's cart suppliers into display rows through CartItemRow and keeps them. clearRows
 * drops both the cached detail and the kept rows, so the next getRows builds them again.
 */
package unnamed;

import com.zenravio.snacks.data.bean.group.ExpressDetail;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailController extends DataPresenter {
    private BaseAuthDeviceLoader loader;
    private String expressId;
    private ArrayList<CartItemRow> rows;

    public LogisticsDetailController(PresenterView view, String expressId) {
        super(view);
        this.expressId =expressId;
        loader = new LogisticsLoader(this, getPrimaryKey());
    }



    @Override
    public void load(LoadType loadType, ListCallback callback) {
        // Only LOAD_FIRST sends a request; REFRESH and LOAD_MORE do nothing.
        if (loadType == LoadType.LOAD_FIRST) {
            String url = ApiUrlBuilder.buildExpressDetailUrl(expressId);
            loader.request(true, url, false, loader.wrap(callback));
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public AddressOption getPrimaryKey() {
        return ExpressCacheKey.LOGISTICS_DETAIL;
    }

    @Override
    public AddressOption getListKey() {
        // Returns null because this screen has no separate list cache entry.
        return null;
    }

    public ExpressDetail getExpressDetail() {
        return (ExpressDetail) getData(getPrimaryKey());
    }

    public List<CartItemRow> getRows() {
        // Rows are built once from the detail then cached; call this only after the detail has
        // loaded, since the detail is read directly.
        if (rows == null) {
            rows = new ArrayList<CartItemRow>();
            CartItemRow.appendRows(rows, getExpressDetail().cartSuppliers);
        }
        return rows;
    }

    public void clearRows(){
        CacheManager.getInstance().remove(this.getPrimaryKey());
         this.rows=null;
    }
}
