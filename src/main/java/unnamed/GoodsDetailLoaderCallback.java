/*
 * Loading presenter for the goods-detail page that hands loaded data, the content view and reload
 * requests to the fragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.GoodsDetail;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class GoodsDetailLoaderCallback extends BaseLoadingPresenter {
    final H5GoodsDetailFragment fragment;

    public GoodsDetailLoaderCallback(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void showData(Object data) {
        // Null or non-GoodsDetail data is ignored. The detail is stored before refreshViews, so
        // the views read the new data.
        if (data != null && data instanceof GoodsDetail) {
            H5GoodsDetailFragment.setGoodsDetail(fragment, (GoodsDetail) data);
            H5GoodsDetailFragment.refreshViews(fragment);
        }
    }

    @Override
    public View getContentView() {
        return H5GoodsDetailFragment.getContentView(fragment);
    }

    @Override
    public void reload() {
        H5GoodsDetailFragment.reload(fragment);
    }
}
