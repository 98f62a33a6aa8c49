/*
 * Forwards a click on its view to H5GoodsDetailFragment.onDetailClick for the fragment given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class GoodsDetailClickListener implements View.OnClickListener{
    final H5GoodsDetailFragment fragment;
    public GoodsDetailClickListener(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        H5GoodsDetailFragment.onDetailClick(fragment);
    }
}
