/*
 * Opens the goods detail page in a new task for the tapped special-sale item. It passes the item's
 * id under "goodsId" and the fixed source 15 under "enterSource".
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.specialselling.SpecialSellFragment;

/**
 * 特价单品点击
 */
public class SpecialSellItemClickListener implements GoodsItemClickListener {

    final SpecialSellFragment specialSellFragment;

    public SpecialSellItemClickListener(SpecialSellFragment fragment) {
        this.specialSellFragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        final Bundle bundle = new Bundle();
        // The adapter item at position is cast to Goods, following the same pattern as
        // SearchDetailItemClickListener but recording no analytics event.
        bundle.putInt("goodsId", ((Goods) SpecialSellFragment.getGoodsAdapter(this.specialSellFragment).getItem(position)).id);
        bundle.putInt("enterSource", 15);
        ActivityNavigator.startFragmentActivityNewTask(
                this.specialSellFragment.getActivity(),
                BaseSwitchActivity.class,
                H5GoodsDetailFragment.class,
                bundle);
    }

}
