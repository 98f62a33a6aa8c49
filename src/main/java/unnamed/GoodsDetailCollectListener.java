/*
 * Handles the result of removing the goods from the collection. Success updates the Taobao collect
 * record, tells the user, marks the page uncollected and re-enables the collect control, while
 * failure does nothing.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class GoodsDetailCollectListener implements ListCallback{

    final H5GoodsDetailFragment fragment;
    public GoodsDetailCollectListener(H5GoodsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // A detached fragment has no activity for the toast or navigator, so the result is
        // dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        TaobaoNavigator.removeCollectGoods(fragment.getActivity(), H5GoodsDetailFragment.getGoodsId(fragment));
        DialogUtils.showToastResource(fragment.getActivity(), R.string.cancel_collect_success);
        H5GoodsDetailFragment.setCollected(fragment, false);
        H5GoodsDetailFragment.setCollectEnabled(fragment, true);
    }

    @Override
    public void onFailure(String errorInfo) {
        if (fragment.getActivity() == null) {
            return;
        }
    }
}
