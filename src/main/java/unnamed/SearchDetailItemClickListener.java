/*
 * When a search result item is tapped, opens the goods detail page in a new task, then records an
 * analytics event for entering detail from search results.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.search.SearchDetailFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Goods Item Click
 */
public class SearchDetailItemClickListener implements GoodsItemClickListener {

    final SearchDetailFragment detailFragment;

    public SearchDetailItemClickListener(SearchDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        final Bundle bundle = new Bundle();
        // position indexes the fragment's goods adapter, and the item is cast to Goods, so any
        // non-Goods item there throws ClassCastException.
        bundle.putInt("goodsId", ((Goods) SearchDetailFragment.getGoodsAdapter(this.detailFragment).getItem(position)).id);
        // The fixed enterSource value 10 differs from the 15 that SpecialSellItemClickListener
        // puts under the same key.
        bundle.putInt("enterSource", 10);
        ActivityNavigator.startFragmentActivityNewTask(
                this.detailFragment.getActivity(),
                BaseSwitchActivity.class,
                H5GoodsDetailFragment.class,
                bundle);

        MobclickAgent.onEvent(this.detailFragment.getActivity(), this.detailFragment
                .getResources()
                .getString(R.string.search_result_enter_detail));
    }
}
