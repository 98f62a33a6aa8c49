/*
 * Closes the activity hosting the goods-detail fragment when its view is clicked, so the fragment
 * must still be attached at that moment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class CloseClickListener implements View.OnClickListener{
    final H5GoodsDetailFragment fragment;
    public CloseClickListener(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
