/*
 * Handles a click on the goods tab's manage button by asking the fragment to show its loading
 * state; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 商品编辑Button点击事件
 */
public class GoodsManageClickListener implements View.OnClickListener
{
    private final CollectGoodsFragment fragment;

    public GoodsManageClickListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        CollectGoodsFragment.showLoading(fragment);
    }
}
