/*
 * Handles the result of a collect request. Success updates the fragment's collect status, and
 * failure does so only when errorInfo equals one fixed string. A detached fragment, with a null
 * activity, ignores both.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class CollectStatusCallback implements ListCallback{
    final H5GoodsDetailFragment fragment;
    public CollectStatusCallback(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        if (fragment.getActivity() == null) {
            return;
        }

        H5GoodsDetailFragment.updateCollectStatus(fragment);
    }

    @Override
    public void onFailure(String errorInfo) {
        if (fragment.getActivity() == null) {
            return;
        }
        // The literal is on the left, so a null errorInfo simply falls through.
        if ("已收藏".equals(errorInfo)) {
            H5GoodsDetailFragment.updateCollectStatus(fragment);
        }
    }

}
